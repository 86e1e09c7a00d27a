/*
 * Holds two observables the cart layout binds to; writing them with set notifies the bound views.
 * totalFee starts at "0" so the total reads zero before any goods are checked.
 */
package com.dallera.order.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

/**
 * What the cart screen shows beside its list: whether it is in edit mode (the title bar reads
 * "完成" then, and the rows show their edit controls) and the total of the checked goods, as the
 * price text the presenter formats.
 */
public class BuyCartViewModel extends BaseViewModel {
    public final ObservableBoolean isInEdit = new ObservableBoolean();
    public final ObservableField<String> totalFee = new ObservableField<>("0");
}
