/*
 * Binds one push-notification row. A PushMessage supplies title, content, a relative time and a
 * rounded image, and a PushMessageHandler receives taps on the whole row. The message is observed
 * in slot 0, so setting a new one or its field 0 changing raises bit 0x1. executeBindings then
 * refreshes text and image under mask 0x5. Bit 0x4, raised by invalidateAll, also applies fixed
 * sizes and attaches the row's click listener. The tap path reads the handler and message when the
 * tap happens.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.common.bean.PushMessage;
import com.dallera.lzh.presenter3.PushMessageHandler;

public class ItemMynotifyMvvmBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView contentView;
    public final TextView timeView;
    public final ImageView imageView;
    public final RelativeLayout itemLayout;
    private final View dividerView;
    public final TextView titleView;
    /**
     * The current row data, which may be null; read by executeBindings and by the tap callback.
     */
    private PushMessage pushMessage;
    private PushMessageHandler clickHandler;
    private final View.OnClickListener itemClickListener;
    /**
     * Starts at -1 so the first pass treats every bit, including 0x4, as dirty.
     */
    private long mDirtyFlags = -1L;

    public ItemMynotifyMvvmBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observable slot, used for the PushMessage.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentView = (TextView) bindings[3];
        this.contentView.setTag(null);
        this.timeView = (TextView) bindings[4];
        this.timeView.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.dividerView = (View) bindings[5];
        this.dividerView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        this.itemClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit; mask 0x5 includes it, so a full invalidate also
            // rewrites every text and the image.
            mDirtyFlags = 4;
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
        switch (variableId) {
            // Id 16 routes to setClickHandler and id 19 to setPushMessage; a value of the wrong
            // type throws ClassCastException.
            case 16:
                setClickHandler((PushMessageHandler) variable);
                return true;
            case 19:
                setPushMessage((PushMessage) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickHandler(PushMessageHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // The handler is read only on click, so no block in executeBindings() tests bit 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setPushMessage(PushMessage pushMessage) {
        // Moves the slot 0 observation from the old message to the new one before storing it, or
        // to nothing when null.
        updateRegistration(0, pushMessage);
        this.pushMessage = pushMessage;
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
                return onChangePushMessage((PushMessage) object, fieldId);
        }
        return false;
    }

    private boolean onChangePushMessage(PushMessage pushMessage, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the row dirty; other field ids return false.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String imgUrlMsg = null;
        String fullImgUrl = null;
        String msgTitle = null;
        String msgContent = null;
        String createTime = null;
        String timeText = null;
        // Read once into a local, so the whole pass works from one message.
        PushMessage pushMessage = this.pushMessage;

        // 0x5 covers a new or changed message (0x1) and a full refresh (0x4). A handler change
        // alone (0x2) skips this block, so nothing is recomputed.
        if ((dirtyFlags & 0x5L) != 0) {
            if (pushMessage != null) {
                imgUrlMsg = pushMessage.getMsgImg();
                createTime = pushMessage.getCreateTime();
            }
            if (pushMessage != null) {
                msgTitle = pushMessage.getMsgTitle();
                msgContent = pushMessage.getMsgContent();
            }

            // With no message, toFullUrl and formatRelativeTime both receive null.
            fullImgUrl = com.dallera.lzh.helper.LinkNavigator.toFullUrl(imgUrlMsg);
            timeText = com.dallera.lzh.helper.LinkNavigator.formatRelativeTime(createTime);
        }

        // Uses the same mask as the block above, so every value written was just computed. With a
        // null message, the three texts are set to null.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, msgContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, timeText);
            // The 220 and 180 match the two values given to setHeightAndWidth for imageView in the
            // 0x4 block.
            com.talrelin.fastandroiddev3.base.BaseViewModel.loadWithCorner(this.imageView, fullImgUrl, 220, 180, 6, 5);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, msgTitle);
        }

        // Runs only on a full refresh: fixed margins, text sizes and image size, plus the row
        // click listener.
        if ((dirtyFlags & 0x4L) != 0) {
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.contentView, 6);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setTextSize(this.contentView, 24);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.timeView, 10);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setTextSize(this.timeView, 24);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginLeft(this.imageView, 32);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.imageView, 26);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeightAndWidth(this.imageView, 180, 220);
            this.itemLayout.setOnClickListener(this.itemClickListener);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeight(this.dividerView, 1);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.dividerView, 26);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginLeft(this.titleView, 272);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.titleView, 28);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setTextSize(this.titleView, 26);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, android.view.View v) {
        // The id is not checked, so every tap calls handlePush with the current message, which may
        // be null. If no handler is set, the tap does nothing.
        PushMessageHandler clickHandler = this.clickHandler;
        PushMessage pushMessage = this.pushMessage;

        boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.handlePush(pushMessage);
        }
    }

    /**
     * A root whose tag is not this layout's tag string, or is null, makes bind throw a
     * RuntimeException.
     */
    public static ItemMynotifyMvvmBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_mynotify_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMynotifyMvvmBinding(bindingComponent, view);
    }
}
