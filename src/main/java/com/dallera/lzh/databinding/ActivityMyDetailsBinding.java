/*
 * Binds the profile-details layout to a ProfileEditHelper set through setViewModel or setVariable:
 * a title bar, five tappable rows holding labels, values and arrow images, and a logout text. The
 * constructor maps twenty views into fixed slots and creates six click callbacks numbered 1 to 6,
 * all routed back to _internalCallbackOnClick. The first executeBindings pass attaches them to the
 * rows and the logout view. Each tap re-reads the current model and calls one of its editor,
 * picker or logout methods, so the model may be set before or after the listeners are wired.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.ProfileEditHelper;

public class ActivityMyDetailsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final RelativeLayout rlRoot;
    public final LinearLayout llPortrait;
    public final LinearLayout llNickname;
    public final LinearLayout llGender;
    public final TextView tvHometownLabel;
    public final ImageView ivArrowBirthday;
    public final ImageView ivArrowGender;
    public final ImageView ivArrowHometown;
    public final ImageView ivArrowNickname;
    public final ImageView ivArrowPortrait;
    public final LinearLayout llBirthday;
    public final TextView tvNicknameLabel;
    public final LinearLayout llHometown;
    public final ImageView ivPortrait;
    public final CommonTitleBar ctbTitleBar;
    public final TextView tvBirthday;
    public final TextView tvGender;
    public final TextView tvHometown;
    public final TextView tvLogout;
    public final TextView tvNickName;
    // variables
    private ProfileEditHelper mViewModel;
    // callbacks
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    // state
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds =
                new SparseIntArray();
        // The thirteen views listed here, slots 7 to 19, are found by id and keep their tags;
        // slots 0 to 6 (the root and the six clickable views) are not listed, and those are the
        // ones whose tags the constructor clears.
        sViewsWithIds.put(R.id.title_layout, 7);
        sViewsWithIds.put(R.id.iv_arrow_portrait, 8);
        sViewsWithIds.put(R.id.sd_portrait, 9);
        sViewsWithIds.put(R.id.nickNameLabel, 10);
        sViewsWithIds.put(R.id.iv_arrow_nickname, 11);
        sViewsWithIds.put(R.id.tv_nick_name, 12);
        sViewsWithIds.put(R.id.iv_arrow_gender, 13);
        sViewsWithIds.put(R.id.tv_gender, 14);
        sViewsWithIds.put(R.id.iv_arrow_birthday, 15);
        sViewsWithIds.put(R.id.tv_birthday, 16);
        sViewsWithIds.put(R.id.hometownLabel, 17);
        sViewsWithIds.put(R.id.iv_arrow_hometown, 18);
        sViewsWithIds.put(R.id.tv_hometown, 19);
    }

    public ActivityMyDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twenty slots, 0 to 19, which matches the highest index read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.llPortrait = (LinearLayout) bindings[4];
        this.llPortrait.setTag(null);
        this.llNickname = (LinearLayout) bindings[3];
        this.llNickname.setTag(null);
        this.llGender = (LinearLayout) bindings[5];
        this.llGender.setTag(null);
        this.tvHometownLabel = (TextView) bindings[17];
        this.ivArrowBirthday = (ImageView) bindings[15];
        this.ivArrowGender = (ImageView) bindings[13];
        this.ivArrowHometown = (ImageView) bindings[18];
        this.ivArrowNickname = (ImageView) bindings[11];
        this.ivArrowPortrait = (ImageView) bindings[8];
        this.llBirthday = (LinearLayout) bindings[2];
        this.llBirthday.setTag(null);
        this.tvNicknameLabel = (TextView) bindings[10];
        this.llHometown = (LinearLayout) bindings[1];
        this.llHometown.setTag(null);
        this.ivPortrait = (ImageView) bindings[9];
        this.ctbTitleBar = (CommonTitleBar) bindings[7];
        this.tvBirthday = (TextView) bindings[16];
        this.tvGender = (TextView) bindings[14];
        this.tvHometown = (TextView) bindings[19];
        this.tvLogout = (TextView) bindings[6];
        this.tvLogout.setTag(null);
        this.tvNickName = (TextView) bindings[12];
        setRootTag(root);
        // listeners
        this.mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // This runs after the callbacks exist, so the bind pass it schedules attaches real
        // listeners rather than null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means "attach the listeners" and bit 0x1 is set by setViewModel; resetting
            // to 0x2 replaces the -1 start value, so the first pass sees only the wiring bit.
            mDirtyFlags = 0x2L;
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
        // Only id 16 is taken as the model; any other id returns false so the caller knows the
        // variable was not accepted, and a value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 16:
                setViewModel((ProfileEditHelper) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProfileEditHelper viewModel) {
        // The field is written outside the lock; click handlers read it afresh on each tap, so
        // they use the new model without any listener change.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that variable 16 changed, then schedules a pass; that pass clears bit
        // 0x1 but changes no view, because executeBindings only acts on 0x2.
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
        // The mask is copied and cleared under the lock, so a flag raised while this pass runs is
        // kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileEditHelper viewModel = mViewModel;
        // Listeners are attached only on a pass after construction or invalidateAll; a pass caused
        // by setViewModel alone (mask 0x1) skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.llPortrait.setOnClickListener(mCallback4);
            this.llNickname.setOnClickListener(mCallback3);
            this.llGender.setOnClickListener(mCallback5);
            this.llBirthday.setOnClickListener(mCallback2);
            this.llHometown.setOnClickListener(mCallback1);
            this.tvLogout.setOnClickListener(mCallback6);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ProfileEditHelper viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // sourceId is the number given to the tapped view's callback in the constructor; each case
        // re-reads mViewModel and does nothing when it is null, so a tap before setViewModel is
        // dropped, as is any unknown id.
        switch(sourceId) {
            case 2: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openBirthdayEditor();
                }
                break;
            }
            case 5: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openHometownEditor();
                }
                break;
            }
            case 4: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.logout();
                }
                break;
            }
            case 1: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openPhotoPicker();
                }
                break;
            }
            case 3: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openGenderPicker();
                }
                break;
            }
            case 6: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openNicknameEditor();
                }
                break;
            }
            default:
                break;
        }
    }

    public static ActivityMyDetailsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including none, throws with that
        // tag in the message.
        if (!"layout/activity_my_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyDetailsBinding(bindingComponent, view);
    }
}
