/*
 * Binds a confirmation screen's views to a presenter and a model. The constructor looks up the
 * views from the inflated root. Setters record which input changed as bits in dirtyFlags and
 * request a rebind. executeBindings later consumes those bits: it copies the model's total into
 * the total text and, when bit 0x4 is set, applies fixed sizes and margins and hooks the submit
 * button's click. That click reaches the presenter's submitOrder through _internalCallbackOnClick.
 * dirtyFlags is only read or written while holding the object's lock.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.dallera.lzh.R;
import com.dallera.lzh.model.CommercialDetailConfirmModel;
import com.dallera.lzh.presenter.GoodsDetailConfirmPresenter;

public class ActivityCommercialDetailConfirmBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 7 to 10 are found by id, while slots 0
     * to 6 are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.commerical_detail_head, 7);
        sViewsWithIds.put(R.id.back, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.list, 10);
    }

    // views
    public final ImageView backImage;
    public final RelativeLayout headLayout;
    public final IRecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public final TextView titleText;

    // variables
    private GoodsDetailConfirmPresenter presenter;
    private CommercialDetailConfirmModel model;

    private final View.OnClickListener clickHandler;
    private final View divider;
    private final LinearLayout footerLayout;
    private final TextView labelText;
    public final TextView noticeText;
    private final TextView submitButton;
    private final TextView totalText;

    // runtime
    private long dirtyFlags = -1;

    public ActivityCommercialDetailConfirmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 11 slots, so each cast index below must stay under 11 and agree with
        // sViewsWithIds and the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        backImage = (ImageView) bindings[8];
        noticeText = (TextView) bindings[3];
        noticeText.setTag(null);
        headLayout = (RelativeLayout) bindings[7];
        recyclerView = (IRecyclerView) bindings[10];
        divider = (View) bindings[1];
        divider.setTag(null);
        footerLayout = (LinearLayout) bindings[2];
        footerLayout.setTag(null);
        labelText = (TextView) bindings[4];
        labelText.setTag(null);
        totalText = (TextView) bindings[5];
        totalText.setTag(null);
        submitButton = (TextView) bindings[6];
        submitButton.setTag(null);
        titleText = (TextView) bindings[9];

        setRootTag(root);

        // Source id 1 comes back as sourceId in _internalCallbackOnClick, which ignores it because
        // the submit button is the only view using this handler.
        clickHandler = new android.databinding.generated.callback.OnClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops pending 0x1 or 0x2 bits; the total is still
            // refreshed because the 0x6 mask in executeBindings also matches 0x4.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int fieldSet) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any id other than 16 or 19 returns false, telling the caller the variable doesn't belong
        // to this layout.
        boolean variableSet = true;
        switch(variableId) {
            case 16 :
                setPresenter((GoodsDetailConfirmPresenter) value);
                break;
            case 19 :
                setModel((CommercialDetailConfirmModel) value);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is never tested by executeBindings; a new presenter takes effect at the next click,
     * because _internalCallbackOnClick reads the field directly.
     */
    public void setPresenter(GoodsDetailConfirmPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setModel(CommercialDetailConfirmModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;
        synchronized (this) {
            // Swapping the flags out under the lock means a setter running during this pass sets
            // bits for the next pass instead of having them cleared.
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }

        GoodsDetailConfirmPresenter presenter = this.presenter;
        CommercialDetailConfirmModel model = this.model;
        String modelTotal = null;

        boolean dirty = false;

        // Mask 0x6 matches a model change or a full pass. For example, dirtyFlag 0x1 (presenter
        // only) skips this branch and leaves the total text untouched. A null model writes null
        // text.
        if (((dirtyFlag & 0x6) != 0)) {
            if (model != null) {
                modelTotal = model.getTotal();
            }
            dirty = true;
        }

        if ((dirtyFlag & 0x4) != 0) {
            dirty = true;
            BaseViewModel.setTextSize(noticeText, 24);
            BaseViewModel.setHeight(divider, 1);
            BaseViewModel.setHeight(footerLayout, 96);
            BaseViewModel.setMarginLeft(footerLayout, 30);
            BaseViewModel.setMarginLeft(labelText, 20);
            BaseViewModel.setTextSize(labelText, 24);
            BaseViewModel.setMarginLeft(totalText, 20);
            BaseViewModel.setTextSize(totalText, 33);
            BaseViewModel.setWidth(submitButton, 240);

            submitButton.setOnClickListener(clickHandler);
        }

        if (dirty) {
            android.databinding.adapters.TextViewBindingAdapter.setText(totalText, modelTotal);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        GoodsDetailConfirmPresenter _presenter = presenter;

        // Despite its name, this is true when a presenter is set; with none, the click does
        // nothing.
        boolean isPresenterNull = _presenter != null;

        if (isPresenterNull) {
            _presenter.submitOrder();
        }
    }

    public static ActivityCommercialDetailConfirmBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's root tag, rather than casting views from
        // the wrong tree.
        if (!"layout/activity_commerical_detail_confirm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCommercialDetailConfirmBinding(bindingComponent, view);
    }
}
