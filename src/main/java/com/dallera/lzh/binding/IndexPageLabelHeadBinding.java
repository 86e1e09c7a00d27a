/*
 * Maps the header's fifteen views into fields, keeps three inputs (navigator, banner activity,
 * home model), and records which inputs changed in a bitmask so that a rebind touches only the
 * views that depend on them. Each setter stores its value, sets its bit and requests a rebind.
 * executeBindings takes and clears the mask under the lock, then reloads the banner, the four
 * categories or the click listeners, depending on which bits are set. Every click goes through one
 * callback that dispatches on the listener's id. That callback reads the presenter, banner
 * activity and model at the moment of the click, so it acts on the latest values without waiting
 * for a rebind.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.NewDiscoverySort;
import com.dallera.common.model.IndexFragmentTopModel;
import com.dallera.common.model.IndexTabModel;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter.IndexNavigator;

/**
 * Binding of the home page label header (index_fragment_page_label_head): the banner activity's
 * image and the row of the first four categories of the home model (icon and name). The banner
 * and each category open through the index navigator.
 */
public class IndexPageLabelHeadBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /** The row of the four categories; the home page hides it with fewer than four. */
    public final LinearLayout categoryLayout;
    public final ImageView bannerImage;
    private final LinearLayout rootLayout;
    /**
     * Index i of these three arrays is category i of the model and is paired with click callback
     * id 2 + i.
     */
    private final LinearLayout[] categoryItems = new LinearLayout[4];
    private final ImageView[] categoryIcons = new ImageView[4];
    private final TextView[] categoryNames = new TextView[4];
    /**
     * Created once in the constructor and attached only on a full rebind, because the listener
     * itself never changes; the data it uses is read at click time.
     */
    private final View.OnClickListener bannerClick;
    private final View.OnClickListener[] categoryClicks = new View.OnClickListener[4];
    /**
     * Read both by executeBindings and by the click callback; none of the three inputs is
     * required, and each null case is handled where it is read.
     */
    private IndexNavigator presenter;
    private IndexTabModel.BannerActivityEntity bannerActivity;
    private IndexFragmentTopModel model;
    /** 0x1 the presenter, 0x2 the banner activity, 0x4 the model, 0x8 the full rebind. */
    private long mDirtyFlags = -1L;

    public IndexPageLabelHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots: the root (0), the banner (1), the category row (2), then three views for
        // each of the four categories (3 to 14).
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that was used to find this view, once it has been mapped.
        this.rootLayout.setTag(null);
        this.bannerImage = (ImageView) bindings[1];
        this.bannerImage.setTag(null);
        this.categoryLayout = (LinearLayout) bindings[2];
        this.categoryLayout.setTag(null);
        // each category is a tile (3 + 3i) with its icon (4 + 3i) and name (5 + 3i)
        for (int i = 0; i < 4; i++) {
            categoryItems[i] = (LinearLayout) bindings[3 + 3 * i];
            categoryItems[i].setTag(null);
            categoryIcons[i] = (ImageView) bindings[4 + 3 * i];
            categoryIcons[i].setTag(null);
            categoryNames[i] = (TextView) bindings[5 + 3 * i];
            categoryNames[i].setTag(null);
        }
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // callback 1 opens the banner activity, 2 to 5 categories 0 to 3
        bannerClick = new OnClickListener(this, 1);
        // Ids 2 to 5 map back to category indexes 0 to 3 in the click callback, so this offset and
        // the one there must stay the same.
        for (int i = 0; i < 4; i++) {
            categoryClicks[i] = new OnClickListener(this, 2 + i);
        }
        // Replaces the initial all-ones mask with only the full-rebind bit and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough to bind everything, because both data masks in executeBindings
            // (0xa and 0xc) include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the mask.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the presenter has a variable id (2), and any other id returns false as not handled.
        // The banner activity and the model are set only through their own setters.
        if (variableId == 2) {
            setPresenter((IndexNavigator) variable);
            return true;
        }
        return false;
    }

    public void setPresenter(IndexNavigator presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // No branch in executeBindings tests bit 0x1 on its own: the presenter is only read
            // when a click happens, so changing it needs no view update.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setBannerActivity(IndexTabModel.BannerActivityEntity bannerActivity) {
        this.bannerActivity = bannerActivity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setModel(IndexFragmentTopModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Because the mask is cleared under the lock before any view work, a setter called
            // during the pass sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // 0xa is 0x2 | 0x8. For example, setBannerActivity alone leaves 0x2, and 0x2 & 0xa = 0x2,
        // so the banner rebinds. setPresenter alone leaves 0x1, and 0x1 & 0xa = 0, so this block
        // is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            // without a banner activity, or one without an image, the banner is hidden
            String bannerImg = bannerActivity == null ? null : bannerActivity.bannerImg;
            bannerImage.setVisibility(bannerImg == null ? View.GONE : View.VISIBLE);
            // The load runs even when the banner is hidden, in which case the URL is built from
            // null; 750 by 150 is the size passed for the banner.
            BaseViewModel.loadImageWithSize(bannerImage, LinkNavigator.toFullUrl(bannerImg), 750, 150);
        }
        // 0xc is 0x4 | 0x8, so this block runs after setModel or a full rebind. All four tiles are
        // always rebound, and a tile with no category gets a null icon URL and null text.
        if ((dirtyFlags & 0xcL) != 0) {
            for (int i = 0; i < 4; i++) {
                NewDiscoverySort category = category(i);
                BaseViewModel.loadImageWithSize(categoryIcons[i],
                        LinkNavigator.toFullUrl(category == null ? null : category.iconImg), 70, 70);
                TextViewBindingAdapter.setText(categoryNames[i], category == null ? null : category.linkName);
            }
        }
        // Listeners are attached only on the full rebind; setting data later never reattaches
        // them.
        if ((dirtyFlags & 0x8L) != 0) {
            bannerImage.setOnClickListener(bannerClick);
            for (int i = 0; i < 4; i++) {
                categoryItems[i].setOnClickListener(categoryClicks[i]);
            }
        }
    }

    /**
     * Returns null when the model or its list is missing or the index is past its end. For
     * example, with two categories, indexes 2 and 3 give null and those tiles stay empty and
     * inactive.
     */
    private NewDiscoverySort category(int index) {
        IndexFragmentTopModel model = this.model;
        if (model == null || model.categorys == null || model.categorys.size() <= index) {
            return null;
        }
        return model.categorys.get(index);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Read once into a local so the whole click uses one presenter. With no presenter set,
        // every click is ignored.
        IndexNavigator presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        if (sourceId == 1) {
            // Passes the current banner activity, which may be null when none has been set.
            presenter.onBannerClick(bannerActivity);
        } else {
            // Click ids 2 to 5 become indexes 0 to 3; for example, id 4 opens category 2. A tile
            // with no matching category does nothing.
            int index = sourceId - 2;
            NewDiscoverySort category = category(index);
            if (category != null) {
                presenter.onDiscoveryClick(category, index);
            }
        }
    }
}
