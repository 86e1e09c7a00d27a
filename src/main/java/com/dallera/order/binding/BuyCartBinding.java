/*
 * Connects a cart layout's views to a BuyCartPresenter. The constructor looks the views up once,
 * setters record what changed in dirtyFlags and request a rebind, and executeBindings later
 * applies the pending work. The only behaviour bound to a view is the settle button click. It goes
 * through the shared click listener to _internalCallbackOnClick, which asks the current presenter
 * to load the cart. If the empty-view stub has been inflated, its own pending bindings are flushed
 * on each pass.
 */
package com.dallera.order.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.order.R;
import com.dallera.order.cart.BuyCartPresenter;

public class BuyCartBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private BuyCartPresenter cart;
    public final TextView settleButton;
    public final ViewStubProxy emptyView;
    public final RelativeLayout bottomBar;
    public final TextView labelView;
    public final RecyclerView listView;
    public final LinearLayout rootLayout;
    private final View.OnClickListener clickListener;

    static {

        sIncludes = null;
        // Views found by id rather than by binding tag: list, emptyView, guessYouLike and label
        // land in slots 2 to 5 of the array that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.emptyView, 3);
        sViewsWithIds.put(R.id.guessYouLike, 4);
        sViewsWithIds.put(R.id.label, 5);
    }

    public BuyCartBinding(DataBindingComponent bindingComponent, View root0) {
        super(bindingComponent, root0, 0);
        this.dirtyFlags = -1L;
        // Slots 0 and 1, the root layout and the settle button, come from binding tags. The casts
        // below must match the layout's view types, or they throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root0, 6, sIncludes, sViewsWithIds);
        this.settleButton = (TextView) bindings[1];
        this.settleButton.setTag(null);
        this.emptyView = new ViewStubProxy((ViewStub) bindings[3]);
        this.emptyView.setContainingBinding(this);
        this.bottomBar = (RelativeLayout) bindings[4];
        this.labelView = (TextView) bindings[5];
        this.listView = (RecyclerView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root0);
        // One listener object with source id 1 serves the settle button, and its clicks arrive in
        // _internalCallbackOnClick.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind and is the only bit executeBindings checks before attaching
            // the click listener. Assigning it replaces any earlier bits.
            this.dirtyFlags = 0x2;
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
        switch (variableId) {
            case 10:
                setCart((BuyCartPresenter) variable);
                return true;
            default:
                return false;
        }
    }

    public void setCart(BuyCartPresenter Cart) {
        this.cart = Cart;
        synchronized (this) {
            // Bit 0x1 records a new presenter. The click handler reads the field at click time, so
            // a new presenter is used without touching the listener.
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final BuyCartPresenter cart = this.cart;
        if ((dirtyFlags & 0x2) != 0) {
            this.settleButton.setOnClickListener(this.clickListener);
        }
        // The empty view is inflated lazily, so only a present binding is refreshed
        if (this.emptyView.getBinding() != null) {
            this.emptyView.getBinding().executePendingBindings();
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        final BuyCartPresenter cart = this.cart;
        // A null presenter makes the click do nothing. sourceId and the view are not consulted,
        // since only one listener with id 1 is created.
        final boolean cartJavaLangObjectNull = cart != null;
        if (cartJavaLangObjectNull) {
            cart.loadCart();
        }
    }

    public static BuyCartBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or none, throws before a binding
        // is built.
        if (!"layout/view_buy_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BuyCartBinding(bindingComponent, view);
    }
}
