/*
 * Binds one comment row: a Comment supplies the text, avatar, hot marker, like icon and
 * visibility, and a CommentPraisePresenter receives clicks. Setters and field-change callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * lock and recomputes every comment-derived value when the comment or full-rebind bit is set. It
 * attaches the three click listeners only on a full rebind. Clicks come back through
 * _internalCallbackOnClick with the listener's id, and the handler and comment are read at click
 * time.
 */
package com.dallera.lzh.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.Comment;
import com.dallera.lzh.R;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.CommentPraisePresenter;

public class ItemCommentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Ids 10 to 14 fill the upper slots of the 15-slot array; views in slots 0 to 9 are found
		// through their layout tags instead.
		sViewsWithIds.put(R.id.view1, 10);
		sViewsWithIds.put(R.id.view_line3, 11);
		sViewsWithIds.put(R.id.view_line4, 12);
		sViewsWithIds.put(R.id.tv_1, 13);
		sViewsWithIds.put(R.id.v_line, 14);
	}

	public final ImageView likeIcon;
	/**
	 * Read only at click time, so changing it alone refreshes no view.
	 */
	private CommentPraisePresenter handler;
	private final android.widget.RelativeLayout layoutReply;
	private final ImageView ivHot;
	private final RelativeLayout layoutHotComment;
	private Comment comment;
	public final ImageView avatar;
	public final TextView tvLabel;
	public final TextView tvContent;
	public final TextView tvTotalLastComment;
	public final TextView tvPraise;
	public final TextView tvNickName;
	public final TextView tvTime;
	public final View viewDivider;
	public final View viewLine1;
	public final View viewLine3;
	public final View viewLine4;
	private final View.OnClickListener moreClickListener;
	// bit 0: comment changed, bit 1: handler changed, bit 2: full rebind
	private long mDirtyFlags = -1;
	private final View.OnClickListener likeClickListener;

	private final View.OnClickListener replyClickListener;

	public ItemCommentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// The 1 reserves one observed field slot, which the comment takes through
		// updateRegistration(0, ...).
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
		this.likeIcon = (ImageView) bindings[2];
		this.likeIcon.setTag(null);
		this.layoutReply = (android.widget.RelativeLayout) bindings[0];
		this.layoutReply.setTag(null);
		this.ivHot = (ImageView) bindings[5];
		this.ivHot.setTag(null);
		this.layoutHotComment = (RelativeLayout) bindings[8];
		this.layoutHotComment.setTag(null);
		this.avatar = (ImageView) bindings[1];
		this.avatar.setTag(null);
		this.tvLabel = (TextView) bindings[13];
		this.tvContent = (TextView) bindings[6];
		this.tvContent.setTag(null);
		this.tvTotalLastComment = (TextView) bindings[9];
		this.tvTotalLastComment.setTag(null);
		this.tvPraise = (TextView) bindings[3];
		this.tvPraise.setTag(null);
		this.tvNickName = (TextView) bindings[4];
		this.tvNickName.setTag(null);
		this.tvTime = (TextView) bindings[7];
		this.tvTime.setTag(null);
		this.viewDivider = (View) bindings[14];
		this.viewLine1 = (View) bindings[10];
		this.viewLine3 = (View) bindings[11];
		this.viewLine4 = (View) bindings[12];
		setRootTag(root);
		// listeners
		this.moreClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
		this.likeClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
		this.replyClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
		// Sets only the full-rebind bit, which both the listener block (mask 0x4) and the comment
		// block (mask 0x5) in executeBindings accept.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so any pending comment or handler bits are dropped. A full
			// rebind still happens because 0x4 alone runs every block that those bits would.
			mDirtyFlags = 0x4L;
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
		switch (variableId) {
		// Ids 15 and 16 route to setComment and setHandler; any other id returns false so the
		// caller knows it is not a variable of this layout.
		case 15:
			setComment((Comment) variable);
			return true;
		case 16:
			setHandler((CommentPraisePresenter) variable);
			return true;
		}
		return false;
	}

	public void setHandler(CommentPraisePresenter Handler) {
		this.handler = Handler;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(16);
		super.requestRebind();
	}

	public void setComment(Comment Comment) {
		// Moves the observer from the previous comment to this one on local field 0, so its change
		// notifications reach onFieldChange.
		updateRegistration(0, Comment);
		this.comment = Comment;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(15);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeComment((Comment) object, fieldId);
		}
		return false;
	}

	/**
	 * Only field id 0 marks the comment dirty; any other field id returns false and changes
	 * nothing.
	 */
	private boolean onChangeComment(Comment Comment, int fieldId) {
		switch (fieldId) {
		case 0: {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Because the bits are copied and cleared under the lock, a bit set by another thread
			// after this point starts a fresh rebind instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int ivHotandroidVisibleIvHotInt = 0;
		int android_databinding_viewVisibleLayoutHotCommentInt = 0;
		CommentPraisePresenter handler = this.handler;
		CharSequence commentComment = null;
		java.lang.String android_databinding_viewImageUrl = null;
		java.lang.String stringFormatcommentpraiseTvPraise = null;
		java.lang.String stringFormatcommentnickNameTvNickName = null;
		java.lang.String stringFormatcommenttimeTvTime = null;
		java.lang.String stringFormatcommentlastTotalTvTotalLastComment = null;
		Drawable android_databinding_viewDrawableLikeIcon = null;
		Comment comment = this.comment;

		// 0x5 is the comment bit or the full-rebind bit, so invalidateAll or a new or changed
		// comment recomputes every derived value here.
		if ((dirtyFlags & 0x5L) != 0) {
			long commentCommentId;
			boolean commentIsLastHotComment;
			java.lang.String commentUserHeadurl;
			java.lang.String commentPraise;
			int commentUserType;
			if (comment != null) {
				commentComment = comment.getComment();
				commentIsLastHotComment = comment.isLastHotComment;
				commentUserType = comment.userType;
				commentCommentId = comment.getCommentId();
				commentUserHeadurl = comment.getUserHeadurl();
				stringFormatcommentnickNameTvNickName = comment.getNickName();
				commentPraise = comment.praise;
				stringFormatcommenttimeTvTime = comment.getTime();
				stringFormatcommentlastTotalTvTotalLastComment = comment.totalLastComment;
			} else {
				commentPraise = null;
				stringFormatcommentnickNameTvNickName = null;
				commentUserHeadurl = null;
				commentIsLastHotComment = false;
				stringFormatcommenttimeTvTime = null;
				stringFormatcommentlastTotalTvTotalLastComment = null;
				commentUserType = 0;
				commentCommentId = 0L;
			}
			if ((dirtyFlags & 0x5L) != 0) {
				if (commentIsLastHotComment) {
					dirtyFlags |= 0x10L;
				} else {
					dirtyFlags |= 0x8L;
				}
			}
			// 0 and 8 are View.VISIBLE and View.GONE; the hot-comment area shows only when
			// isLastHotComment is true.
			android_databinding_viewVisibleLayoutHotCommentInt = (commentIsLastHotComment) ? 0 : 8;
			// Only user type 2 makes ivHot visible: userType 2 gives VISIBLE, 1 gives GONE.
			boolean commentUserTypeIs2 = commentUserType == 2;
			// The liked state comes from LinkNavigator by comment id, not from the comment, and
			// chooses between the like and no-like drawables.
			boolean commentLiked = LinkNavigator.isLiked(Long.valueOf(commentCommentId));
			android_databinding_viewImageUrl = LinkNavigator.toFullUrl(commentUserHeadurl);
			stringFormatcommentpraiseTvPraise = LinkNavigator.formatCount((Object) commentPraise);
			if ((dirtyFlags & 0x5L) != 0) {
				if (commentUserTypeIs2) {
					dirtyFlags |= 0x40L;
				} else {
					dirtyFlags |= 0x20L;
				}
			}
			if ((dirtyFlags & 0x5L) != 0) {
				if (commentLiked) {
					dirtyFlags |= 0x100L;
				} else {
					dirtyFlags |= 0x80L;
				}
			}
			ivHotandroidVisibleIvHotInt = (commentUserTypeIs2) ? 0 : 8;
			android_databinding_viewDrawableLikeIcon = (commentLiked) ? android.databinding.DynamicUtil.getDrawableFromResource(this.likeIcon,
					R.drawable.story_comment_like) : android.databinding.DynamicUtil.getDrawableFromResource(this.likeIcon,
					R.drawable.story_comment_nolike);
		}
		// Listeners are attached only on a full rebind because they never change; what they call
		// is decided at click time.
		if ((0x4L & dirtyFlags) != 0) {

			this.likeIcon.setOnClickListener(likeClickListener);
			this.layoutReply.setOnClickListener(replyClickListener);
			this.layoutHotComment.setOnClickListener(moreClickListener);
		}
		if ((dirtyFlags & 0x5L) != 0) {

			android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeIcon, android_databinding_viewDrawableLikeIcon);
			this.ivHot.setVisibility(ivHotandroidVisibleIvHotInt);
			this.layoutHotComment.setVisibility(android_databinding_viewVisibleLayoutHotCommentInt);
			// The avatar is loaded through BaseViewModel.loadCircle using the URL returned by
			// LinkNavigator.toFullUrl.
			BaseViewModel.loadCircle(this.avatar, android_databinding_viewImageUrl, 1);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, commentComment);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalLastComment, stringFormatcommentlastTotalTvTotalLastComment);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraise, stringFormatcommentpraiseTvPraise);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, stringFormatcommentnickNameTvNickName);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, stringFormatcommenttimeTvTime);
		}
	}

	// 1: reply area, 2: like icon, 3: hot comment area
	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		switch (sourceId) {
		case 1: {
			CommentPraisePresenter handler = this.handler;
			Comment comment = this.comment;
			// With no handler set, the click is ignored.
			boolean handlerJavaLangObjectNull = (handler) != (null);
			if (handlerJavaLangObjectNull) {

				handler.showComment(comment);
			}
			break;
		}
		case 2: {
			CommentPraisePresenter handler = this.handler;
			Comment comment = this.comment;
			boolean handlerJavaLangObjectNull = (handler) != (null);
			if (handlerJavaLangObjectNull) {

				handler.togglePraise(callbackArg_0, comment);
			}
			break;
		}
		case 3: {
			CommentPraisePresenter handler = this.handler;
			boolean handlerJavaLangObjectNull = (handler) != (null);
			if (handlerJavaLangObjectNull) {

				// Only the handler is needed here; no comment is passed.
				handler.release();
			}
			break;
		}
		}
	}

	public static ItemCommentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		if (!"layout/item_comment_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemCommentBinding(bindingComponent, view);
	}

}
