/*
 * Binds the lower section of the "me" page to a ProfilePresenter: menu rows, icons, labels and a
 * logout row, plus eight included line layouts that are bindings in their own right. The
 * constructor maps 43 slots, of which slots 26 to 33 hold the included line bindings, and creates
 * eight click callbacks. The first executeBindings pass, driven by bit 0x2, sizes and spaces many
 * views through BaseViewModel's static helpers and attaches the callbacks. Each tap goes through
 * _internalCallbackOnClick to whichever presenter is set at that moment. invalidateAll,
 * hasPendingBindings and executeBindings each pass through to all eight included bindings, so the
 * nested lines stay in step with this one.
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
import com.dallera.lzh.presenter3.ProfilePresenter;
import com.dallera.lzh.ui.custom.CustomTextView;

public class MeOtherBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final LinearLayout llMenuContainer;
    public final RelativeLayout rlUserInfo;
    public final ImageView ivBusinessCooperationIcon;
    public final ImageView ivFeedbackIcon;
    public final ImageView ivHelpIcon;
    public final ImageView ivKefuIcon;
    public final ImageView ivCouponIcon;
    public final ImageView ivMyAddress;
    public final CustomTextView messageBadge;
    public final CustomTextView ctvVersion;
    public final ImageView ivRecommend;
    public final ImageView ivHelp;
    public final ImageView ivFeedback;
    public final RelativeLayout rlLogout;
    private final LinearLayout llTabContainer;
    /**
     * Binding of the single horizontal line included directly under the root, held in slot 30.
     */
    private final ViewLineHNewBinding mIncludeLineH;
    private final TextView tvNameLabel;
    private final TextView tvValueLabel;
    private final LinearLayout llItemGroup1;
    /**
     * V1 to V3 are the three vertical lines included inside llItemGroup1, slots 31 to 33.
     */
    private final ViewLineVNewBinding mIncludeLineV1;
    private final ViewLineVNewBinding mIncludeLineV2;
    private final ViewLineVNewBinding mIncludeLineV3;
    private final LinearLayout llItemGroup2;
    private final TextView tvItemLabel1;
    /**
     * V4 to V7 (declared in the lines below, with labels between them) are the four vertical lines
     * included inside llItemGroup2, slots 26 to 29.
     */
    private final ViewLineVNewBinding mIncludeLineV4;
    private final ViewLineVNewBinding mIncludeLineV5;
    private final TextView tvItemLabel2;
    private final ViewLineVNewBinding mIncludeLineV6;
    private final ViewLineVNewBinding mIncludeLineV7;
    private final TextView tvItemLabel3;
    private final View vDivider;
    private final TextView tvItemText1;
    private final TextView tvItemText2;
    public final TextView tvItemText3;
    public final RelativeLayout messageBadgeContainer;
    public final RelativeLayout rlCustomerService;
    public final RelativeLayout rlRecommend;
    public final RelativeLayout rlHelp;
    public final RelativeLayout rlFeedback;
    public final RelativeLayout rlAddress;
    public final RelativeLayout rlBusiness;
    public final ImageView ivShareGiftsHead;
    public final View vBottomLine;
    /** The new-message red point; this version of the layout has none, and its reader checks for null. */
    public final View redPoint = null;
    // variables
    private ProfilePresenter mViewModel;
    // callbacks
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback4;
    // state
    private long mDirtyFlags = -1L;
    static {
        // The include table has one entry per slot; each setIncludes call names the parent slot,
        // the included layout names, the slots their bindings take and their layout resources.
        sIncludes =
                new android.databinding.ViewDataBinding.IncludedLayouts(43);
        // Under slot 0, the root: one horizontal line, bound into slot 30.
        sIncludes.setIncludes(
                0, new String[]{"view_line_h_new"}, new int[]{30},
                new int[]{R.layout.view_line_h_new});
        // Under slot 2, llItemGroup2: four vertical lines in slots 26 to 29, assigned in the
        // constructor to mIncludeLineV4 to V7.
        sIncludes.setIncludes(
                2, new String[]{"view_line_v_new", "view_line_v_new", "view_line_v_new", "view_line_v_new"},
                new int[]{26, 27, 28, 29},
                new int[]{R.layout.view_line_v_new, R.layout.view_line_v_new, R.layout.view_line_v_new,
                        R.layout.view_line_v_new});
        // Under slot 14, llItemGroup1: three vertical lines in slots 31 to 33, assigned to
        // mIncludeLineV1 to V3.
        sIncludes.setIncludes(
                14, new String[]{"view_line_v_new", "view_line_v_new", "view_line_v_new"},
                new int[]{31, 32, 33},
                new int[]{R.layout.view_line_v_new, R.layout.view_line_v_new, R.layout.view_line_v_new});
        sViewsWithIds =
                new SparseIntArray();
        // The nine views listed here, slots 34 to 42, are found by id and keep their tags; none of
        // them gets a listener or a size or margin change in executeBindings.
        sViewsWithIds.put(R.id.re_kF, 34);
        sViewsWithIds.put(R.id.iv_kefu, 35);
        sViewsWithIds.put(R.id.iv_my_kefu_num, 36);
        sViewsWithIds.put(R.id.tv_share_gifts_head, 37);
        sViewsWithIds.put(R.id.iv_recommend_to_friend, 38);
        sViewsWithIds.put(R.id.iv_my_address, 39);
        sViewsWithIds.put(R.id.iv_help, 40);
        sViewsWithIds.put(R.id.iv_feedback, 41);
        sViewsWithIds.put(R.id.iv_business_cooperation, 42);
    }

    public MeOtherBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 43 slots: 0 to 25 are tagged views, 26 to 33 are included bindings, and 34 to 42 are
        // views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds);
        this.llMenuContainer = (LinearLayout) bindings[6];
        this.llMenuContainer.setTag(null);
        this.rlUserInfo = (RelativeLayout) bindings[19];
        this.rlUserInfo.setTag(null);
        this.ivBusinessCooperationIcon = (ImageView) bindings[42];
        this.ivFeedbackIcon = (ImageView) bindings[41];
        this.ivHelpIcon = (ImageView) bindings[40];
        this.ivKefuIcon = (ImageView) bindings[35];
        this.ivCouponIcon = (ImageView) bindings[16];
        this.ivCouponIcon.setTag(null);
        this.ivMyAddress = (ImageView) bindings[39];
        this.messageBadge = (CustomTextView) bindings[36];
        this.ctvVersion = (CustomTextView) bindings[5];
        this.ctvVersion.setTag(null);
        this.ivRecommend = (ImageView) bindings[38];
        this.ivHelp = (ImageView) bindings[18];
        this.ivHelp.setTag(null);
        this.ivFeedback = (ImageView) bindings[8];
        this.ivFeedback.setTag(null);
        this.rlLogout = (RelativeLayout) bindings[3];
        this.rlLogout.setTag(null);
        this.llTabContainer = (LinearLayout) bindings[0];
        this.llTabContainer.setTag(null);
        // Included slots hold the child's binding object, not a view, hence the casts to the line
        // binding classes; no tag is cleared for them.
        this.mIncludeLineH = (ViewLineHNewBinding) bindings[30];
        this.tvNameLabel = (TextView) bindings[11];
        this.tvNameLabel.setTag(null);
        this.tvValueLabel = (TextView) bindings[13];
        this.tvValueLabel.setTag(null);
        this.llItemGroup1 = (LinearLayout) bindings[14];
        this.llItemGroup1.setTag(null);
        this.mIncludeLineV1 = (ViewLineVNewBinding) bindings[31];
        this.mIncludeLineV2 = (ViewLineVNewBinding) bindings[32];
        this.mIncludeLineV3 = (ViewLineVNewBinding) bindings[33];
        this.llItemGroup2 = (LinearLayout) bindings[2];
        this.llItemGroup2.setTag(null);
        this.tvItemLabel1 = (TextView) bindings[20];
        this.tvItemLabel1.setTag(null);
        this.mIncludeLineV4 = (ViewLineVNewBinding) bindings[26];
        this.mIncludeLineV5 = (ViewLineVNewBinding) bindings[27];
        this.tvItemLabel2 = (TextView) bindings[22];
        this.tvItemLabel2.setTag(null);
        this.mIncludeLineV6 = (ViewLineVNewBinding) bindings[28];
        this.mIncludeLineV7 = (ViewLineVNewBinding) bindings[29];
        this.tvItemLabel3 = (TextView) bindings[24];
        this.tvItemLabel3.setTag(null);
        this.vDivider = (View) bindings[25];
        this.vDivider.setTag(null);
        this.tvItemText1 = (TextView) bindings[4];
        this.tvItemText1.setTag(null);
        this.tvItemText2 = (TextView) bindings[9];
        this.tvItemText2.setTag(null);
        this.tvItemText3 = (TextView) bindings[17];
        this.tvItemText3.setTag(null);
        this.messageBadgeContainer = (RelativeLayout) bindings[34];
        this.rlCustomerService = (RelativeLayout) bindings[23];
        this.rlCustomerService.setTag(null);
        this.rlRecommend = (RelativeLayout) bindings[21];
        this.rlRecommend.setTag(null);
        this.rlHelp = (RelativeLayout) bindings[12];
        this.rlHelp.setTag(null);
        this.rlFeedback = (RelativeLayout) bindings[15];
        this.rlFeedback.setTag(null);
        this.rlAddress = (RelativeLayout) bindings[10];
        this.rlAddress.setTag(null);
        this.rlBusiness = (RelativeLayout) bindings[7];
        this.rlBusiness.setTag(null);
        this.ivShareGiftsHead = (ImageView) bindings[37];
        this.vBottomLine = (View) bindings[1];
        this.vBottomLine.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // This must come after every final field is set, including the included bindings, because
        // invalidateAll calls into each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the layout-and-listener pass and bit 0x1 marks a new presenter; the
            // included bindings are invalidated too, so a full rebind also refreshes every line.
            mDirtyFlags = 0x2L;
        }
        mIncludeLineV4.invalidateAll();
        mIncludeLineV5.invalidateAll();
        mIncludeLineV6.invalidateAll();
        mIncludeLineV7.invalidateAll();
        mIncludeLineH.invalidateAll();
        mIncludeLineV1.invalidateAll();
        mIncludeLineV2.invalidateAll();
        mIncludeLineV3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; after that, any included binding with work pending makes
        // this binding pending too, so callers that wait on it also wait on the lines.
        if (mIncludeLineV4.hasPendingBindings()) {
            return true;
        }
        if (mIncludeLineV5.hasPendingBindings()) {
            return true;
        }
        if (mIncludeLineV6.hasPendingBindings()) {
            return true;
        }
        if (mIncludeLineV7.hasPendingBindings()) {
            return true;
        }
        if (mIncludeLineH.hasPendingBindings()) {
            return true;
        }
        if (mIncludeLineV1.hasPendingBindings()) {
            return true;
        }
        if (mIncludeLineV2.hasPendingBindings()) {
            return true;
        }
        if (mIncludeLineV3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 16 is accepted, cast to ProfilePresenter; any other id returns false
        // and leaves the state unchanged.
        boolean variableSet = true;
        switch (variableId) {
            case 16:
                setViewModel((com.dallera.lzh.presenter3.ProfilePresenter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.dallera.lzh.presenter3.ProfilePresenter viewModel) {
        // The field is set without a lock and clicks read it at tap time, so a new presenter takes
        // effect at once; the 0x1 bit and rebind only drive a pass that skips the 0x2 block.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read-and-clear under the lock, so a flag raised during this pass survives to the next
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dallera.lzh.presenter3.ProfilePresenter viewModel = mViewModel;
        // Example: after construction the mask is 0x2, so this block runs once; a later
        // setViewModel leaves 0x1, and that pass only flushes the included bindings below. The
        // numbers here are handed unchanged to BaseViewModel's static helpers.
        if ((dirtyFlags & 0x2L) != 0) {
            BaseViewModel.setMarginRight(this.llMenuContainer, -30);
            BaseViewModel.setMarginTopBottom(this.llMenuContainer, 30, -4);
            this.rlUserInfo.setOnClickListener(mCallback6);
            BaseViewModel.setMarginTop(this.ivCouponIcon, 50);
            BaseViewModel.setMarginRight(this.ctvVersion, -30);
            BaseViewModel.setHeightAndWidth(this.ctvVersion, 30, 46);
            BaseViewModel.setMarginTopBottom(this.ctvVersion, 28, -4);
            BaseViewModel.setMarginRight(this.ivHelp, 10);
            BaseViewModel.setMarginTop(this.ivHelp, 45);
            BaseViewModel.setMarginTop(this.ivFeedback, 50);
            this.rlLogout.setOnClickListener(mCallback1);
            BaseViewModel.setMarginTop(this.tvNameLabel, 24);
            BaseViewModel.setTextSize(this.tvNameLabel, 26);
            BaseViewModel.setMarginTop(this.tvValueLabel, 24);
            BaseViewModel.setTextSize(this.tvValueLabel, 26);
            // Both item groups get the same height, 197, and rlBusiness is given it as well
            // further down.
            BaseViewModel.setHeight(this.llItemGroup1, 197);
            BaseViewModel.setHeight(this.llItemGroup2, 197);
            BaseViewModel.setMarginTop(this.tvItemLabel1, 24);
            BaseViewModel.setTextSize(this.tvItemLabel1, 26);
            BaseViewModel.setMarginTop(this.tvItemLabel2, 24);
            BaseViewModel.setTextSize(this.tvItemLabel2, 26);
            BaseViewModel.setMarginTop(this.tvItemLabel3, 24);
            BaseViewModel.setTextSize(this.tvItemLabel3, 26);
            BaseViewModel.setHeightAndWidth(this.vDivider, 1, 187);
            BaseViewModel.setMarginTop(this.tvItemText1, 24);
            BaseViewModel.setTextSize(this.tvItemText1, 26);
            BaseViewModel.setMarginTop(this.tvItemText2, 24);
            BaseViewModel.setTextSize(this.tvItemText2, 26);
            BaseViewModel.setMarginTop(this.tvItemText3, 24);
            BaseViewModel.setTextSize(this.tvItemText3, 26);
            // Callbacks 2, 4 and 5, set here on rlBusiness, rlHelp and rlFeedback, all call the
            // presenter's onClick with the tapped view, so the presenter tells these rows apart by
            // that view.
            this.rlCustomerService.setOnClickListener(mCallback8);
            this.rlRecommend.setOnClickListener(mCallback7);
            this.rlHelp.setOnClickListener(mCallback4);
            this.rlFeedback.setOnClickListener(mCallback5);
            this.rlAddress.setOnClickListener(mCallback3);
            this.rlBusiness.setOnClickListener(mCallback2);
            BaseViewModel.setHeight(this.rlBusiness, 197);
            BaseViewModel.setHeight(this.vBottomLine, 14);
        }
        // The included lines are flushed on every pass, whatever this binding's own mask held,
        // because each one tracks its own dirty state.
        mIncludeLineV4.executePendingBindings();
        mIncludeLineV5.executePendingBindings();
        mIncludeLineV6.executePendingBindings();
        mIncludeLineV7.executePendingBindings();
        mIncludeLineH.executePendingBindings();
        mIncludeLineV1.executePendingBindings();
        mIncludeLineV2.executePendingBindings();
        mIncludeLineV3.executePendingBindings();
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.dallera.lzh.presenter3.ProfilePresenter viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Each case re-reads mViewModel, so the presenter current at tap time is used; with none
        // set, the tap is dropped, and an unknown sourceId does nothing.
        switch (sourceId) {
            case 1: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.shareApp();
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // callbackArg_0 is the tapped view, passed through so the presenter's onClick
                    // can tell which row was pressed.
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openAddress();
                }
                break;
            }
            case 4: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAccountClick();
                }
                break;
            }
            case 7: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openBusinessCooperation();
                }
                break;
            }
            case 8: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openCustomerService();
                }
                break;
            }
            default:
                break;
        }
    }

    public static MeOtherBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for view_fragment_me_other may be bound; any other tag, including
        // none, throws before a constructor cast can fail.
        if (!"layout/view_fragment_me_other_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MeOtherBinding(bindingComponent, view);
    }
}
