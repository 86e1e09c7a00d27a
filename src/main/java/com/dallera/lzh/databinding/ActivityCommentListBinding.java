/*
 * Wraps the comment-list screen's inflated layout and exposes its title bar, hot-comment header,
 * label and count texts, add-comment view, list and no-data stub as fields. It holds no variables
 * and observes nothing. Its only binding work is to forward pending bindings to the layout inside
 * the no-data stub once that stub has been inflated.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;
import com.dallera.lzh.ui.widget.HintAddCommentView;

public class ActivityCommentListBinding extends android.databinding.ViewDataBinding {

	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title_layout, 1);
		sViewsWithIds.put(R.id.hotComment, 2);
		sViewsWithIds.put(R.id.tv_comment_label, 3);
		sViewsWithIds.put(R.id.tv_comment_number, 4);
		sViewsWithIds.put(R.id.saySomething, 5);
		sViewsWithIds.put(R.id.list, 6);
		sViewsWithIds.put(R.id.noData, 7);
	}

	public final RelativeLayout hotCommentLayout;
	public final IRecyclerView commentList;
	private final RelativeLayout rootLayout;
	public final android.databinding.ViewStubProxy noDataStub;
	public final HintAddCommentView addCommentView;
	public final CommonTitleBar titleBar;
	public final TextView tvCommentLabel;
	public final TextView tvCommentNumber;
	private long mDirtyFlags = -1;

	public ActivityCommentListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Slot 0 holds the root and slots 1 to 7 come from the id table above, which is why the
		// array has 8 slots.
		final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
		this.hotCommentLayout = (android.widget.RelativeLayout) bindings[2];
		this.commentList = (com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView) bindings[6];
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		// Clears the tag the layout used during mapping; setRootTag then links the root view back
		// to this binding.
		this.rootLayout.setTag(null);
		this.noDataStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[7]);
		// Makes the layout inflated from the stub part of this binding.
		this.noDataStub.setContainingBinding(this);
		this.addCommentView = (HintAddCommentView) bindings[5];
		this.titleBar = (com.talrelin.fastandroiddev3.ui.CommonTitleBar) bindings[1];
		this.tvCommentLabel = (android.widget.TextView) bindings[3];
		this.tvCommentNumber = (android.widget.TextView) bindings[4];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Any nonzero value makes hasPendingBindings report work; executeBindings reads no
			// individual bits.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// unhandled
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// the stub's layout is bound only once it has been inflated
		if (noDataStub.getBinding() != null) {
			noDataStub.getBinding().executePendingBindings();
		}
	}

	public static ActivityCommentListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		if (!"layout/activity_comment_list_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityCommentListBinding(bindingComponent, view);
	}

}
