/*
 * Binds a tags popup view: a name text, a back image, a scroll view, and an icon and a flow layout
 * of tags found by id. setViewModel stores the GoodsTagPopup, and it is read only when the back
 * image is tapped, which calls refreshPopup. dirtyFlags uses 0x1 for a change reported by the view
 * model, 0x2 for a new view model and 0x4 for a full rebind. executeBindings acts on 0x4 alone,
 * setting the sizes, the padding and the click listener.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hhl.library.FlowTagLayout;
import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.GoodsTagPopup;

public class ViewGoodsTabTagsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivIcon;
    private final RelativeLayout rootLayout;
    private final TextView tvName;
    private final ScrollView scrollView;
    public final ImageView ivBack;
    public final FlowTagLayout tagsLayout;
    
    private GoodsTagPopup viewModel;
    private long dirtyFlags = -1L;
    
    private final View.OnClickListener clickListener;

    static {
        sIncludes = null;
        // The icon and tags views are found by resource id, at indexes 4 and 5; the rest are found
        // by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.tags, 5);
    }
    public ViewGoodsTabTagsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Views found by id keep their tags; only tag-found views have them cleared.
        this.ivIcon = (ImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.scrollView = (ScrollView) bindings[3];
        this.scrollView.setTag(null);
        this.ivBack = (ImageView) bindings[2];
        this.ivBack.setTag(null);
        this.tagsLayout = (FlowTagLayout) bindings[5];
        setRootTag(root);
        // Callback id 1 is the only one, so _internalCallbackOnClick does not check the id.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replacing the flags leaves only the full-rebind bit, which is the one bit
            // executeBindings reads.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 16 stores the view model, then falls through to the break shared with id 19. Both ids
        // return true; any other id returns false.
        switch (variableId) {
            case 16 :
                setViewModel((GoodsTagPopup) variable);
            case 19 :
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * A new view model takes effect at the next tap on the back image, because the click handler
     * reads this field at that time.
     */
    public void setViewModel(GoodsTagPopup ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed slot, as reserved by the 1 passed in the
                // constructor.
                return onChangeViewModel((BaseViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the binding dirty. executeBindings() reads none of bits 0x1 or 0x2, so the views do
     * not change.
     */
    private boolean onChangeViewModel(BaseViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a bit set during this pass stays for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GoodsTagPopup viewModel = this.viewModel;
        // Example: the constructor's invalidateAll leaves 0x4, so this block runs once. A later
        // setViewModel leaves 0x2, and 0x2 & 0x4 = 0 skips it.
        if ((dirtyFlags & 0x4L) != 0) {

            BaseViewModel.setHeight(this.tvName, 64);
            BaseViewModel.setTextSize(this.tvName, 28);
            BaseViewModel.setPadding(this.scrollView, 18);
            this.ivBack.setOnClickListener(clickListener);
            BaseViewModel.setHeightAndWidth(this.ivBack, 64, 114);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg) {
        boolean viewModelJavaLangObjectNull = false;
        GoodsTagPopup viewModel = this.viewModel;

        // The view model is read at tap time; with none set, the tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.refreshPopup();
        }
    }
    /**
     * The root must carry the tag "layout/view_goods_tab_tags_0"; any other tag, including none,
     * throws.
     */
    public static ViewGoodsTabTagsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_goods_tab_tags_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGoodsTabTagsBinding(bindingComponent, view);
    }
}
