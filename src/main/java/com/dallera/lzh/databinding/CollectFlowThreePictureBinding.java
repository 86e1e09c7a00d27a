/*
 * Shows one collection entry as three pictures, a count label, a title and a content text, and
 * passes a click anywhere on the cell to the handler's openDetail. Each setter stores its value,
 * raises a bit in dirtyFlags under the object lock and asks the base class for a rebind. Bit 1
 * means the item changed, bit 2 the handler and bit 4 a full invalidation. executeBindings later
 * takes and clears those bits and updates only the views they cover. The item is also observed as
 * local field 0, so a whole-object change notice from it raises bit 1 again.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.CollectionItem;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.CollectionItemHandler;

public class CollectFlowThreePictureBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.mainImg and R.id.line2 to slots 7 and 8 of the bindings array. These two views are
     * found by id rather than by a binding tag, which is why the constructor leaves their tags
     * alone.
     */
    private static final SparseIntArray sViewsWithIds;
    private CollectionItemHandler itemHandler;
    private CollectionItem item;
    private final RelativeLayout container;
    private final ImageView picture1;
    private final ImageView picture2;
    private final ImageView picture3;
    public final View line2;
    public final LinearLayout mainImg;
    private final TextView imageCountText;
    public final TextView contentText;
    public final TextView titleText;
    private final View.OnClickListener clickListener;
    /**
     * The constructor's invalidateAll() replaces this start value with 4 before any binding pass
     * runs.
     */
    private long dirtyFlags = -1;

    public CollectFlowThreePictureBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class that this binding observes one local field: the item, which
        // setItem registers as id 0.
        super(bindingComponent, root, 1);
        // Walks the layout once and fills 9 slots: slots 0 to 6 come from the views' binding tags,
        // and slots 7 and 8 come from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.line2 = (View) bindings[8];
        this.mainImg = (LinearLayout) bindings[7];
        this.container = (RelativeLayout) bindings[0];
        // Each tag is cleared once its view has been mapped. mainImg and line2 are skipped because
        // they were never tagged for binding.
        this.container.setTag(null);
        this.picture1 = (ImageView) bindings[1];
        this.picture1.setTag(null);
        this.picture2 = (ImageView) bindings[2];
        this.picture2.setTag(null);
        this.picture3 = (ImageView) bindings[3];
        this.picture3.setTag(null);
        this.imageCountText = (TextView) bindings[4];
        this.imageCountText.setTag(null);
        this.contentText = (TextView) bindings[6];
        this.contentText.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // One listener serves the whole cell. Callback id 1 routes a click to
        // _internalCallbackOnClick.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set, yet executeBindings() tests the item with mask 5, so a full rebind still
            // reloads the pictures and texts.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any raised bit counts, including bit 2 on its own, even though executeBindings turns
            // that bit into no view update.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 16 and 19 are known here. Returning false for any other id tells the caller
        // that this layout has no such variable.
        switch (variableId) {
            case 16:
                setItemHandler((CollectionItemHandler) variable);
                return true;
            case 19:
                setItem((CollectionItem) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Binding never reads the handler; the click callback reads the field when the click happens.
     * The raised bit 2 therefore only schedules a pass that leaves the views unchanged.
     */
    public void setItemHandler(CollectionItemHandler ItemHandler) {
        this.itemHandler = ItemHandler;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setItem(CollectionItem Item) {
        // Registering under local field 0 moves the observer from the previous item to this one,
        // so changes on the old item stop dirtying this cell.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((CollectionItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemChanged(CollectionItem Item, int fieldId) {
        // Field id 0 is the whole-object change notice. Any single-property id returns false and
        // leaves the cell as it is.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String itemGetLeftImgNum;
        String itemContent;
        String itemTitle;
        String loadImageUrl;
        String loadImageUrl2;
        String itemImgRight;
        // Reading and zeroing the bits in one locked step matters: a setter that runs during
        // binding raises fresh bits and requests another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CollectionItemHandler itemHandler = this.itemHandler;
        CollectionItem item = this.item;
        // Mask 5 keeps bits 1 and 4. After invalidateAll the flags are 4, which gives 4. After
        // setItem they are 1, which gives 1. After setItemHandler alone they are 2, which gives 0,
        // so every item read is skipped.
        long itemDirtyFlags = dirtyFlags & 5;
        if (itemDirtyFlags != 0) {
            String itemImgLeft;
            String itemImgMiddle;
            String itemImgThird;
            // With a null item, all three texts are cleared. Null picture paths still go through
            // LinkNavigator.toFullUrl and on to the image loader.
            if (item != null) {
                itemImgLeft = item.getImg(0);
                itemImgMiddle = item.getImg(1);
                itemImgThird = item.getImg(2);
                itemContent = item.content;
                itemGetLeftImgNum = item.getLeftImgNum();
                itemTitle = item.title;
            } else {
                itemGetLeftImgNum = null;
                itemContent = null;
                itemTitle = null;
                itemImgThird = null;
                itemImgMiddle = null;
                itemImgLeft = null;
            }
            loadImageUrl = LinkNavigator.toFullUrl(itemImgLeft);
            loadImageUrl2 = LinkNavigator.toFullUrl(itemImgMiddle);
            itemImgRight = LinkNavigator.toFullUrl(itemImgThird);
        } else {
            itemImgRight = null;
            loadImageUrl2 = null;
            loadImageUrl = null;
            itemTitle = null;
            itemGetLeftImgNum = null;
            itemContent = null;
        }
        // The click listener is attached only on a full invalidation; later item or handler
        // changes keep the listener already set.
        if ((4 & dirtyFlags) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
        if (itemDirtyFlags != 0) {
            BaseViewModel.loadImage(this.picture1, loadImageUrl);
            BaseViewModel.loadImage(this.picture2, loadImageUrl2);
            BaseViewModel.loadImage(this.picture3, itemImgRight);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.imageCountText, itemGetLeftImgNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, itemContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumInBindingAdapter, View callbackArg_0) {
        // Handler and item are read at click time, so the click uses whatever was last set. With
        // no handler the click does nothing; a null item is passed to openDetail as it is.
        CollectionItemHandler itemHandler = this.itemHandler;
        CollectionItem item = this.item;
        boolean callbackHandlerNotNull = itemHandler != null;
        if (callbackHandlerNotNull) {
            itemHandler.openDetail(item);
        }
    }

    public static CollectFlowThreePictureBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted. Any other tag, null included,
        // throws a RuntimeException that names the tag found.
        if ("layout/item_collect_flow_three_picture_0".equals(view.getTag())) {
            return new CollectFlowThreePictureBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainImg, 7);
        sViewsWithIds.put(R.id.line2, 8);
    }
}
