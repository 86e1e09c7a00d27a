/*
 * Binds an OrderStatusView to a status header: a title, a label, a status text, and an
 * hours/minutes/seconds row that can be hidden. The view model and six of its observable members
 * each take an observed slot and a dirty bit: hour 0x1, second 0x2, minute 0x4, showTime 0x8,
 * status 0x10, view model 0x20 and label 0x40. 0x80 stands for a full rebind. Change callbacks
 * only set bits. executeBindings re-reads and re-registers just the members whose own bit, the
 * view-model bit or the full bit is set, then updates the matching views. Each time number is
 * formatted through the view model's getString.
 */
package com.dallera.order.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.order.viewmodel.OrderStatusView;

public class OrderDetailStatusBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private OrderStatusView viewModel;
    private final RelativeLayout rootLayout;
    public final TextView labelView;
    public final TextView statusView;
    public final TextView hourView;
    public final TextView minuteView;
    public final TextView secondView;
    public final LinearLayout timeLayout;
    public final TextView titleView;

    static {

        sIncludes = null;
        // With no id map, every bound view is found through its binding tag, so all eight slots
        // are tagged and each tag is cleared below.
        sViewsWithIds = null;
    }

    public OrderDetailStatusBinding(DataBindingComponent bindingComponent, View root0) {
        // Seven observed slots, 0 to 6, one for each case in onFieldChange.
        super(bindingComponent, root0, 7);
        this.dirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root0, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[3];
        this.labelView.setTag(null);
        this.statusView = (TextView) bindings[7];
        this.statusView.setTag(null);
        this.hourView = (TextView) bindings[4];
        this.hourView.setTag(null);
        this.minuteView = (TextView) bindings[5];
        this.minuteView.setTag(null);
        this.secondView = (TextView) bindings[6];
        this.secondView.setTag(null);
        this.timeLayout = (LinearLayout) bindings[2];
        this.timeLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 lies in every mask executeBindings tests, so a full rebind rewrites every view,
            // including the fixed sizes.
            this.dirtyFlags = 0x80;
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
    public boolean setVariable(final int variableId, Object variable) {
        // Only variable id 2 is handled, through setViewModel; any other id returns false.
        switch (variableId) {
            case 2:
                setViewModel((OrderStatusView) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(OrderStatusView ViewModel) {
        // Slot 5 holds the view model itself. Its members are registered later, in
        // executeBindings, when their bits are processed.
        updateRegistration(5, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x20 is part of all six data masks, so a new view model refreshes every data-bound
            // view on the next pass.
            this.dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each cast relies on that slot
        // holding the matching observable type.
        switch (localFieldId) {
            case 0:
                return onHourChanged((ObservableInt) object, fieldId);
            case 1:
                return onSecondChanged((ObservableInt) object, fieldId);
            case 2:
                return onMinuteChanged((ObservableInt) object, fieldId);
            case 3:
                return onShowTimeChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onStatusChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onViewModelChanged((OrderStatusView) object, fieldId);
            case 6:
                return onLabelChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onHourChanged(ObservableInt j, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the whole-value change an ObservableInt reports, marks the hour
            // dirty; other ids return false and skip the rebind.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    private boolean onSecondChanged(ObservableInt j, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    private boolean onMinuteChanged(ObservableInt j, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x4;
                }
                return true;
        }
        return false;
    }

    private boolean onShowTimeChanged(ObservableBoolean showTime, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x8;
                }
                return true;
        }
        return false;
    }

    private boolean onStatusChanged(ObservableField<String> status, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x10;
                }
                return true;
        }
        return false;
    }

    private boolean onViewModelChanged(OrderStatusView viewModel, int fieldId) {
        switch (fieldId) {
            // A whole-object change on the view model sets 0x20, which re-reads all six members as
            // if a new model had been set.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x20;
                }
                return true;
        }
        return false;
    }

    private boolean onLabelChanged(ObservableField<String> label, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x40;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int hourValue = 0;
        String hourViewString = null;
        int secondValue = 0;
        String secondViewString = null;
        int minuteValue = 0;
        String minuteViewString = null;
        int timeLayoutVisibility = 0;
        String statusString = null;
        String labelString = null;
        // The bits are taken and reset under the lock, so changes that arrive during the pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final OrderStatusView viewModel = this.viewModel;

        ObservableInt hour = null;
        ObservableInt second = null;
        ObservableInt minute = null;
        ObservableBoolean showTime = null;
        ObservableField<String> status = null;
        ObservableField<String> label = null;
        // 0xff covers all eight bits up to 0x80; with none set, nothing is read. Each inner mask
        // combines one member's bit with 0x20 and 0x80, for example 0xa1 = 0x80 | 0x20 | 0x1 for
        // the hour.
        if ((dirtyFlags & 0xff) != 0) {
            if ((dirtyFlags & 0xa1) != 0) {
                if (viewModel != null) {
                    hour = viewModel.hour;
                }
                // Registering on every pass moves the listener onto whichever ObservableInt the
                // current model holds, and drops it when hour is null.
                updateRegistration(0, hour);
                // A missing hour reads as 0. The text stays null without a model, because
                // getString is only called when the model is present. With a model and hour 5, the
                // text is getString(5).
                hourValue = hour != null ? hour.get() : 0;
                if (viewModel != null) {
                    hourViewString = viewModel.getString(hourValue);
                }
            }
            if ((dirtyFlags & 0xa2) != 0) {
                if (viewModel != null) {
                    second = viewModel.second;
                }
                updateRegistration(1, second);
                secondValue = second != null ? second.get() : 0;
                if (viewModel != null) {
                    secondViewString = viewModel.getString(secondValue);
                }
            }
            if ((dirtyFlags & 0xa4) != 0) {
                if (viewModel != null) {
                    minute = viewModel.minute;
                }
                updateRegistration(2, minute);
                minuteValue = minute != null ? minute.get() : 0;
                if (viewModel != null) {
                    minuteViewString = viewModel.getString(minuteValue);
                }
            }
            if ((dirtyFlags & 0xa8) != 0) {
                if (viewModel != null) {
                    showTime = viewModel.showTime;
                }
                updateRegistration(3, showTime);

                // A null showTime counts as false.
                boolean showTimeBoolean = false;
                if (showTime != null) {
                    showTimeBoolean = showTime.get();
                }
                if ((dirtyFlags & 0xa8) != 0) {
                    if (showTimeBoolean) {
                        dirtyFlags |= 0x200;
                    } else {
                        dirtyFlags |= 0x100;
                    }
                }
                // INVISIBLE rather than GONE keeps the hidden time row's space in the layout.
                timeLayoutVisibility = showTimeBoolean ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0xb0) != 0) {
                if (viewModel != null) {
                    status = viewModel.status;
                }
                updateRegistration(4, status);
                // A null status observable leaves statusString null, which clears the status view.
                if (status != null) {
                    statusString = status.get();
                }
            }
            // 0xe0 is 0x80 | 0x40 | 0x20: a full rebind, a label change or a model change.
            if ((dirtyFlags & 0xe0) != 0) {
                if (viewModel != null) {
                    label = viewModel.label;
                }
                updateRegistration(6, label);
                if (label != null) {
                    labelString = label.get();
                }
            }
        }
        // Only views whose bits are set are written. After a label change alone (0x40) this is the
        // only write, since 0x40 is in no other mask.
        if ((dirtyFlags & 0xe0) != 0) {
            TextViewBindingAdapter.setText(this.labelView, labelString);
        }
        if ((dirtyFlags & 0xb0) != 0) {
            TextViewBindingAdapter.setText(this.statusView, statusString);
        }
        // 0x80 is only set by invalidateAll, so the fixed sizes are applied once per full rebind
        if ((dirtyFlags & 0x80) != 0) {
            BaseViewModel.setMarginLeftRight(this.statusView, 20, 24);
            BaseViewModel.setTextSize(this.titleView, 26);
        }
        // Hour, minute and second each follow their own mask, so a second change alone (0x2)
        // rewrites only secondView.
        if ((dirtyFlags & 0xa1) != 0) {
            TextViewBindingAdapter.setText(this.hourView, hourViewString);
        }
        if ((dirtyFlags & 0xa4) != 0) {
            TextViewBindingAdapter.setText(this.minuteView, minuteViewString);
        }
        if ((dirtyFlags & 0xa2) != 0) {
            TextViewBindingAdapter.setText(this.secondView, secondViewString);
        }
        if ((dirtyFlags & 0xa8) != 0) {
            this.timeLayout.setVisibility(timeLayoutVisibility);
        }
    }

    public static OrderDetailStatusBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for any other layout, or untagged, is rejected with an exception.
        if (!"layout/view_order_detail_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderDetailStatusBinding(bindingComponent, view);
    }
}
