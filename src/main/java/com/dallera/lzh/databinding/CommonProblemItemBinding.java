/*
 * Binds one common-question list row. It shows the question's problemName in problemText, and a
 * tap anywhere on the row calls the handler's openProblemDetail with the current question. Setters
 * and observable change callbacks only mark bits in dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, then updates only the views that the set
 * bits cover. Bit 0x1 stands for the question, 0x2 for the handler and 0x4 for a full rebind,
 * which also applies the one-time listener and size setup.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.CommonQuestionBean;
import com.dallera.lzh.presenter3.HelpPresenter;

public class CommonProblemItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x4
     * before any binding runs.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final View divider;
    private final View.OnClickListener clickListener;
    public final TextView problemText;
    private CommonQuestionBean question;
    private HelpPresenter handler;

    public CommonProblemItemBinding(final android.databinding.DataBindingComponent bindingComponent, final View view) {
        // The last argument, 1, reserves one observable slot, which setQuestion's
        // updateRegistration uses as local field id 0.
        super(bindingComponent, view, 1);

        // Three views come back: objs[0] is the root, objs[1] the text and objs[2] the divider. No
        // id map is passed, so every view is located through its binding tag, which the
        // setTag(null) calls below then clear.
        final Object objs[] = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);

        this.rootLayout = (RelativeLayout) objs[0];
        this.rootLayout.setTag(null);
        this.divider = (View) objs[2];
        this.divider.setTag(null);
        this.problemText = (TextView) objs[1];
        this.problemText.setTag(null);

        setRootTag(view);

        // Source id 1 is the value _internalCallbackOnClick receives, and it is the only clickable
        // source in this row.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a full rebind replaces any pending bits; 0x4 alone still
            // passes both the 0x4 and the 0x5 checks in executeBindings.
            this.dirtyFlags = 0x4;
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
        switch (variableId) {
            case 16:
                setHandler((HelpPresenter) variable);
                break;
            case 19:
                setQuestion((CommonQuestionBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only sets bit 0x2, which no block in executeBindings tests. The new handler takes effect
     * because the click callback reads the field at tap time.
     */
    public void setHandler(final HelpPresenter handler) {
        this.handler = handler;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setQuestion(final CommonQuestionBean question) {
        // Moves observable slot 0 from the previous question to the new one, so later changes of
        // the new object reach onFieldChange.
        updateRegistration(0, question);

        this.question = question;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object observedObj, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onQuestionChanged((CommonQuestionBean) observedObj, fieldId);
        }
        return false;
    }

    private boolean onQuestionChanged(final CommonQuestionBean question, final int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the question marks bit 0x1; any other id is ignored and returns
            // false, so no rebind is requested for it.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a setter that runs while views are
        // being updated sets fresh bits and schedules another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final HelpPresenter handler = this.handler;
        final CommonQuestionBean question = this.question;
        java.lang.String questionProblemName = null;

        // Mask 0x5 means the question changed or a full rebind is due. For example, after
        // setQuestion the flags are 0x1: 0x1 & 0x5 is nonzero, so the text is refreshed, while 0x1
        // & 0x4 is zero, so the static setup below is skipped. A null question leaves the text
        // null.
        if ((dirtyFlags & 0x5) != 0) {

                if (question != null) {
                    questionProblemName = question.problemName;
                }
        }

        // Runs only on a full rebind, normally once after construction; it attaches the row
        // listener and passes fixed sizes to the BaseViewModel helpers.
        if ((dirtyFlags & 0x4) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
            BaseViewModel.setHeight(this.divider, 1);
            BaseViewModel.setHeight(this.problemText, 100);
            BaseViewModel.setPaddingLeftRight(this.problemText, 32, 32);
        }

        if ((dirtyFlags & 0x5) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.problemText, questionProblemName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        final HelpPresenter handler = this.handler;
        final CommonQuestionBean question = this.question;
        // With no handler set, the tap does nothing; a null question is still passed through to
        // openProblemDetail.
        final boolean handlerJavaLangObjectNull = handler != null;
        if (handlerJavaLangObjectNull) {
            handler.openProblemDetail(question);
        }
    }

    public static CommonProblemItemBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other view throws before a binding is made.
        if (!"layout/item_common_problem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonProblemItemBinding(bindingComponent, view);
    }
}
