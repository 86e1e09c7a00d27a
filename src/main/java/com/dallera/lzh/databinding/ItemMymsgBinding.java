/*
 * Binds one message row: a message entity supplies title, time, name, content, action text and
 * avatar, and a CommentHelper receives taps on the row and on the action text. The entity is
 * observed in slot 0 and its nested msg in slot 1, so field 0 changing on either marks the row
 * dirty. executeBindings reads the dirty bits in groups: 0x8 for one-time sizing and listener
 * wiring, 0x9 for title and time, and 0xb for values read through msg. Taps go through
 * _internalCallbackOnClick, which reads the current handler and entity at tap time, so the
 * listeners never need to be reattached.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.lzh.model.New_MyMsgModel;
import com.dallera.lzh.presenter3.CommentHelper;

public class ItemMymsgBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView titleView;
    public final TextView nameView;
    public final TextView contentView;
    public final TextView timeView;
    public final RelativeLayout itemLayout;
    private final View dividerView;
    public final TextView actionView;
    public final ImageView avatarView;
    /**
     * The current row data, which may be null. It is read by executeBindings and by both click
     * branches.
     */
    private New_MyMsgModel.MsgListEntity msgEntity;
    private CommentHelper clickHandler;
    /**
     * Each listener carries an id that selects a branch in _internalCallbackOnClick.
     */
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;
    /**
     * Starts at -1 so every bit, including 0x8, counts as dirty before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemMymsgBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observable slots: 0 for the entity and 1 for its nested msg.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.contentView = (TextView) bindings[4];
        this.contentView.setTag(null);
        this.timeView = (TextView) bindings[6];
        this.timeView.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.dividerView = (View) bindings[7];
        this.dividerView.setTag(null);
        this.actionView = (TextView) bindings[5];
        this.actionView.setTag(null);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        setRootTag(root);
        // listeners
        this.secondaryClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.primaryClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Because the 0x9 and 0xb masks both include 0x8, a full invalidate also recomputes
            // every text and the avatar, not only the fixed sizes.
            mDirtyFlags = 8;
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
            // Id 16 routes to setClickHandler and id 19 to setMsgEntity. A value of the wrong type
            // throws ClassCastException at the cast.
            case 16:
                setClickHandler((CommentHelper) variable);
                return true;
            case 19:
                setMsgEntity((New_MyMsgModel.MsgListEntity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickHandler(CommentHelper clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // The handler is read only at click time, so this bit drives no view update in executeBindings().
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setMsgEntity(New_MyMsgModel.MsgListEntity msgEntity) {
        // Registration comes before storing, so slot 0 stops observing the previous entity and
        // observes the new one, or nothing when null.
        updateRegistration(0, msgEntity);
        this.msgEntity = msgEntity;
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
                // The slot number chooses the handler: 0 is the entity, 1 is its msg, matching the
                // updateRegistration calls.
                return onChangeMsgEntity((New_MyMsgModel.MsgListEntity) object, fieldId);
            case 1:
                return onChangeMsg((New_MyMsgModel.MsgListEntity.MsgEntity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMsgEntity(New_MyMsgModel.MsgListEntity msgEntity, int fieldId) {
        switch (fieldId) {
            // Only field id 0 raises a dirty bit; any other field id returns false.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeMsg(New_MyMsgModel.MsgListEntity.MsgEntity msg, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // 0x2 is in mask 0xb but not in 0x9. A change to the nested msg alone
                    // therefore refreshes name, content, action text and avatar, while title and
                    // time keep their values.
                    mDirtyFlags |= 0x2L;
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
        // Snapshots the fields into locals so one pass uses a single handler and entity even if a
        // setter runs meanwhile.
        CommentHelper clickHandler = this.clickHandler;
        New_MyMsgModel.MsgListEntity msgEntity = this.msgEntity;

        String imaUrlMsg = null;
        String avatarUrl = null;
        String titleText = null;
        String nameGetMsg = null;
        String pushTime = null;
        String timeText = null;
        com.dallera.lzh.model.New_MyMsgModel.MsgListEntity.MsgEntity msg = null;
        String contentMsg = null;
        String originContentMsg = null;

        // 0xb covers entity (0x1), msg (0x2) and full refresh (0x8). For example, flags of 0x2
        // enter this block but skip the inner 0x9 block, so pushTime and titleText stay null and
        // are not written.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (msgEntity != null) {
                    pushTime = msgEntity.pushTime;
                }
                if (msgEntity != null) {
                    if (msgEntity != null) {
                        titleText = msgEntity.getActionReturnMessage(msgEntity);
                    }
                    titleText = msgEntity.getActionReturnMessage(msgEntity);
                }
                // With a null entity, pushTime stays null and is passed to formatCount as is.
                timeText = com.dallera.lzh.helper.LinkNavigator.formatCount(pushTime);
            }

            if (msgEntity != null) {
                msg = msgEntity.msg;
            }
            // Re-registered on each pass through this block, so slot 1 always watches the msg the
            // current entity holds; with no entity it watches null.
            updateRegistration(1, msg);

            if (msgEntity != null) {
                // Each accessor is called on the entity with msg passed in, and msg may be null
                // even when the entity is not. With no entity, all four values stay null.
                nameGetMsg = msgEntity.getName(msg);
                originContentMsg = msgEntity.getOriginContent(msg);
                imaUrlMsg = msgEntity.getImaUrl(msg);
                contentMsg = msgEntity.getContent(msg);
            }

            // Gets null when there is no entity or getImaUrl returned null.
            avatarUrl = com.dallera.lzh.helper.LinkNavigator.toFullUrl(imaUrlMsg);
        }

        // Title and time are written only when the entity changed (0x1) or on a full refresh
        // (0x8), never for a msg-only change.
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, timeText);
        }

        if ((dirtyFlags & 0x8L) != 0) {
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginLeft(this.titleView, 10);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.titleView, 36);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setTextSize(this.titleView, 24);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginLeft(this.nameView, 104);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.nameView, 36);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setTextSize(this.nameView, 26);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginLeft(this.contentView, 10);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.contentView, 34);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setTextSize(this.contentView, 26);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginLeft(this.timeView, 10);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.timeView, 20);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setTextSize(this.timeView, 24);
            // Listeners are attached only on a full refresh. Since the callbacks read the handler
            // and entity at tap time, swapping either later still reaches the right target.
            this.itemLayout.setOnClickListener(this.primaryClickListener);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeight(this.dividerView, 1);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.dividerView, 26);
            this.actionView.setOnClickListener(this.secondaryClickListener);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeight(this.actionView, 50);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.actionView, 32);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setPaddingLeft(this.actionView, 25);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setTextSize(this.actionView, 24);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginLeftRight(this.actionView, 10, 32);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginLeft(this.avatarView, 32);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.avatarView, 26);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeightAndWidth(this.avatarView, 60, 60);
        }

        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, nameGetMsg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, contentMsg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, originContentMsg);
            // The 60 by 60 passed here matches the size set for avatarView in the 0x8 block.
            com.talrelin.fastandroiddev3.base.BaseViewModel.loadCircle(this.avatarView, avatarUrl, 60, 60, 1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, android.view.View v) {
        // Id 1 (the row) calls openMsgLink and id 2 (the action text) calls replyToComment. A null
        // handler makes the tap do nothing, and the entity is passed even when it is null.
        switch (i) {
            case 1: {
                CommentHelper clickHandler = this.clickHandler;
                New_MyMsgModel.MsgListEntity msgEntity = this.msgEntity;

                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.openMsgLink(msgEntity);
                }
                break;
            }
            case 2: {
                CommentHelper clickHandler = this.clickHandler;
                New_MyMsgModel.MsgListEntity msgEntity = this.msgEntity;

                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.replyToComment(msgEntity);
                }
                break;
            }
        }
    }

    /**
     * Throws a RuntimeException unless the root's tag equals this layout's tag string; a null tag
     * fails too.
     */
    public static ItemMymsgBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_mymsg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMymsgBinding(bindingComponent, view);
    }
}
