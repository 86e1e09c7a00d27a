/*
 * Binds a picture item. An image entity supplies a URL, which is expanded and loaded into a
 * pinch-zoom view, and taps on that view go to a presenter. Each setter stores its value, sets a
 * dirty bit and requests a rebind. executeBindings later snapshots and clears the bits and applies
 * only the parts they cover: 0x1 for the entity, 0x2 for the presenter, 0x4 for a full invalidate.
 * The presenter is read when a click arrives, not during binding.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.ui.PinchImageView;
import com.dallera.common.model.FlowDetailModel;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.FlowPicturePresenter;

public class ItemFlowPictureBinding  extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final PinchImageView pictureView;
    private final RelativeLayout rootLayout;
    /**
     * This is the single click listener, with callback id 1. Each click it receives ends in
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener clickListener;

    private FlowDetailModel.ImgsEntity imgsEntity;
    private FlowPicturePresenter presenter;
    /**
     * All bits are set until the constructor's invalidateAll overwrites the value with 0x4.
     */
    private long mDirtyFlags = -1;

    public ItemFlowPictureBinding(android.databinding.DataBindingComponent bindingComponent,
                              View root) {
        // There is one observable local field, slot 0, which holds the image entity.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pictureView = (PinchImageView) bindings[1];
        this.pictureView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This is an assignment, not an OR, so pending bits are replaced by 0x4. That
                // still loads the image, because 0x4 lies inside mask 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 16 and 19 are accepted. Any other id returns false, telling the caller the
        // variable is not part of this layout.
        switch (variableId) {
            case 16: // presenter
                setCallback((FlowPicturePresenter) variable);
                return true;
            case 19: // image entity
                setImgsEntity((FlowDetailModel.ImgsEntity) variable);
                return true;
        }
        return false;
    }

    public void setCallback(FlowPicturePresenter callback) {
        // The presenter is not observed, and bit 0x2 is never tested in executeBindings. The click
        // handler reads this field on each click, so a new presenter takes effect on the next tap.
        this.presenter = callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }


    public void setImgsEntity(FlowDetailModel.ImgsEntity imgsEntity) {
        // Registers the entity as local field 0, so its change notifications come back through
        // onFieldChange. Passing null drops the earlier registration.
        updateRegistration(0, imgsEntity);
        this.imgsEntity = imgsEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImgsEntity((FlowDetailModel.ImgsEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the entity as a whole, sets bit 0x1 and returns true, which requests a
     * rebind. Any other field id is ignored.
     */
    private boolean onChangeImgsEntity(FlowDetailModel.ImgsEntity imgsEntity, int fieldId) {
        switch (fieldId) {
            case 0: { // whole entity changed
                synchronized(this) {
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
        // The flags are snapshotted and cleared under the lock. A setter that runs during this
        // pass therefore keeps its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlowPicturePresenter picturePresenter = this.presenter;
        String imgUrl = null;
        FlowDetailModel.ImgsEntity entity = this.imgsEntity;

        // Mask 0x5 means the entity changed or a full invalidate happened. Example: after
        // setImgsEntity alone the flags are 0x1, so 0x1 & 0x5 reloads the picture, while 0x1 & 0x4
        // is 0 and the listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null entity leaves imgUrl null. That null is still passed to toFullUrl and
                // then to loadImage.
                if (entity != null) {
                    // read imgsEntity.imgUrl
                    imgUrl = entity.imgUrl;
                }
                imgUrl = LinkNavigator.toFullUrl(imgUrl);
        }
        // 点击事件
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full invalidate. It stays on the view across
            // later rebinds.
            this.pictureView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BaseViewModel.loadImage(this.pictureView, imgUrl);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // presenter
        FlowPicturePresenter picturePresenter = presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // sourceId is not checked, because this layout has one listener. A click before a
        // presenter is set does nothing.
        presenterJavaLangObjectNull = (picturePresenter) != (null);
        if (presenterJavaLangObjectNull) {
         picturePresenter.toggleControls();
        }

    }
    public static ItemFlowPictureBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_flow_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFlowPictureBinding(bindingComponent, view);
    }
}
