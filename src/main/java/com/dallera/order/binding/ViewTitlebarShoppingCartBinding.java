/*
 * Binds the view_titlebar_shopping_cart layout to a BuyCartPresenter and a BuyCartViewModel. The
 * back and home images call the presenter through generated callbacks. The edit text shows one of
 * two labels chosen by the view model's observable isInEdit flag, and its clicks go through a
 * reused PresenterClickListener. Dirty bits are 0x1 for an isInEdit change, 0x2 for the presenter,
 * 0x4 for the view model and 0x8 for a full refresh. ActivityBuyCartBinding includes this binding,
 * passes its presenter and view model down, and runs its pending bindings at the end of its own
 * pass.
 */
package com.dallera.order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.order.R;
import com.dallera.order.cart.BuyCartPresenter;
import com.dallera.order.viewmodel.BuyCartViewModel;

public class ViewTitlebarShoppingCartBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    // views for binding
    public final ImageView backButton;
    public final ImageView homeButton;

    public final TextView editText;

    public final TextView titleText;

    /**
     * Found by id in slot 5 and never bound.
     */
    public final View divider;

    /**
     * Every bit starts set until invalidateAll() narrows the flags to the full-refresh bit 0x8.
     */
    private long mDirtyFlags = -1L;

    private BuyCartPresenter presenter;

    private BuyCartViewModel mViewModel;

    /**
     * Source id 2, attached to the home image, which calls onEditFinished. backClickListener below
     * is source 1 on the back image.
     */
    private final View.OnClickListener cartClickListener;

    private final RelativeLayout containerLayout;

    private final View.OnClickListener backClickListener;

    /**
     * A single instance is kept and pointed at each new presenter, so the edit text does not need
     * a new listener object on every rebind.
     */
    public static class PresenterClickListener implements View.OnClickListener {

        private BuyCartPresenter presenter;

        public PresenterClickListener setPresenter(BuyCartPresenter value) {

            presenter = value;
            // A null presenter yields a null listener, so executeBindings() clears the edit text's click handler
            // instead of leaving one whose onClick would dereference null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // setPresenter returns this listener only for a non-null presenter, so an attached
            // listener always has one to call.
            presenter.onEditClick(arg0);
        }
    }

    /**
     * Created lazily the first time a non-null presenter is bound.
     */
    private PresenterClickListener editToggleListener;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {

        sIncludes = null;

        sViewsWithIds = new SparseIntArray();

        // tv_title and view are found by id in slots 4 and 5 and carry no expressions.
        sViewsWithIds.put(R.id.tv_title, 4);

        sViewsWithIds.put(R.id.view, 5);

    }

    public ViewTitlebarShoppingCartBinding(android.databinding.DataBindingComponent component, View view) {

        // One local observable field: slot 0 is the view model's isInEdit flag.
        super(component, view, 1);
        Object[] bindings = mapBindings(component, view, 6, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.homeButton = (ImageView) bindings[2];
        this.homeButton.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);

        this.editText = (TextView) bindings[3];
        this.editText.setTag(null);

        this.titleText = (TextView) bindings[4];

        this.divider = (View) bindings[5];

        setRootTag(view);
        this.cartClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit and is part of every mask tested in executeBindings().
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // 11 and 3 are the generated ids of the presenter and view model variables. Any other id
        // returns false.
        switch (variableId) {

            case 11:
                setPresenter((BuyCartPresenter) variable);


                return true;

            case 3:
                setViewModel((BuyCartViewModel) variable);


                return true;
        }

        return false;
    }

    public void setPresenter(BuyCartPresenter Presenter) {

        this.presenter = Presenter;

        synchronized (this) {
            // Bit 0x2 matches mask 0xa, which rebuilds the edit text's click listener.
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setViewModel(BuyCartViewModel ViewModel) {

        this.mViewModel = ViewModel;
        
        synchronized (this) {
            // Bit 0x4 matches mask 0xd, which registers the new model's isInEdit again and rereads
            // the label.
            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {


            case 0:
                return onIsInEditChanged((android.databinding.ObservableBoolean) object, fieldId);
        }

        return false;
    }

    private boolean onIsInEditChanged(android.databinding.ObservableBoolean IsInEdit, int fieldId) {

        switch (fieldId) {


            // Only field id 0 marks the label dirty. Any other field id returns false.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Snapshot and clear under the lock, so changes made during the pass set new bits for a
        // later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        BuyCartPresenter presenter = this.presenter;
        BuyCartViewModel viewModel = this.mViewModel;

        PresenterClickListener presenterBackJavaLangObjectNullPresenterOnBackClickPresenterNull = null;

        // 0xa is presenter 0x2 or full refresh 0x8. With a null presenter the listener variable
        // stays null, and the edit text's click handler is cleared further down.
        if ((dirtyFlags & 0xaL) != 0) {

            // if presenter != null
            if (presenter != null) {

                if (editToggleListener == null) {

                    editToggleListener = new PresenterClickListener();
                }
                presenterBackJavaLangObjectNullPresenterOnBackClickPresenterNull = editToggleListener.setPresenter(presenter);
            }

        }

        String viewModelIsInEditGet = null;


        // 0xd is full refresh 0x8, view model 0x4 or an isInEdit change 0x1. For example, toggling
        // isInEdit sets 0x1, and 0x1 & 0xd = 0x1, so the label is recomputed.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.ObservableBoolean isInEdit = null;
            if (viewModel != null) {

                isInEdit = viewModel.isInEdit;
            }

            // Moves the observer to the current isInEdit object. A null view model leaves no
            // observable registered for slot 0.
            updateRegistration(0, isInEdit);

            boolean isInEditGet = false;
            if (isInEdit != null) {

                isInEditGet = isInEdit.get();
            }

            // These bits record which branch was taken. They are added only to the local copy,
            // never to mDirtyFlags.
            if ((dirtyFlags & 0xdL) != 0) {

                if (isInEditGet) {

                    dirtyFlags |= 0x20L;
                } else {

                    dirtyFlags |= 0x10L;
                }
            }

            // True selects "完成". False, or a missing view model or flag, selects "编辑".
            if (isInEditGet) {

                viewModelIsInEditGet = "完成";
            } else {

                viewModelIsInEditGet = "编辑";
            }
        }



        // The fixed callbacks read the presenter when clicked, so they are attached only on a full
        // refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.backButton.setOnClickListener(backClickListener);
            this.homeButton.setOnClickListener(cartClickListener);
        }

        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelIsInEditGet);
        }


        if ((dirtyFlags & 0xaL) != 0) {

            // Passing null here removes any earlier edit-text click handler.
            this.editText.setOnClickListener(presenterBackJavaLangObjectNullPresenterOnBackClickPresenterNull);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // A null presenter makes both clicks do nothing.
        BuyCartPresenter presenter = this.presenter;


        switch (sourceId) {
        // Source 2 is the home image and source 1 is the back image.
        case 2: {
            // presenter != null
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                presenter.onEditFinished();
            }
            break;
        }
        case 1: {
            // presenter != null
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                presenter.backClick();
            }
            break;
        }
        }
    }

    /**
     * Accepts only a view tagged as the root of view_titlebar_shopping_cart and throws for any
     * other view.
     */
    public static ViewTitlebarShoppingCartBinding bind(View view, android.databinding.DataBindingComponent component) {

        if (!"layout/view_titlebar_shopping_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTitlebarShoppingCartBinding(component, view);

    }

}
