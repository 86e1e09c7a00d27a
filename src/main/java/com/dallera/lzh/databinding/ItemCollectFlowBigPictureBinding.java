/*
 * Binds a collection list row with an image, title and content taken from a CollectionItem, and
 * sends a click on the whole row to a CollectionItemHandler. setItem registers the item for change
 * notifications and sets a dirty bit, while setPresenter only records the handler. executeBindings
 * applies a snapshot of the bits. The image path goes through LinkNavigator.toFullUrl before
 * BaseViewModel.loadImage, and the click callback reads the handler and item at click time.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.CollectionItem;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.CollectionItemHandler;

public class ItemCollectFlowBigPictureBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mClickListener;
    public final ImageView image;
    public final TextView content;
    public final TextView title;
    public final View divider;
    private CollectionItemHandler mPresenter;
    private CollectionItem mItem;
    private final RelativeLayout rootLayout;
    /**
     * Dirty bits are 0x1 for an item change, 0x2 for a presenter change and 0x4 for full
     * invalidation, which the constructor's invalidateAll sets.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.line2, 4);
    }

    public ItemCollectFlowBigPictureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are five slots: 0 is the root layout, 1 to 3 are the tagged image, title and
        // content, and 4 is the divider found through the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[4];
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.content = (TextView) bindings[3];
        this.content.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // Its source id 1 is not checked in _internalCallbackOnClick, because this is the only
        // click target.
        this.mClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variable ids from the generated BR class
        switch (variableId) {
            // Ids 16 and 19 match the ids the setters pass to notifyPropertyChanged; other ids
            // return false.
            case 16: {
                setPresenter((CollectionItemHandler) variable);
                return true;
            }
            case 19: {
                setItem((CollectionItem) variable);
                return true;
            }
        }
        return false;
    }

    public void setPresenter(CollectionItemHandler Presenter) {
        // Only 0x2 is set, and no mask in executeBindings covers it, so no views are rewritten.
        // The click callback uses the new handler because it reads mPresenter when invoked.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setItem(CollectionItem Item) {
        // Registering at slot 0 routes the item's change notifications to onFieldChange and drops
        // the item registered there before.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((CollectionItem) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(CollectionItem Item, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the item dirty; other ids return false and set no bit.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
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
            // Clearing the flags inside the lock lets a setter that runs during this pass set new
            // bits, which schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String fullItemImg = null;
        java.lang.String itemImg = null;
        java.lang.String itemContent = null;
        com.dallera.lzh.presenter3.CollectionItemHandler presenter = this.mPresenter;
        CollectionItem item = this.mItem;

        if ((dirtyFlags & 0x5L) != 0) {


            // A null item leaves the title, content and image path null, and they are still
            // written to the views, so the previous values are replaced.
            if (item != null) {
                // read item.title
                itemTitle = item.title;
                // read item.img
                itemImg = item.img;
                // read item.content
                itemContent = item.content;
            }
            // read LinkNavigator.toFullUrl(item.img)
            fullItemImg = LinkNavigator.toFullUrl(itemImg);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BaseViewModel.loadImage(this.image, fullItemImg);
            TextViewBindingAdapter.setText(this.content, itemContent);
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        // The row listener is attached only when 0x4 is set, because it is final and needs no
        // update when the item or handler changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // presenter
        com.dallera.lzh.presenter3.CollectionItemHandler presenter = mPresenter;
        // presenterIsNull
        boolean presenterIsNull = false;
        // item
        CollectionItem item = mItem;


        // A null handler drops the click; a null item is passed to openDetail as it is.
        presenterIsNull = (presenter) == (null);
        if (!presenterIsNull) {


            presenter.openDetail(item);
        }
    }

    public static ItemCollectFlowBigPictureBinding bind(View root, DataBindingComponent bindingComponent) {
        // A null or different root tag throws a RuntimeException naming the tag it found.
        if (!"layout/item_collect_flow_big_picture_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemCollectFlowBigPictureBinding(bindingComponent, root);
    }
}
