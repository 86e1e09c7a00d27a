/*
 * Observable fields for an order's status header: setting any of them updates the bound layout,
 * and getString pads each countdown field for display. The three countdown fields are separate
 * ints, so whoever updates the countdown writes each one.
 */
package com.dallera.order.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

/**
 * The status header of an order detail: the state's name, the label over the countdown and the
 * countdown itself (hours, minutes, seconds), shown while showTime is set.
 */
public class OrderStatusView extends BaseViewModel {
    public final ObservableField<String> status = new ObservableField<>();
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableBoolean showTime = new ObservableBoolean();
    public final ObservableInt hour = new ObservableInt();
    public final ObservableInt minute = new ObservableInt();
    public final ObservableInt second = new ObservableInt();

    /**
     * One countdown digit box: two digits, for example 7 reads "07".
     */
    public String getString(int value) {
        // Only values below 10 get a leading zero: 0 reads "00", 12 stays "12" and 125 stays
        // "125".
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
