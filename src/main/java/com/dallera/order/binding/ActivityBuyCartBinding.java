/*
 * Binds the activity_buy_cart layout to a BuyCartPresenter and a BuyCartViewModel: it attaches two
 * click callbacks, shows the view model's observable totalFee text, and passes both variables down
 * to the included titlebar binding. Setters and observable callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings() later takes and clears those bits under the lock and
 * updates just the views whose masks match. Clicks come back through _internalCallbackOnClick by
 * source id and reach the presenter, which is read at click time. The titlebar's own pending
 * bindings run at the end of each pass and also count in hasPendingBindings().
 */
package com.dallera.order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.dallera.order.R;
import com.dallera.order.cart.BuyCartPresenter;
import com.dallera.order.viewmodel.BuyCartViewModel;

public class ActivityBuyCartBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private BuyCartPresenter mPresenter;

    private BuyCartViewModel mViewModel;

    /**
     * Every bit starts set, so nothing reads as clean before invalidateAll() narrows the flags to the
     * full-refresh bit 0x10.
     */
    private long mDirtyFlags = -1L;

    public final RelativeLayout bottomBar;

    public final Button checkoutButton;

    private final View.OnClickListener mCallback16;

    public final RelativeLayout contentLayout;

    public final IRecyclerView goodsList;

    private final View.OnClickListener mCallback15;

    public final CheckBox selectAllCheckBox;

    public final TextView postFeeText;

    public final ViewTitlebarShoppingCartBinding titlebar;

    public final TextView totalFeeText;

    static {

        // Slot 0, the root, includes the titlebar layout, whose binding is stored in bindings[4].
        // The binding array has 8 slots in total.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"view_titlebar_shopping_cart"}, new int[]{4}, new int[]{R.layout.view_titlebar_shopping_cart});
        // Views that are found only by id and carry no expressions take slots 5 to 7. They never
        // get a tag cleared or a value bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom, 5);
        sViewsWithIds.put(R.id.postFee, 6);
        sViewsWithIds.put(R.id.list, 7);

    }

    public ActivityBuyCartBinding(android.databinding.DataBindingComponent component, View view) {

        // The 2 is the number of local observable fields: 0 is the included titlebar and 1 is the
        // view model's totalFee.
        super(component, view, 2);
        Object[] bindings = mapBindings(component,view, 8,sIncludes, sViewsWithIds);
        bottomBar = (RelativeLayout) bindings[5];
        this.checkoutButton = (Button) bindings[2];
        // Clears the tag that mapBindings used to find this view. The same is done for every
        // tagged view below.
        this.checkoutButton.setTag(null);
        this.selectAllCheckBox = (CheckBox) bindings[1];
        this.selectAllCheckBox.setTag(null);
        this.goodsList = (IRecyclerView) bindings[7];
        this.postFeeText = (TextView) bindings[6];
        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titlebar = (ViewTitlebarShoppingCartBinding) bindings[4];
        this.totalFeeText = (TextView) bindings[3];
        this.totalFeeText.setTag(null);
        setRootTag(view);
        // Source ids 2 and 1 select the cases in _internalCallbackOnClick: 2 is the checkout
        // button and 1 is the select-all box.
        this.mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, because nothing is shown until executeBindings() runs
        // with the full-refresh bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-refresh bit. Every mask tested in executeBindings() includes it, so this repaints
            // every binding here, and the included titlebar is reset too.
            this.mDirtyFlags = 16L;
        }
        // The include is reset together with this binding, so a full refresh also repaints the
        // titlebar.
        this.titlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (this.mDirtyFlags != 0L) {

                return true;
            }
        }

        // A change still waiting only in the included titlebar also counts as pending here.
        if (this.titlebar.hasPendingBindings()) {

            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // The cases are generated variable ids. An unknown id returns false, so the caller can
        // tell that this layout does not declare that variable. A value of the wrong type throws
        // ClassCastException at the cast.
        switch (variableId) {

            case 10:
                setPresenter((BuyCartPresenter) variable);

                return true;

            case 3:
                setViewModel((BuyCartViewModel) variable);

                return true;

            default:
                return false;
        }
    }

    public void setPresenter(BuyCartPresenter Presenter) {

        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x4 marks the presenter. Only mask 0x14 tests it, which hands the presenter to
            // the titlebar. Click callbacks read mPresenter directly, so they need no rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setViewModel(BuyCartViewModel ViewModel) {

        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 marks the view model. It matches masks 0x18 and 0x1a, so the titlebar
            // receives the new model and totalFee is registered again and reread.
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Local field 0 is the included titlebar and 1 is the totalFee observable that executeBindings()
        // registers.
        switch (localFieldId) {

            case 0:
                return onTitlebarChanged((ViewTitlebarShoppingCartBinding) object, fieldId);

            case 1:
                return onTotalFeeChanged((android.databinding.ObservableField<String>) object, fieldId);

            default:
                return false;
        }
    }

    private boolean onTitlebarChanged(ViewTitlebarShoppingCartBinding Titlebar, int fieldId) {
        switch (fieldId) {

            case 0:
                synchronized (this) {
                    // No mask in executeBindings() includes bit 0x1. The bit keeps
                    // hasPendingBindings() true only until the next pass clears it.
                    mDirtyFlags |= 0x1L;
                }
                return true;

            default:
                return false;
        }
    }

    private boolean onTotalFeeChanged(android.databinding.ObservableField<String> TotalFee, int fieldId) {
        switch (fieldId) {

            case 0:
                synchronized (this) {
                    // Bit 0x2 makes mask 0x1a reread totalFee and set the fee text.
                    mDirtyFlags |= 0x2L;
                }
                return true;

            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Taking the flags and zeroing them under the lock means that a setter running during this
        // pass sets fresh bits and triggers another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        BuyCartPresenter presenter = this.mPresenter;
        BuyCartViewModel viewModel = this.mViewModel;

        String buyCartViewModelTotalFeeJavaLangStringGet = null;

        // 0x1a is full refresh 0x10, view model 0x8 and totalFee 0x2. For example, a totalFee
        // change (0x2) gives 0x2 & 0x1a = 0x2, so the text is reread, while a presenter-only
        // change (0x4) gives 0 and skips this block.
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.ObservableField<String> totalFee = null;
            if (viewModel != null) {

                totalFee = viewModel.totalFee;
            }

            // Moves the observer to the current totalFee object, so later changes to it arrive in
            // onTotalFeeChanged. A null value leaves no observable registered for slot 1.
            updateRegistration(1, totalFee);

            if (totalFee != null) {

                buyCartViewModelTotalFeeJavaLangStringGet = totalFee.get();
            }
        }

        // The callbacks are fixed objects that read the presenter when clicked, so they only need
        // attaching on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            this.checkoutButton.setOnClickListener(mCallback16);
            this.selectAllCheckBox.setOnClickListener(mCallback15);
        }

        // 0x14 is presenter 0x4 or full refresh 0x10.
        if ((dirtyFlags & 0x14L) != 0) {

            this.titlebar.setPresenter(presenter);
        }

        // 0x18 is view model 0x8 or full refresh 0x10.
        if ((dirtyFlags & 0x18L) != 0) {

            this.titlebar.setViewModel(viewModel);
        }

        if ((dirtyFlags & 0x1aL) != 0) {

            // With no view model or no totalFee, the text is set to null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalFeeText, buyCartViewModelTotalFeeJavaLangStringGet);
        }

        // Runs the titlebar's pending work now, so the presenter and view model just handed to it
        // are applied in this pass.
        titlebar.executePendingBindings();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // A null presenter makes both clicks do nothing.
        BuyCartPresenter presenter = mPresenter;


        switch (sourceId) {
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.openCartConfirmPage();
                }
                break;
            }
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onSelectAllClick(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * Accepts only a view whose tag marks it as the root of activity_buy_cart. Any other view
     * throws before a binding is built.
     */
    public static ActivityBuyCartBinding bind(View view, android.databinding.DataBindingComponent component) {

        if (!"layout/activity_buy_cart_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ActivityBuyCartBinding(component, view);
    }

}
