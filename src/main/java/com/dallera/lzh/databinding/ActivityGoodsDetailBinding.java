/*
 * Binds the goods-detail screen: a root layout with a RecyclerView, a bottom image, an included
 * title bar and two view stubs. A GoodsDetailPresenter set through setViewModel or setVariable is
 * passed on to the included title binding. A tap on the bottom image calls the presenter's
 * scrollToTopOnNextLayout. Changes only set bits in dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, does the one-time layout work on a full
 * invalidation, then runs the pending bindings of the title and of each stub that has been
 * inflated.
 */
package com.dallera.lzh.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.GoodsDetailPresenter;

public class ActivityGoodsDetailBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    /**
     * Tells mapBindings that the view at index 0 includes view_title_goods_detals, whose binding
     * is placed at index 3 of the bindings array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The two stubs are found by resource id rather than by binding tag, at indexes 4 and 5.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivBottomImage;
    public final RecyclerView recyclerView;
    private final RelativeLayout rootLayout;
    public final ViewTitleGoodsDetalsBinding titleBinding;
    public final android.databinding.ViewStubProxy taobaoBottomStub;
    public final android.databinding.ViewStubProxy bottomStub;
    
    private GoodsDetailPresenter viewModel;
    /**
     * Bit 0x1 is a change in the title binding, 0x2 a new presenter and 0x4 a full rebind.
     * Starting with all bits set makes hasPendingBindings report work before the constructor's
     * invalidateAll narrows the flags.
     */
    private long dirtyFlags = -1L;
    
    private final View.OnClickListener clickListener;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(
            6);
        sIncludes.setIncludes(
            0, new String[] {"view_title_goods_detals"}, new int[] {3}, new int[] {R.layout.view_title_goods_detals});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom, 4);
        sViewsWithIds.put(R.id.taobao_bottom, 5);
    }
    public ActivityGoodsDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivBottomImage = (ImageView) bindings[2];
        this.ivBottomImage.setTag(null);
        // The stubs are wrapped in proxies tied to this binding so their layouts can be inflated
        // later; their bindings stay null until then.
        this.bottomStub = new android.databinding.ViewStubProxy((ViewStub) bindings[4]);
        this.bottomStub.setContainingBinding(this);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.taobaoBottomStub = new android.databinding.ViewStubProxy((ViewStub) bindings[5]);
        this.taobaoBottomStub.setContainingBinding(this);
        // The included title binding keeps its tag, unlike the plain views above, whose binding
        // tags are cleared after lookup.
        this.titleBinding = (ViewTitleGoodsDetalsBinding) bindings[3];
        setRootTag(root);
        // A single listener with callback id 1 serves the bottom image, so
        // _internalCallbackOnClick does not need to check the id.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are replaced rather than ORed, so pending 0x1 or 0x2 bits collapse into
            // the full-rebind bit. executeBindings still hands the presenter to the title, because
            // its mask 0x6 includes 0x4.
            dirtyFlags = 0x4L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included title binding counts too, so a pending change there keeps this binding
        // dirty.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 16 is the presenter variable; any other id returns false and is ignored.
            case 16 :
                setViewModel((GoodsDetailPresenter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(GoodsDetailPresenter ViewModel) {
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
                return onChangeTitleBinding((ViewTitleGoodsDetalsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the binding dirty; other ids return false and leave the flags
     * untouched.
     */
    private boolean onChangeTitleBinding(ViewTitleGoodsDetalsBinding TitleBinding, int fieldId) {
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
            // Snapshot and clear under the lock, so a bit set by a setter during this pass stays
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GoodsDetailPresenter viewModel = this.viewModel;
        if ((dirtyFlags & 0x4L) != 0) {

            // Example: after invalidateAll the snapshot is 0x4, so this block runs once and
            // attaches the listener and margins. A later setViewModel leaves only 0x2, which skips
            // it.
            this.ivBottomImage.setOnClickListener(clickListener);
            BaseViewModel.setMarginRight(this.ivBottomImage, 40);
            BaseViewModel.setMarginBottom(this.ivBottomImage, 136);
            BaseViewModel.setMarginBottom(this.recyclerView, 96);
        }
        // Mask 0x6 covers both a new presenter (0x2) and a full rebind (0x4). For a snapshot of
        // 0x2, 0x2 & 0x6 = 0x2, so the title receives the presenter.
        if ((dirtyFlags & 0x6L) != 0) {

                this.titleBinding.setViewModel(viewModel);
        }
        // Runs on every pass, whatever the bits, so changes in the title are flushed together with
        // this binding.
        this.titleBinding.executePendingBindings();
        // A stub's binding exists only after the stub has been inflated; until then nothing runs
        // for it.
        if (this.bottomStub.getBinding() != null) {
            this.bottomStub.getBinding().executePendingBindings();
        }
        if (this.taobaoBottomStub.getBinding() != null) {
            this.taobaoBottomStub.getBinding().executePendingBindings();
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg) {
        boolean viewModelJavaLangObjectNull = false;
        GoodsDetailPresenter viewModel = this.viewModel;

        // The presenter is read at tap time, not at bind time; with no presenter the tap does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.scrollToTopOnNextLayout();
        }
    }
    /**
     * The root must carry the tag "layout/activity_goods_detail_0". Any other tag, including none,
     * throws before a binding is built.
     */
    public static ActivityGoodsDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_goods_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGoodsDetailBinding(bindingComponent, view);
    }
}
