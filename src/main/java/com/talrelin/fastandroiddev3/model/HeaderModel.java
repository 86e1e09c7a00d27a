/*
 * Holds observable header state for a data-bound layout; every field is final and changed through
 * set, so the binding hears each change.
 */
package com.talrelin.fastandroiddev3.model;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

/**
 * The model of the common header layout (see CommonHeaderBinding): texts, colours, icons and the
 * divider's visibility. An icon of {@link #NO_ICON} hides that icon.
 */
public class HeaderModel extends BaseViewModel {
    public static final int NO_ICON = -100;

    /**
     * The texts start null until a screen sets them.
     */
    public final ObservableField<String> leftText = new ObservableField<>();
    public final ObservableField<String> rightText = new ObservableField<>();
    public final ObservableField<String> subtitleText = new ObservableField<>();
    public final ObservableInt background = new ObservableInt();
    public final ObservableInt subtitleColor = new ObservableInt();
    public final ObservableInt leftTextColor = new ObservableInt();
    public final ObservableInt rightTextColor = new ObservableInt();
    /**
     * The divider shows until told otherwise, while both icons start as NO_ICON and so start
     * hidden; the colour fields start at 0.
     */
    public final ObservableInt dividerVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableInt leftIcon = new ObservableInt(NO_ICON);
    public final ObservableInt rightIcon = new ObservableInt(NO_ICON);
}
