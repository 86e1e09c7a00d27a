/*
 * Binds the bargain header to an IndexFragmentTopModel and an IndexNavigator. setModel and
 * setPresenter store their value, set a dirty bit and request a rebind. When the model bit or the
 * full-rebind bit is set, executeBindings copies the link names of middle categories 0 and 1 into
 * the two tiles; it attaches the two click callbacks on the full bit only. A tap maps its source
 * id to a category index and passes that category, read at tap time, to the navigator.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallera.common.model.IndexFragmentTopModel;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter.IndexNavigator;

/**
 * Binding of the home page bargain header (fragment_index_head_bargain): the section and its two
 * category tiles, which show the first two middle categories of the home model by name and open
 * them through the index navigator.
 */
public class IndexBargainHeadBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.contentLayout, 1);
    }

    public final LinearLayout contentLayout;
    private final LinearLayout rootLayout;
    private final TextView firstCategoryText;
    private final TextView secondCategoryText;
    private final View.OnClickListener firstCategoryClick;
    private final View.OnClickListener secondCategoryClick;
    private IndexFragmentTopModel model;
    private IndexNavigator presenter;
    /** 0x1 the model, 0x2 the presenter, 0x4 the full rebind. */
    private long mDirtyFlags = -1L;

    public IndexBargainHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root, 1 is contentLayout from the id table, and 2 and 3 are the two
        // tiles. The tiles have no ids, so they are found by their binding tags, which are cleared
        // once the views are collected.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.firstCategoryText = (TextView) bindings[2];
        this.firstCategoryText.setTag(null);
        this.secondCategoryText = (TextView) bindings[3];
        this.secondCategoryText.setTag(null);
        setRootTag(root);
        // callback 1 opens the first middle category, 2 the second
        firstCategoryClick = new OnClickListener(this, 1);
        secondCategoryClick = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Only id 2 is handled, so the model can be supplied only through setModel.
        if (variableId == 2) {
            setPresenter((IndexNavigator) variable);
            return true;
        }
        return false;
    }

    /**
     * Unlike setPresenter, this fires no property change. Bit 0x1 alone makes the next pass
     * refresh both tile texts.
     */
    public void setModel(IndexFragmentTopModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setPresenter(IndexNavigator presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        // 0x5 is the model bit (0x1) or the full-rebind bit (0x4). A presenter change (0x2) alone
        // leaves the texts as they are, since clicks read the presenter directly.
        if ((dirtyFlags & 0x5L) != 0) {
            IndexFragmentTopModel.MiddleCategories first = category(0);
            IndexFragmentTopModel.MiddleCategories second = category(1);
            // For example, a model with one middle category shows its linkName on the first tile
            // and sets the second tile's text to null. A null model or a null list sets both texts
            // to null.
            TextViewBindingAdapter.setText(firstCategoryText, first == null ? null : first.linkName);
            TextViewBindingAdapter.setText(secondCategoryText, second == null ? null : second.linkName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            firstCategoryText.setOnClickListener(firstCategoryClick);
            secondCategoryText.setOnClickListener(secondCategoryClick);
        }
    }

    /**
     * Returns null for a missing model, a null list or an index past the end, so callers never
     * read out of range. For example, index 1 of a one-element list gives null.
     */
    private IndexFragmentTopModel.MiddleCategories category(int index) {
        IndexFragmentTopModel model = this.model;
        if (model == null || model.middleCategories == null || model.middleCategories.size() <= index) {
            return null;
        }
        return model.middleCategories.get(index);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        IndexNavigator presenter = this.presenter;
        if (presenter != null) {
            // Source 1 gives index 0 and source 2 gives index 1. The category is looked up at tap
            // time, so a model replaced since the last pass is used before it is redrawn, and a
            // missing category reaches the navigator as null.
            presenter.onCategoryClick(category(sourceId - 1));
        }
    }
}
