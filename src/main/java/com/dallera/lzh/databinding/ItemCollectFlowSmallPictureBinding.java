/*
 * Binds a collection row in the small-picture layout: an image, title and content from a
 * CollectionItem, with the whole row clickable through a CollectionItemHandler. The setters record
 * their value and set a dirty bit under the object lock. executeBindings takes and clears those
 * bits, and it rewrites the image and texts when the item bit or full invalidation is set.
 * LinkNavigator.toFullUrl expands the image path before BaseViewModel.loadImage, and the click
 * handler reads the handler and item only when the row is tapped.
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

public class ItemCollectFlowSmallPictureBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView image;
    public final TextView content;
    public final TextView title;
    public final View divider;
    private final View.OnClickListener mClickListener;
    private CollectionItemHandler mPresenter;
    private CollectionItem mItem;
    private final RelativeLayout rootLayout;
    /**
     * The value -1 sets every bit until the constructor's invalidateAll narrows it to 0x4. After
     * that, 0x1 means the item changed, 0x2 means the handler changed and 0x4 means full
     * invalidation.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.line2, 4);
    }

    public ItemCollectFlowSmallPictureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slots 1 to 3 are the image, title and content found by their binding
        // tags, and slot 4 is the divider found by id through the static table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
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
        // One listener serves the single clickable view, so the callback ignores its source id 1.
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
            // Ids 19 and 16 match the ids these setters pass to notifyPropertyChanged; any other
            // id returns false.
            case 19: {
                setItem((CollectionItem) variable);
                return true;
            }
            case 16: {
                setPresenter((CollectionItemHandler) variable);
                return true;
            }
        }
        return false;
    }

    public void setItem(CollectionItem Item) {
        // Registers the item at local slot 0 so its notifications reach onFieldChange, and
        // replaces any previous item there.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setPresenter(CollectionItemHandler Presenter) {
        // The 0x2 bit falls outside both masks in executeBindings, so a new handler triggers a
        // pass that changes no views. Clicks still use the new handler because the callback reads
        // mPresenter.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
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
            // Field id 0 alone marks the item dirty and returns true; other ids leave the flags
            // untouched.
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step means a bit set by a concurrent
            // setter is kept for the next pass rather than overwritten.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String fullItemImg = null;
        java.lang.String itemImg = null;
        java.lang.String itemContent = null;
        com.dallera.lzh.presenter3.CollectionItemHandler presenter = mPresenter;
        CollectionItem item = mItem;


        // Example: after setItem the flags are 0x5, so the texts, image and listener are all
        // applied. A later item notification gives 0x1, and only the texts and image are
        // rewritten.
        if ((dirtyFlags & 0x5L) != 0) {


            // Without an item, the title, content and image path stay null and are still pushed to
            // the views below.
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


        // A null handler makes the tap do nothing; the current item, which may be null, goes to
        // openDetail.
        presenterIsNull = (presenter) == (null);
        if (!presenterIsNull) {


            presenter.openDetail(item);
        }
    }

    public static ItemCollectFlowSmallPictureBinding bind(View root, DataBindingComponent bindingComponent) {
        // A missing or wrong root tag ends in a RuntimeException that quotes the tag it found.
        if (!"layout/item_collect_flow_small_picture_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemCollectFlowSmallPictureBinding(bindingComponent, root);
    }
}
