/*
 * Keeps a seven-view header (two icons, three text views, a divider and the root layout) in step
 * with a HeaderModel and routes clicks on five of those views to a HeaderPresenter. Setters and
 * observable callbacks only set bits in the shared mDirtyFlags word under a lock and ask for a
 * rebind. executeBindings later takes and clears that word, then reads and writes only the values
 * whose bits are set. The model sits in observable slot 0 and its ten observable fields in slots 1
 * to 10, and onFieldChange maps each slot back to its bit. The bind factory checks the root view's
 * tag before building an instance.
 */
package com.talrelin.fastandroiddev3.header;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.model.HeaderModel;
import com.talrelin.fastandroiddev3.presenter.HeaderPresenter;

/**
 * Bit map of mDirtyFlags: 0x1 model, 0x2 leftText, 0x4 background, 0x8 rightIcon, 0x10 rightText,
 * 0x20 subtitleText, 0x40 subtitleColor, 0x80 dividerVisibility, 0x100 leftTextColor, 0x200
 * rightTextColor, 0x400 leftIcon, 0x800 presenter, 0x1000 full rebind.
 */
public class CommonHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Positions in the mapped bindings array: root 0, leftIcon 1, leftText 2, subtitle 3,
     * rightText 4, rightIcon 5, divider 6.
     */
    public final ImageView leftIcon;
    public final TextView leftText;
    public final ImageView rightIcon;
    public final TextView rightText;
    public final TextView subtitle;
    private final RelativeLayout root;
    private final View divider;

    /**
     * Read only in executeBindings and may be null, in which case every model-driven value falls
     * back to null text or 0.
     */
    private HeaderModel mModel;
    /**
     * When this is null at bind time, the five click listeners are removed from their views.
     */
    private HeaderPresenter mPresenter;
    // listeners are cached and rebound to the current presenter
    private PresenterClickListenerA mRootClickListener;
    /**
     * Each of these is created on the first pass that has a non-null presenter and kept
     * afterwards; later passes only swap the presenter held inside it.
     */
    private PresenterClickListenerB mSubtitleClickListener;
    private PresenterClickListenerC mRightIconClickListener;
    private PresenterClickListenerD mLeftTextClickListener;
    private PresenterClickListenerE mRightTextClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x1000
     * before the first pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * Registers the new model in slot 0 before storing it, so whole-object notifications from it
     * reach onChangeModel; bit 0x1 appears in every model mask, so a new model rereads all ten
     * fields.
     */
    public void setModel(HeaderModel model) {
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports variable id 24 as changed; setVariable maps the same id to this setter.
        notifyPropertyChanged(24);
        // Schedules a pass instead of binding at once, so several setter calls in a row fold into
        // one executeBindings run.
        super.requestRebind();
    }

    /**
     * The presenter is not observed, so there is no registration; bit 0x800 matches only the
     * listener masks and leaves every model-driven view untouched.
     */
    public void setPresenter(HeaderPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * The 11 passed to super is the number of observable slots, one for each local field id 0 to
     * 10 used by updateRegistration and onFieldChange.
     */
    public CommonHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 11);
        // Collects 7 views by position; each cast below must match the view type at its index or a
        // ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.leftIcon = (ImageView) bindings[1];
        // The tag served only to find this view during mapping, so it is cleared here.
        this.leftIcon.setTag(null);
        this.leftText = (TextView) bindings[2];
        this.leftText.setTag(null);
        this.rightIcon = (ImageView) bindings[5];
        this.rightIcon.setTag(null);
        this.rightText = (TextView) bindings[4];
        this.rightText.setTag(null);
        this.subtitle = (TextView) bindings[3];
        this.subtitle.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.divider = (View) bindings[6];
        this.divider.setTag(null);
        // Ties this binding to the root view after the root's own tag was cleared above.
        setRootTag(root);
        // Forces a first pass that writes every view, including clearing the click listeners while
        // no presenter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1000L;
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
    public boolean setVariable(int variableId, Object variable)  {
        switch (variableId) {
            case 24 :
                setModel((HeaderModel) variable);
                return true;
            case 14 :
                setPresenter((HeaderPresenter) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((HeaderModel) object, fieldId);
            case 1 :
                return onChangeLeftText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeBackground((ObservableInt) object, fieldId);
            case 3 :
                return onChangeRightIcon((ObservableInt) object, fieldId);
            case 4 :
                return onChangeRightText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeSubtitleText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeSubtitleColor((ObservableInt) object, fieldId);
            case 7 :
                return onChangeDividerVisibility((ObservableInt) object, fieldId);
            case 8 :
                return onChangeLeftTextColor((ObservableInt) object, fieldId);
            case 9 :
                return onChangeRightTextColor((ObservableInt) object, fieldId);
            case 10 :
                return onChangeLeftIcon((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which an observable reports for a change to the whole object, marks the
     * model dirty; a notification for any other property id returns false and causes no rebind.
     */
    private boolean onChangeModel(HeaderModel Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets only 0x2, so a new left text matches mask 0x1003 but none of the other masks, and only
     * leftText's text is rewritten.
     */
    private boolean onChangeLeftText(ObservableField<String> LeftText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 feeds only the root background, through mask 0x1005.
     */
    private boolean onChangeBackground(ObservableInt Background, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 drives both the right icon's image and its visibility through mask 0x1009.
     */
    private boolean onChangeRightIcon(ObservableInt RightIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 feeds only rightText's text; its color uses a separate bit, 0x200.
     */
    private boolean onChangeRightText(ObservableField<String> RightText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 covers the subtitle text, while the subtitle color has its own bit, 0x40.
     */
    private boolean onChangeSubtitleText(ObservableField<String> SubtitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSubtitleColor(ObservableInt SubtitleColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80 touches only the divider's visibility.
     */
    private boolean onChangeDividerVisibility(ObservableInt DividerVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLeftTextColor(ObservableInt LeftTextColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRightTextColor(ObservableInt RightTextColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x400 drives both the left icon's image and its visibility through mask 0x1401.
     */
    private boolean onChangeLeftIcon(ObservableInt LeftIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a change reported during this pass sets a fresh
        // bit and is picked up by the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeaderModel model = mModel;
        HeaderPresenter presenter = mPresenter;
        // These defaults apply when the model or a field is null: null text and 0 for ints. With a
        // null model the divider gets 0, which is View.VISIBLE, and each icon gets 0, which
        // differs from -100, so it is shown.
        ObservableField<String> model1LeftText = null;
        String modelLeftTextValue = null;
        ObservableInt model1Background = null;
        int modelBackgroundValue = 0;
        ObservableInt model1RightIcon = null;
        int modelRightIconValue = 0;
        int modelRightIconVisibility = 0;
        ObservableField<String> model1RightText = null;
        String modelRightTextValue = null;
        ObservableField<String> model1SubtitleText = null;
        String modelSubtitleTextValue = null;
        ObservableInt model1SubtitleColor = null;
        int modelSubtitleColorValue = 0;
        ObservableInt model1DividerVisibility = null;
        int modelDividerVisibilityValue = 0;
        ObservableInt model1LeftTextColor = null;
        int modelLeftTextColorValue = 0;
        ObservableInt model1RightTextColor = null;
        int modelRightTextColorValue = 0;
        ObservableInt model1LeftIcon = null;
        int modelLeftIconValue = 0;
        int modelLeftIconVisibility = 0;
        PresenterClickListenerA rootClickListener = null;
        PresenterClickListenerB subtitleClickListener = null;
        PresenterClickListenerC rightIconClickListener = null;
        PresenterClickListenerD leftTextClickListener = null;
        PresenterClickListenerE rightTextClickListener = null;
        // 0x17ff covers bits 0x1 through 0x400 plus 0x1000, which is every bit except the
        // presenter's 0x800, so a presenter-only change skips all model reads.
        if ((dirtyFlags & 0x17ffL) != 0) {
                if ((dirtyFlags & 0x1003L) != 0) {
                        if (model != null) {
                                // read model.leftText
                                model1LeftText = model.leftText;
                        }
                        // Registration runs even when the field is null, so slot 1 always tracks
                        // whatever object the current model holds; the value is read only after
                        // that.
                        updateRegistration(1, model1LeftText);
                        if (model1LeftText != null) {
                                // read model.leftText.value
                                modelLeftTextValue = model1LeftText.get();
                        }
                }
                if ((dirtyFlags & 0x1005L) != 0) {
                        if (model != null) {
                                // read model.background
                                model1Background = model.background;
                        }
                        updateRegistration(2, model1Background);
                        if (model1Background != null) {
                                // read model.background.value
                                modelBackgroundValue = model1Background.get();
                        }
                }
                // -100 is the value that hides the icon: it is shown only when its int differs
                // from -100, so 5 gives VISIBLE and -100 gives GONE. The same raw int still goes
                // to setSrc.
                if ((dirtyFlags & 0x1009L) != 0) {
                        if (model != null) {
                                // read model.rightIcon
                                model1RightIcon = model.rightIcon;
                        }
                        updateRegistration(3, model1RightIcon);
                        if (model1RightIcon != null) {
                                // read model.rightIcon.value
                                modelRightIconValue = model1RightIcon.get();
                        }
                        // read model.rightIcon.value != -100
                        boolean modelRightIconShown = modelRightIconValue != -100;
                    if((dirtyFlags & 0x1009L) != 0) {
                        if(modelRightIconShown) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                        // read model.rightIcon.value != -100 ? View.VISIBLE : View.GONE
                        modelRightIconVisibility = modelRightIconShown ? View.VISIBLE : View.GONE;
                }
                // Same read-then-register pattern in slot 4 for the right text.
                if ((dirtyFlags & 0x1011L) != 0) {
                        if (model != null) {
                                // read model.rightText
                                model1RightText = model.rightText;
                        }
                        updateRegistration(4, model1RightText);
                        if (model1RightText != null) {
                                // read model.rightText.value
                                modelRightTextValue = model1RightText.get();
                        }
                }
                // Slot 5; a null subtitleText field leaves the text value null.
                if ((dirtyFlags & 0x1021L) != 0) {
                        if (model != null) {
                                // read model.subtitleText
                                model1SubtitleText = model.subtitleText;
                        }
                        updateRegistration(5, model1SubtitleText);
                        if (model1SubtitleText != null) {
                                // read model.subtitleText.value
                                modelSubtitleTextValue = model1SubtitleText.get();
                        }
                }
                // Color ints from slots 6, 8 and 9 are passed through unchanged to
                // BaseViewModel.setTextColor.
                if ((dirtyFlags & 0x1041L) != 0) {
                        if (model != null) {
                                // read model.subtitleColor
                                model1SubtitleColor = model.subtitleColor;
                        }
                        updateRegistration(6, model1SubtitleColor);
                        if (model1SubtitleColor != null) {
                                // read model.subtitleColor.value
                                modelSubtitleColorValue = model1SubtitleColor.get();
                        }
                }
                // The stored int is used directly as the divider's visibility, so it must hold a
                // View visibility constant.
                if ((dirtyFlags & 0x1081L) != 0) {
                        if (model != null) {
                                // read model.dividerVisibility
                                model1DividerVisibility = model.dividerVisibility;
                        }
                        updateRegistration(7, model1DividerVisibility);
                        if (model1DividerVisibility != null) {
                                // read model.dividerVisibility.value
                                modelDividerVisibilityValue = model1DividerVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x1101L) != 0) {
                        if (model != null) {
                                // read model.leftTextColor
                                model1LeftTextColor = model.leftTextColor;
                        }
                        updateRegistration(8, model1LeftTextColor);
                        if (model1LeftTextColor != null) {
                                // read model.leftTextColor.value
                                modelLeftTextColorValue = model1LeftTextColor.get();
                        }
                }
                if ((dirtyFlags & 0x1201L) != 0) {
                        if (model != null) {
                                // read model.rightTextColor
                                model1RightTextColor = model.rightTextColor;
                        }
                        updateRegistration(9, model1RightTextColor);
                        if (model1RightTextColor != null) {
                                // read model.rightTextColor.value
                                modelRightTextColorValue = model1RightTextColor.get();
                        }
                }
                // Same -100 rule as the right icon, applied to slot 10 and bit 0x400.
                if ((dirtyFlags & 0x1401L) != 0) {
                        if (model != null) {
                                // read model.leftIcon
                                model1LeftIcon = model.leftIcon;
                        }
                        updateRegistration(10, model1LeftIcon);
                        if (model1LeftIcon != null) {
                                // read model.leftIcon.value
                                modelLeftIconValue = model1LeftIcon.get();
                        }
                        // read model.leftIcon.value != -100
                        boolean modelLeftIconShown = modelLeftIconValue != -100;
                    if((dirtyFlags & 0x1401L) != 0) {
                        if(modelLeftIconShown) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                        // read model.leftIcon.value != -100 ? View.VISIBLE : View.GONE
                        modelLeftIconVisibility = modelLeftIconShown ? View.VISIBLE : View.GONE;
                }
        }
        // Listeners are built only when a presenter exists; with a null presenter the five locals
        // stay null and the writes below remove the click listeners.
        if ((dirtyFlags & 0x1800L) != 0 && presenter != null) {
                if (mRootClickListener == null) {
                        mRootClickListener = new PresenterClickListenerA();
                }
                // The cached instance comes back with the new presenter inside, so the view keeps
                // one listener object across presenter changes.
                rootClickListener = mRootClickListener.setPresenter(presenter);

                if (mSubtitleClickListener == null) {
                        mSubtitleClickListener = new PresenterClickListenerB();
                }
                subtitleClickListener = mSubtitleClickListener.setPresenter(presenter);

                if (mRightIconClickListener == null) {
                        mRightIconClickListener = new PresenterClickListenerC();
                }
                rightIconClickListener = mRightIconClickListener.setPresenter(presenter);

                if (mLeftTextClickListener == null) {
                        mLeftTextClickListener = new PresenterClickListenerD();
                }
                leftTextClickListener = mLeftTextClickListener.setPresenter(presenter);

                if (mRightTextClickListener == null) {
                        mRightTextClickListener = new PresenterClickListenerE();
                }
                rightTextClickListener = mRightTextClickListener.setPresenter(presenter);
        }
        // Both calls read the same slot: visibility comes from the -100 test and the image from
        // the raw int.
        if ((dirtyFlags & 0x1401L) != 0) {
                leftIcon.setVisibility(modelLeftIconVisibility);
                BaseViewModel.setSrc(this.leftIcon, modelLeftIconValue);
            }
        // Runs on a presenter change or a full invalidation; null locals here clear the listeners,
        // for example after setPresenter(null).
        if ((dirtyFlags & 0x1800L) != 0) {
                leftText.setOnClickListener(leftTextClickListener);
                rightIcon.setOnClickListener(rightIconClickListener);
                rightText.setOnClickListener(rightTextClickListener);
                subtitle.setOnClickListener(subtitleClickListener);
                root.setOnClickListener(rootClickListener);
            }
        if ((dirtyFlags & 0x1003L) != 0) {
                // Text and color are written under separate masks, so a color-only change leaves
                // the text alone.
                TextViewBindingAdapter.setText(leftText, modelLeftTextValue);
            }
        if ((dirtyFlags & 0x1101L) != 0) {
                BaseViewModel.setTextColor(this.leftText, modelLeftTextColorValue);
            }
        if ((dirtyFlags & 0x1009L) != 0) {
                rightIcon.setVisibility(modelRightIconVisibility);
                BaseViewModel.setSrc(this.rightIcon, modelRightIconValue);
            }
        if ((dirtyFlags & 0x1011L) != 0) {
                TextViewBindingAdapter.setText(this.rightText, modelRightTextValue);
            }
        if ((dirtyFlags & 0x1201L) != 0) {
                BaseViewModel.setTextColor(this.rightText, modelRightTextColorValue);
            }
        if ((dirtyFlags & 0x1021L) != 0) {
                TextViewBindingAdapter.setText(this.subtitle, modelSubtitleTextValue);
            }
        if ((dirtyFlags & 0x1041L) != 0) {
                BaseViewModel.setTextColor(this.subtitle, modelSubtitleColorValue);
            }
        if ((dirtyFlags & 0x1005L) != 0) {
                // The root layout gets the background and is also the target of the onRootClick
                // listener.
                BaseViewModel.setBackground(this.root, modelBackgroundValue);
            }
        if ((dirtyFlags & 0x1081L) != 0) {
                // Runs only for bit 0x80 or a full rebind.
                this.divider.setVisibility(modelDividerVisibilityValue);
            }
    }

    // listener class
    public static class PresenterClickListenerA implements android.view.View.OnClickListener {
        private HeaderPresenter presenter;

        /**
         * Returns null for a null presenter, so the caller gets no listener to attach; otherwise
         * returns this, ready for setOnClickListener.
         */
        public PresenterClickListenerA setPresenter(HeaderPresenter presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The presenter is non-null here, because executeBindings attaches this listener only
            // after a non-null setPresenter.
            this.presenter.onRootClick(arg0);
        }
        }
    // listener class
    public static class PresenterClickListenerB implements android.view.View.OnClickListener {
        private HeaderPresenter presenter;

        /**
         * Same null-or-this rule as PresenterClickListenerA.
         */
        public PresenterClickListenerB setPresenter(HeaderPresenter presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards subtitle clicks, with the clicked view, to onSubtitleClick.
            this.presenter.onSubtitleClick(arg0);
        }
        }
    // listener class
    public static class PresenterClickListenerC implements android.view.View.OnClickListener {
        private HeaderPresenter presenter;

        public PresenterClickListenerC setPresenter(HeaderPresenter presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards right-icon clicks to onRightIconClick.
            this.presenter.onRightIconClick(arg0);
        }
        }
    // listener class
    public static class PresenterClickListenerD implements android.view.View.OnClickListener {
        private HeaderPresenter presenter;

        public PresenterClickListenerD setPresenter(HeaderPresenter presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards left-text clicks to onLeftTextClick.
            this.presenter.onLeftTextClick(arg0);
        }
        }
    // listener class
    public static class PresenterClickListenerE implements android.view.View.OnClickListener {
        private HeaderPresenter presenter;

        public PresenterClickListenerE setPresenter(HeaderPresenter presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards right-text clicks to onRightTextClick.
            this.presenter.onRightTextClick(arg0);
        }
        }

    /**
     * Accepts only a root view whose tag equals the expected layout tag string; a missing or
     * different tag throws RuntimeException with the tag in its message.
     */
    public static CommonHeaderBinding bind(View view, DataBindingComponent component) {
        if (!"layout/fastandroiddev3_common_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor then clears that tag and ties this binding to the view.
        return new CommonHeaderBinding(component, view);
    }
}
