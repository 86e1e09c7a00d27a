/*
 * Binds the top section of a help screen: two value rows with action texts, a bottom text row and
 * several dividers. On a full rebind, all of them get fixed heights, text sizes, margins and
 * paddings through BaseViewModel helpers. Two click listeners carry source ids 1 and 2, and
 * _internalCallbackOnClick switches on that id to call one of two handler methods. No object is
 * observed, so dirtyFlags only holds bit 0x1 for a handler change and 0x2 for a full rebind, and
 * only 0x2 causes view work.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.presenter3.HelpPresenter;

public class HelpTopViewBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final RelativeLayout middleLayout;
    public final View middleDivider;
    private final LinearLayout bottomLayout;
    private final View bottomTopDivider;
    private final View bottomDivider;
    private final View middleTopDivider;
    public final TextView valueFirst;
    public final TextView valueSecond;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    public final TextView actionFirst;
    public final TextView actionSecond;
    public final View dividerFirst;
    public final View dividerSecond;
    public final View dividerThird;
    private final TextView bottomText;
    private HelpPresenter handler;

    public HelpTopViewBinding(final android.databinding.DataBindingComponent bindingComponent, final View view) {
        // Passing 0 reserves no observable slots, which is why onFieldChange never has a field to
        // handle.
        super(bindingComponent, view, 0);

        // Fifteen views come back, all by binding tag since no id map is given, and each is
        // cleared of that tag below. Index 0 is the root LinearLayout.
        final Object objs[] = mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds);

        this.actionSecond = (TextView) objs[9];
        this.actionSecond.setTag(null);
        this.valueSecond = (TextView) objs[7];
        this.valueSecond.setTag(null);
        this.dividerFirst = (View) objs[2];
        this.dividerFirst.setTag(null);
        this.dividerSecond = (View) objs[8];
        this.dividerSecond.setTag(null);
        this.dividerThird = (View) objs[10];
        this.dividerThird.setTag(null);
        this.rootLayout = (LinearLayout) objs[0];
        this.rootLayout.setTag(null);
        this.bottomLayout = (LinearLayout) objs[11];
        this.bottomLayout.setTag(null);
        this.bottomTopDivider = (View) objs[12];
        this.bottomTopDivider.setTag(null);
        this.bottomText = (TextView) objs[13];
        this.bottomText.setTag(null);
        this.bottomDivider = (View) objs[14];
        this.bottomDivider.setTag(null);
        this.middleTopDivider = (View) objs[4];
        this.middleTopDivider.setTag(null);
        this.middleLayout = (RelativeLayout) objs[5];
        this.middleLayout.setTag(null);
        this.valueFirst = (TextView) objs[1];
        this.valueFirst.setTag(null);
        this.middleDivider = (View) objs[6];
        this.middleDivider.setTag(null);
        this.actionFirst = (TextView) objs[3];
        this.actionFirst.setTag(null);

        setRootTag(view);

        // Source id 2 belongs to actionSecond and id 1 to actionFirst, as wired in
        // executeBindings; the id selects the branch in _internalCallbackOnClick.
        this.secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-rebind marker here, not 0x4 as in the bindings that also observe
            // an object.
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only id 16 is accepted; every other id returns false and leaves the binding unchanged.
        switch (variableId) {
            case 16:
                setHandler((HelpPresenter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(final HelpPresenter handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 0x1 is not read by executeBindings; the handler matters only at click time, when
            // the callback reads the field.
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object observedObj, final int fieldId) {
        // With no observable slots, every change notification is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final HelpPresenter handler = this.handler;

        // All layout values are applied in one pass, and only on a full rebind. For example, flags
        // 0x1 after setHandler give 0x1 & 0x2 == 0, so no view is touched and the listeners
        // already attached keep working.
        if ((dirtyFlags & 0x2) != 0) {
            BaseViewModel.setHeight(this.actionSecond, 80);
            // The listener is attached here rather than in the constructor, so actionSecond
            // becomes clickable only after the first pending binding runs.
            this.actionSecond.setOnClickListener(this.secondClickListener);
            BaseViewModel.setTextSize(this.actionSecond, 28);
            BaseViewModel.setMarginLeftRight(this.actionSecond, 32, 32);
            BaseViewModel.setHeight(this.valueSecond, 80);
            BaseViewModel.setTextSize(this.valueSecond, 26);
            BaseViewModel.setPaddingLeftRight(this.valueSecond, 32, 32);
            BaseViewModel.setHeight(this.dividerFirst, 1);
            BaseViewModel.setHeight(this.dividerSecond, 1);
            BaseViewModel.setHeight(this.dividerThird, 1);
            BaseViewModel.setMarginTop(this.bottomLayout, 14);
            BaseViewModel.setHeight(this.bottomTopDivider, 1);
            BaseViewModel.setHeight(this.bottomText, 80);
            BaseViewModel.setTextSize(this.bottomText, 26);
            BaseViewModel.setPaddingLeftRight(this.bottomText, 32, 32);
            BaseViewModel.setHeight(this.bottomDivider, 1);
            BaseViewModel.setHeight(this.middleTopDivider, 1);
            BaseViewModel.setMarginTop(this.middleLayout, 14);
            BaseViewModel.setHeight(this.valueFirst, 80);
            BaseViewModel.setTextSize(this.valueFirst, 26);
            BaseViewModel.setPaddingLeftRight(this.valueFirst, 32, 32);
            BaseViewModel.setHeight(this.middleDivider, 1);
            BaseViewModel.setHeight(this.actionFirst, 80);
            // Likewise, actionFirst receives its source-id-1 listener only once the first full
            // rebind has executed.
            this.actionFirst.setOnClickListener(this.firstClickListener);
            BaseViewModel.setTextSize(this.actionFirst, 28);
            BaseViewModel.setMarginLeftRight(this.actionFirst, 32, 32);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Ids other than 1 and 2 match no case and do nothing.
        switch (sourceId) {
            case 1: {
                final HelpPresenter handler = this.handler;
                // Each branch reads the handler freshly and skips the call when none is set.
                final boolean handlerJavaLangObjectNull = handler != null;
                if (handlerJavaLangObjectNull) {
                    handler.copyWechatAccount();
                }
                break;
            }
            case 2: {
                final HelpPresenter handler1 = this.handler;
                final boolean handlerJavaLangObjectNull1 = handler1 != null;
                if (handlerJavaLangObjectNull1) {
                    handler1.callPhone();
                }
                break;
            }
        }
    }

    public static HelpTopViewBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag or a RuntimeException is thrown.
        if (!"layout/view_top_activity_help_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HelpTopViewBinding(bindingComponent, view);
    }
}
