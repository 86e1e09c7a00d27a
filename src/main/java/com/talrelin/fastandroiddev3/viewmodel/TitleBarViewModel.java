/*
 * Holds the title bar's state as public final observable fields that a binding layout reads.
 * Callers change values with set rather than by replacing the fields.
 */
package com.talrelin.fastandroiddev3.viewmodel;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

/**
 * What a {@link com.talrelin.fastandroiddev3.ui.CommonTitleBar} shows: its title, the back icon
 * on the left (a drawable resource; 0 shows the usual back arrow, -100 none) and the icon on the
 * right (0 shows none), and whether the right icon is visible. The bar follows every change.
 */
public class TitleBarViewModel extends BaseViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    /**
     * Defaults to 0, so the usual back arrow shows until a caller sets another resource.
     */
    public final ObservableInt backIcon = new ObservableInt();
    public final ObservableInt rightIcon = new ObservableInt();
    /**
     * Holds a View visibility constant; it starts at VISIBLE, although rightIcon starts at 0 and
     * so shows no icon.
     */
    public final ObservableInt rightVisibility = new ObservableInt(View.VISIBLE);
}
