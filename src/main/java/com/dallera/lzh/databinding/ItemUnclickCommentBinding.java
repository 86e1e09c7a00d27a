/*
 * Binds one comment row to a Comment and a CommentPraisePresenter. When the comment or a full
 * invalidate is flagged, executeBindings reads the comment's fields. It turns them into view
 * values with LinkNavigator: liked state from the comment id, a full avatar URL, and a formatted
 * praise count. It then pushes those values to the views, including a like drawable, badge and
 * hot-tag visibility and a circular avatar. The Comment is observed in slot 0, so change notices
 * it raises mark the row dirty. Taps on the like icon, the row and the hot-tag area go through
 * _internalCallbackOnClick, which reads the presenter at click time.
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

/**
 * Implements the callback Listener so its three click objects report back with source ids 1 to 3.
 */
public class ItemUnclickCommentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final ImageView likeIcon;
    private final RelativeLayout contentLayout;
    private final ImageView authorBadge;
    private final RelativeLayout hotTagLayout;
    public final ImageView avatar;
    public final TextView titleText;
    public final TextView contentText;
    public final TextView viewAllText;
    public final TextView praiseText;
    public final TextView nickNameText;
    public final TextView timeText;
    public final View vLine;
    public final View viewSpacer1;
    public final View viewLine3;
    public final View viewLine4;
    // variables
    private Comment mComment;
    private CommentPraisePresenter mCommentPresenter;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll() narrows it to the listener bit.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five decoration views carry no binding expression and are found by id into slots 10 to
        // 14, after the tagged views in slots 0 to 9.
        sViewsWithIds.put(R.id.view1, 10);
        sViewsWithIds.put(R.id.view_line3, 11);
        sViewsWithIds.put(R.id.view_line4, 12);
        sViewsWithIds.put(R.id.tv_1, 13);
        sViewsWithIds.put(R.id.v_line, 14);
    }


    public ItemUnclickCommentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot is reserved for the Comment that setComment registers.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.likeIcon = (ImageView) bindings[2];
        this.likeIcon.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.authorBadge = (ImageView) bindings[5];
        this.authorBadge.setTag(null);
        this.hotTagLayout = (RelativeLayout) bindings[8];
        this.hotTagLayout.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        // This and the four views below are found by id, so no lookup tag is cleared on them.
        this.titleText = (TextView) bindings[13];
        this.contentText = (TextView) bindings[6];
        this.contentText.setTag(null);
        this.viewAllText = (TextView) bindings[9];
        this.viewAllText.setTag(null);
        this.praiseText = (TextView) bindings[3];
        this.praiseText.setTag(null);
        this.nickNameText = (TextView) bindings[4];
        this.nickNameText.setTag(null);
        this.timeText = (TextView) bindings[7];
        this.timeText.setTag(null);
        this.vLine = (View) bindings[14];
        this.viewSpacer1 = (View) bindings[10];
        this.viewLine3 = (View) bindings[11];
        this.viewLine4 = (View) bindings[12];
        // Listeners are created after setRootTag(root) and before invalidateAll(), so the first binding pass can attach
        // them.
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which alone drives both listener setup and
                // every view update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit reports pending, including 0x2 from setListener alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a value of the wrong type fails the cast.
        switch(variableId) {
            case 16 :
                setListener((CommentPraisePresenter) variable);
                return true;
            case 15 :
                setComment((Comment) variable);
                return true;
        }
        return false;
    }

    /**
     * Setting the listener marks bit 0x2, but executeBindings() never tests that bit, and callbacks read
     * mCommentPresenter at click time, so a new presenter takes effect on the next click without a
     * rebind.
     */
    public void setListener(CommentPraisePresenter Listener) {
        this.mCommentPresenter = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setComment(Comment Comment) {
        // Registers the Comment in slot 0 so its change notices reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Comment);
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeComment((Comment) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1; any other field id returns false and the flags stay unchanged.
     */
    private boolean onChangeComment(Comment Comment, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Drawable likeIconAndroidDrawableStoryCommentLikeLikeIconAndroidDrawableStoryCommentNolike = null;
        java.lang.String commentTotalLastComment = null;
        java.lang.String commentNickName = null;
        int commentUserType = 0;
        java.lang.String commentPraise = null;
        long commentCommentId = 0;
        boolean commentUserTypeInt2 = false;
        boolean commentLiked = false;
        java.lang.String commentUserHeadurl = null;
        java.lang.String commentTime = null;
        boolean commentIsLastCommentFlag1 = false;
        int commentIsLastCommentInt1VISIBLEHotTagLayoutAndroidVISIBLEGONE = 0;
        java.lang.CharSequence commentComment = null;
        int commentUserTypeInt2ViewVISIBLEViewGONE = 0;

        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a change during this pass requests
            // a new pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.dallera.lzh.presenter3.CommentPraisePresenter listener1 = mCommentPresenter;
        com.dallera.common.bean.Comment comment1 = mComment;
        // Mask 0x5 covers a comment change and a full invalidate, and a listener-only change skips
        // it. The liked state comes from LinkNavigator, not from the Comment, so a like change
        // redraws the icon only after the comment is set or changed again, or after invalidateAll.
        if ((dirtyFlags & 0x5) != 0) {
            // read comment
            if (comment1 != null) {
                // read comment.comment
                commentComment = comment1.getComment();
                // read comment.isLastHotComment
                commentIsLastCommentFlag1 = comment1.isLastHotComment;
                // read comment.userType
                commentUserType = comment1.userType;
                // read comment.commentId
                commentCommentId = comment1.getCommentId();
                // read comment.userHeadurl
                commentUserHeadurl = comment1.getUserHeadurl();
                // read comment.nickName
                commentNickName = comment1.getNickName();
                // read comment.praise
                commentPraise = comment1.praise;
                // read comment.time
                commentTime = comment1.getTime();
                // read comment.totalLastComment
                commentTotalLastComment = comment1.totalLastComment;
            }
            if((dirtyFlags & 0x5) != 0) {
                // isLastHotComment drives the hot-tag layout: true makes it VISIBLE, false makes
                // it GONE. A null comment leaves it false, so the layout is hidden.
                if(commentIsLastCommentFlag1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        // The LinkNavigator calls below run even when the comment is null. They
                        // then receive commentId 0, a null head URL and a null praise value.
                        dirtyFlags |= 0x8L;
                }
            }


                // read comment.isLastHotComment ? View.VISIBLE : View.GONE
                commentIsLastCommentInt1VISIBLEHotTagLayoutAndroidVISIBLEGONE = commentIsLastCommentFlag1 ? View.VISIBLE : View.GONE;

                    // read comment.userType == 2
                    commentUserTypeInt2 = (commentUserType) == (2);
            // liked state of comment.commentId
            commentLiked = LinkNavigator.isLiked(commentCommentId);
            // full url of comment.userHeadurl
            commentUserHeadurl = LinkNavigator.toFullUrl(commentUserHeadurl);
            // formatted comment.praise
            commentPraise = LinkNavigator.formatCount((Object) commentPraise);
            if((dirtyFlags & 0x5) != 0) {
                // Only userType 2 shows the author badge; 0, 1 or any other value hides it with
                // GONE.
                if(commentUserTypeInt2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5) != 0) {
                if(commentLiked) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read comment.userType == 2 ? View.VISIBLE : View.GONE
                commentUserTypeInt2ViewVISIBLEViewGONE = commentUserTypeInt2 ? View.VISIBLE : View.GONE;


                    // liked ? @drawable/story_comment_like : @drawable/story_comment_nolike
                    likeIconAndroidDrawableStoryCommentLikeLikeIconAndroidDrawableStoryCommentNolike = commentLiked ? android.databinding.DynamicUtil.getDrawableFromResource(likeIcon, R.drawable.story_comment_like) : android.databinding.DynamicUtil.getDrawableFromResource(likeIcon, R.drawable.story_comment_nolike);
        }
        // Only a full invalidate attaches the three listeners.
        if ((dirtyFlags & 0x4) != 0) {

            this.likeIcon.setOnClickListener(mCallback2);
            this.contentLayout.setOnClickListener(mCallback1);
            this.hotTagLayout.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x5) != 0) {

            // The drawable was resolved from the like icon's own context, so the like and nolike
            // images swap with the liked state computed above.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeIcon, likeIconAndroidDrawableStoryCommentLikeLikeIconAndroidDrawableStoryCommentNolike);
            this.authorBadge.setVisibility(commentUserTypeInt2ViewVISIBLEViewGONE);
            this.hotTagLayout.setVisibility(commentIsLastCommentInt1VISIBLEHotTagLayoutAndroidVISIBLEGONE);
            // The avatar gets the URL after toFullUrl has rewritten it, not the raw userHeadurl.
            BaseViewModel.loadCircle(this.avatar, commentUserHeadurl, 1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, commentComment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.viewAllText, commentTotalLastComment);
            // Shows the praise string returned by formatCount, not the raw value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.praiseText, commentPraise);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, commentNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, commentTime);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case reads mCommentPresenter at click time and does nothing when it is null.
        switch(sourceId) {
            case 2: {
                // commentPresenter
                com.dallera.lzh.presenter3.CommentPraisePresenter commentPresenter = mCommentPresenter;
                // comment
                com.dallera.common.bean.Comment comment = mComment;
                // commentPresenter != null
                boolean commentPresenterJavaLangObjectNull = false;

                commentPresenterJavaLangObjectNull = (commentPresenter) != (null);
                if(commentPresenterJavaLangObjectNull) {
                    // The like icon passes the tapped view first and the comment second, so the
                    // argument order differs from the address presenters' toggleDefault.
                    commentPresenter.toggleLike(callbackArg_0, comment);
                }
                break;
            }
            case 3: {
                // commentPresenter
                com.dallera.lzh.presenter3.CommentPraisePresenter commentPresenter = mCommentPresenter;
                // commentPresenter != null
                boolean commentPresenterJavaLangObjectNull = false;

                commentPresenterJavaLangObjectNull = (commentPresenter) != (null);
                if(commentPresenterJavaLangObjectNull) {
                    // Source 3 is the hot-tag layout; its call takes no comment, so mComment is
                    // not read here.
                    commentPresenter.release();
                }
                break;
            }
            case 1: {
                // commentPresenter
                com.dallera.lzh.presenter3.CommentPraisePresenter commentPresenter = mCommentPresenter;
                // comment
                com.dallera.common.bean.Comment comment = mComment;
                // commentPresenter != null
                boolean commentPresenterJavaLangObjectNull = false;

                commentPresenterJavaLangObjectNull = (commentPresenter) != (null);
                if(commentPresenterJavaLangObjectNull) {
                    // Source 1 is the whole row layout, which hands the current comment to
                    // showComment, even when it is null.
                    commentPresenter.showComment(comment);
                }
                break;
            }
        }
    }
    public static ItemUnclickCommentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, exactly as spelled here; any other tag throws
        // with the found tag in the message.
        if (!"layout/item_unclick_commemt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUnclickCommentBinding(bindingComponent, view);
    }
}
