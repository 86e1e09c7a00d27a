/*
 * Binds one recommended-activity row in the discovery list: a banner image, a label shown only for
 * position 0, and a banner click that hands the row's ActivitysEntity to a DiscoveryNavigator. The
 * entity arrives through setActivity() and is registered as observed field 0, so a whole-object
 * change notification on it flags a rebind through onFieldChange(); the navigator arrives through
 * setPresenter(). executeBindings() reads the entity once per pass and reloads the image and the
 * label visibility, while the click callback reads both fields at click time.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.model.DiscoveryViewModel;
import com.dallera.lzh.R;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.DiscoveryNavigator;

public class ItemDiscoveryRecommendGoodsBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView bannerImage;
    public final TextView positionLabel;
    public final RecyclerView goodsList;
    public final View shadowView;
    public final View spaceView;
    /**
     * Observed at registration slot 0; it may be null, in which case the row binds with a null
     * image path and position 0.
     */
    private DiscoveryViewModel.ActivitysEntity activity;
    private DiscoveryNavigator presenter;
    // bits of the bindings that still need executing
    private long dirtyFlags = -1;
    private final RelativeLayout contentLayout;
    private final View.OnClickListener clickListener;

    public ItemDiscoveryRecommendGoodsBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument, 1, reserves one observed slot, the one setActivity() registers the
        // entity into.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.bannerImage = (ImageView) bindings[2];
        this.bannerImage.setTag(null);
        this.positionLabel = (TextView) bindings[1];
        this.positionLabel.setTag(null);
        this.goodsList = (RecyclerView) bindings[4];
        this.shadowView = (View) bindings[0];
        this.shadowView.setTag(null);
        // Index 0 is the root view, so shadowView and contentLayout are two references to the same
        // view.
        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.spaceView = (View) bindings[3];
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.invalidateAll();
    }

    // views with ids but without binding expressions
    static {
        viewsWithIds.put(R.id.space, 3);
        viewsWithIds.put(R.id.list, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks a full pass; 0x1 is the entity and 0x2 the navigator.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 16:
                setPresenter((DiscoveryNavigator) variable);
                break;
            case 19:
                setActivity((DiscoveryViewModel.ActivitysEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(DiscoveryNavigator presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setActivity(DiscoveryViewModel.ActivitysEntity activity) {
        // Registering before storing moves the change listener from the previous entity to this
        // one; passing null drops it.
        updateRegistration(0, activity);
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActivity((DiscoveryViewModel.ActivitysEntity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActivity(DiscoveryViewModel.ActivitysEntity activity, int fieldId) {
        // Only field id 0, the id sent when the whole object changed, marks bit 0x1; a
        // notification for a single property returns false and triggers no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String bannerImgString2 = null;
        boolean positionFirst = false;
        DiscoveryNavigator presenter = this.presenter;
        DiscoveryViewModel.ActivitysEntity activity = this.activity;
        // Mask 0x5 runs this block on an entity change or a full pass; a navigator change (0x2)
        // alone updates nothing.
        if ((dirtyFlags & 0x5L) != 0) {
            String bannerImgString = null;
            int position = 0;
            // Example: an entity with position 3 gives positionFirst false and hides the label; a
            // null entity keeps position 0, so the label shows and toFullUrl() receives null.
            if (activity != null) {
                bannerImgString = activity.bannerImg;
                position = activity.position;
            }
            bannerImgString2 = LinkNavigator.toFullUrl(bannerImgString);
            positionFirst = position == 0;
            if ((dirtyFlags & 0x5L) != 0) {
                if (positionFirst) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once; the listener itself looks up the navigator and the entity on each
            // click.
            this.bannerImage.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // 702 by 340 are passed to the loader unchanged as the requested size.
            BaseViewModel.loadImageWithSize(this.bannerImage, bannerImgString2, 702, 340);
            this.positionLabel.setVisibility(positionFirst ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int view, View clickedView) {
        // The entity is passed even when it is null; only a missing navigator suppresses the
        // click.
        final DiscoveryNavigator presenter = this.presenter;
        final DiscoveryViewModel.ActivitysEntity activity = this.activity;
        if (presenter != null) {
            presenter.openActivity(activity);
        }
    }

    public static ItemDiscoveryRecommendGoodsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws.
        if (!"layout/item_discovery_recommend_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDiscoveryRecommendGoodsBinding(bindingComponent, view);
    }
}
