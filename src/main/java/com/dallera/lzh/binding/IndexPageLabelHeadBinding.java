package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallera.lzh.presenter.IndexNavigator;

/**
 * Binding of the home page label header (index_fragment_page_label_head): the calendar, topic
 * list and all-flows labels, which open those pages through the index navigator.
 */
public class IndexPageLabelHeadBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView calendarLabel;
    private final TextView topicLabel;
    private final TextView allFlowsLabel;
    private final View.OnClickListener calendarClick;
    private final View.OnClickListener topicClick;
    private final View.OnClickListener allFlowsClick;
    private IndexNavigator presenter;
    /** 0x1 the presenter, 0x2 the full rebind. */
    private long mDirtyFlags = -1L;

    public IndexPageLabelHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.calendarLabel = (TextView) bindings[1];
        this.calendarLabel.setTag(null);
        this.topicLabel = (TextView) bindings[2];
        this.topicLabel.setTag(null);
        this.allFlowsLabel = (TextView) bindings[3];
        this.allFlowsLabel.setTag(null);
        setRootTag(root);
        // callback 1 opens the calendar, 2 the topic list, 3 all flows
        calendarClick = new OnClickListener(this, 1);
        topicClick = new OnClickListener(this, 2);
        allFlowsClick = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (variableId == 2) {
            setPresenter((IndexNavigator) variable);
            return true;
        }
        return false;
    }

    public void setPresenter(IndexNavigator presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            calendarLabel.setOnClickListener(calendarClick);
            topicLabel.setOnClickListener(topicClick);
            allFlowsLabel.setOnClickListener(allFlowsClick);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        IndexNavigator presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                presenter.openCalendar();
                break;
            case 2:
                presenter.openTopicList();
                break;
            case 3:
                presenter.openAllFlows();
                break;
        }
    }
}
