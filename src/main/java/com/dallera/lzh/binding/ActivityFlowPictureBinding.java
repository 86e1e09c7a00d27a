/*
 * Maps a RelativeLayout screen that holds a ViewPager, an included bottom bar binding and seven
 * tagged views, and forwards two variables, a FlowDetailModel and a FlowPicturePresenter, into
 * that included binding. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings snapshots and clears the bits, hands only the changed values to commentLayout,
 * and then runs that binding's work at once. invalidateAll and hasPendingBindings also reach into
 * commentLayout, so the two bindings act as one unit.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.common.model.FlowDetailModel;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ViewCommontBottomWhiteBinding;
import com.dallera.lzh.presenter3.FlowPicturePresenter;

/**
 * Binding of a flow's picture pager (activity_flow_picture): the pager and the included bottom
 * bar, to which the flow and the presenter are handed on.
 */
public class ActivityFlowPictureBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root (slot 0) includes the bottom bar layout into slot 2, so bindings[2] comes back
        // as that layout's binding, not as a plain view.
        sIncludes.setIncludes(0, new String[] {"view_commont_bottom_white"}, new int[] {2},
                new int[] {R.layout.view_commont_bottom_white});
        // The pager is found by its id into slot 1. Slots 3 to 9 are not listed here, so
        // mapBindings reaches them only through their binding tags.
        sViewsWithIds.put(R.id.viewPager, 1);
    }

    public final ViewPager viewPager;
    public final ViewCommontBottomWhiteBinding commentLayout;
    public final RelativeLayout topBar;
    public final RelativeLayout bottomBar;
    public final TextView indicator;
    public final TextView contentText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout linkLayout;
    private final RelativeLayout rootLayout;
    private FlowDetailModel model;
    private FlowPicturePresenter presenter;
    /** 0x1 the model, 0x2 the presenter, 0x4 the full rebind. */
    private long mDirtyFlags = -1L;

    public ActivityFlowPictureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots are needed: the root, the pager, the included bar, and the seven tagged views
        // in slots 3 to 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager = (ViewPager) bindings[1];
        this.commentLayout = (ViewCommontBottomWhiteBinding) bindings[2];
        this.topBar = (RelativeLayout) bindings[3];
        this.topBar.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.bottomBar = (RelativeLayout) bindings[5];
        this.bottomBar.setTag(null);
        this.contentText = (TextView) bindings[6];
        this.contentText.setTag(null);
        this.linkLayout = (LinearLayout) bindings[7];
        this.linkLayout.setTag(null);
        this.subtitleText = (TextView) bindings[8];
        this.subtitleText.setTag(null);
        this.indicator = (TextView) bindings[9];
        this.indicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The included binding is reset as well, so a full invalidate also rebinds the bottom bar.
        commentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are clear; pending work in the bottom bar
        // still counts as pending here.
        return commentLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the ids the included bottom bar uses for the same variables
        switch (variableId) {
            case 16:
                setPresenter((FlowPicturePresenter) variable);
                return true;
            case 20:
                setModel((FlowDetailModel) variable);
                return true;
        }
        return false;
    }

    public void setModel(FlowDetailModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that id 20 changed; setVariable routes that same id to
        // this setter.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setPresenter(FlowPicturePresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is the model bit or the full-rebind bit. Example: after the constructor the flags
        // are 0x4, and setModel makes them 0x5. Here 0x5 & 0x5 pushes the model, and 0x5 & 0x6 =
        // 0x4 also pushes the presenter, which is still null.
        if ((dirtyFlags & 0x5L) != 0) {
            commentLayout.setModel(model);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            commentLayout.setPresenter(presenter);
        }
        // Runs the bar's pending bindings right now instead of leaving them to its own scheduled
        // pass, so its views hold the values just handed to it before this method returns.
        executeBindingsOn(commentLayout);
    }
}
