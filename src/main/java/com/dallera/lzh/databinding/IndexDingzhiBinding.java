/*
 * Binds one index list item showing a crowdfunding entry held in a flow entity's crowdFundingList.
 * The item shows an image, title, price, support and money text, a progress bar with percent text,
 * and a brand line shown only when the entry allows it. Two observed slots feed the dirty flags:
 * slot 1 is the flow set through setFlow(), and slot 0 is the nested list, re-registered in every
 * pass that reads it. executeBindings() builds display strings from the list and writes all views.
 * The single root click opens the flow detail through the presenter.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.CrowdFundingList;
import com.dallera.common.model.IndexTabModel;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.IndexNavigator;
import com.dallera.lzh.helper.LinkNavigator;

public class IndexDingzhiBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final ImageView image;
    public final View divider;
    private final RelativeLayout root;
    public final ProgressBar progress;
    public final TextView dateText;
    public final TextView moneyText;
    public final TextView priceText;
    public final TextView titleText;
    public final TextView progressText;
    // variables;
    private IndexNavigator presenter;
    private IndexTabModel.FlowsEntity flow;
    /**
     * Dirty bits: 0x1 nested list changed, 0x2 flow changed, 0x4 presenter changed, 0x8 full
     * rebind.
     */
    private long mDirtyFlags = -1L;
    /**
     * Source id 1; attached to the root on a full rebind and handled by _internalCallbackOnClick.
     */
    private final View.OnClickListener clickListener;

    static {
        // line3 has no binding tag and is found by id at bindings index 8, the divider.
        viewIds.put(R.id.line3, 8);
    }

    public IndexDingzhiBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observed-field slots: 0 for the nested list, 1 for the flow.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewIds);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.divider = (View) bindings[8];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.progress = (ProgressBar) bindings[5];
        this.progress.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        this.moneyText = (TextView) bindings[6];
        this.moneyText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.progressText = (TextView) bindings[7];
        this.progressText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set; it is part of the 0xb mask, so the first pass
            // writes every view and also attaches the click listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 16 :
                setPresenter((IndexNavigator) variable);
                break;
            case 19 :
                setFlow((IndexTabModel.FlowsEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(IndexNavigator Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x4 is in neither executeBindings() mask, so a presenter change alone writes no
            // view; the click reads the presenter when it happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setFlow(IndexTabModel.FlowsEntity Flow) {
        // Slot 1 follows the flow itself; the list inside it is observed separately on slot 0.
        updateRegistration(1, Flow);
        this.flow = Flow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A change on the list (slot 0) and a change on the flow (slot 1) each mark their
                // own bit, and both bits fall inside the 0xb mask.
                return onListChanged((CrowdFundingList) object, fieldId);
            case 1 :
                return onFlowChanged((IndexTabModel.FlowsEntity) object, fieldId);
        }
        return false;
    }

    private boolean onListChanged(CrowdFundingList list, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onFlowChanged(IndexTabModel.FlowsEntity flow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IndexNavigator presenter = this.presenter;
        CrowdFundingList list = null;
        IndexTabModel.FlowsEntity flow = this.flow;
        int listFinish = 0;
        String priceString;
        String supportString;
        String listTitle;
        String progressString;
        String brandString;
        int brandVisibility;
        String fullUrl;
        // 0xb means list changed, flow changed or full rebind. For example, a field change on the
        // current list gives 0x1, so every view is rewritten but the root listener (0x8 only) is
        // not re-attached.
        if ((dirtyFlags & 0xbL) != 0) {
            if (flow != null) {
                // read flow.crowdFundingList
                list = flow.crowdFundingList;
            }
            // Runs on every such pass with the list just read, null included, so slot 0 follows
            // whichever list the current flow holds.
            updateRegistration(0, list);
            String listMainImg;
            int listSupport;
            boolean listShowBrand;
            String listBrandName;
            double listMin;
            String listSince;
            String listMoney;
            // With no list, the defaults feed the string building below, so null strings appear as
            // the text null and numbers as 0 or 0.0.
            if (list != null) {
                listSupport = list.support;
                listShowBrand = list.showBrand();
                listBrandName = list.brandName;
                listSince = list.since;
                listMainImg = list.mainImg;
                listFinish = list.finish;
                listMin = list.min;
                listMoney = list.money;
                listTitle = list.title;
            } else {
                listTitle = null;
                listMoney = null;
                listMainImg = null;
                listSince = null;
                listBrandName = null;
                listMin = 0.0;
                listShowBrand = false;
                listSupport = 0;
            }
            // record which branch of list.showBrand() was taken
            if ((dirtyFlags & 0xbL) != 0) {
                if (listShowBrand) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // The brand line is VISIBLE only when showBrand() is true, otherwise GONE; its text is
            // set either way.
            brandVisibility = listShowBrand ? View.VISIBLE : View.GONE;
            fullUrl = LinkNavigator.toFullUrl(listMainImg);
            // Built by plain concatenation of fixed text and list fields. For example, finish 45
            // gives the fixed prefix followed by 45%, and min, a double, prints 99 as 99.0 between
            // its fixed prefix and suffix.
            progressString = "\u5b8c\u6210" + listFinish + "%";
            priceString = "\uffe5" + listMin + " \u8d77";
            // support and money are joined around fixed text, and brandName and since around a
            // fixed separator and suffix; a null money or brandName prints as null.
            supportString = listSupport + "\u4eba\u5df2\u5b9a\u5236 | \u5df2\u4e0b\u5b9a" + listMoney + "\u5143";
            brandString = listBrandName + " \u00b7 \u59cb\u4e8e" + listSince + "\u5e74";
        } else {
            // These defaults are never written to views, since the writes below run under the same
            // 0xb mask.
            listTitle = null;
            progressString = null;
            priceString = null;
            supportString = null;
            listFinish = 0;
            fullUrl = null;
            brandString = null;
            brandVisibility = 0;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BaseViewModel.loadImage(this.image, fullUrl);
            // The progress bar takes finish directly, the same number shown in the percent text.
            this.progress.setProgress(listFinish);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, brandString);
            this.dateText.setVisibility(brandVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyText, supportString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, listTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, progressString);
        }
        // Attached only on a full rebind; the listener reads presenter and flow when clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            this.root.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // There is a single listener, so sourceId is not checked. The current flow, possibly null,
        // goes to openFlowDetail, and nothing happens without a presenter.
        final IndexNavigator presenter = this.presenter;
        final IndexTabModel.FlowsEntity flow = this.flow;
        if (presenter != null) {
            presenter.openFlowDetail(flow);
        }
    }
    public static IndexDingzhiBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged layout/index_dingzhi_0 is accepted; any other tag, or none, throws.
        if (!"layout/index_dingzhi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IndexDingzhiBinding(bindingComponent, view);
    }
}
