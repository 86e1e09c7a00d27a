/*
 * Android data binding for one comment row. It shows a comment's text and a head image, loaded as
 * a circle from the full URL that LinkNavigator builds from headUrl. setComment registers the
 * comment as observable slot 0, stores it, sets bit 0x1 and requests a rebind. A change of the
 * whole comment object also sets 0x1, and invalidateAll sets 0x4. executeBindings rewrites both
 * views when either bit is present.
 */
package com.dallera.lzh.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.CrowdFundingList;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.CrowdfundingNavigator;

public class DingzhiCommentBinding extends android.databinding.ViewDataBinding {

        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds;
        static {
            // No views are looked up by id; all three are found through their binding tags.
            sViewsWithIds = null;
        }
        // views
        public final TextView tvComment;
        public final RelativeLayout layoutRoot;
        public final ImageView imgHead;
        // variables
        private CrowdFundingList.CommentBean comment;
        private long mDirtyFlags = -1L;

        public DingzhiCommentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root, 1);
            // Slot 0 is the root, 1 the head image and 2 the comment text.
            final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
            this.tvComment = (TextView) bindings[2];
            this.tvComment.setTag(null);
            this.layoutRoot = (RelativeLayout) bindings[0];
            this.layoutRoot.setTag(null);
            this.imgHead = (ImageView) bindings[1];
            this.imgHead.setTag(null);
            setRootTag(root);
            invalidateAll();
        }
        @Override
        public void invalidateAll() {
                synchronized(this) {
                        mDirtyFlags = 0x4l;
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
                switch (variableId) {

                    // Id 16 is accepted but nothing is stored; setPresenter below likewise keeps
                    // nothing.
                    case 16 :
                        break;
                    // Id 19 goes through setComment, so setting by id and the setter behave the
                    // same.
                    case 19 :
                        {
                            setComment((CrowdFundingList.CommentBean) variable);
                        }
                        break;
                    default:
                        variableSet = false;
                }
            return variableSet;
        }

        public void setPresenter(CrowdfundingNavigator Presenter) {
        }
        public void setComment(CrowdFundingList.CommentBean Comment) {
            // Registering before storing moves the change listener from any earlier comment to
            // this one at slot 0, so its changes reach onFieldChange.
            updateRegistration(0, Comment);
            this.comment = Comment;
            synchronized(this) {
                mDirtyFlags |= 0x1l;
            }
            notifyPropertyChanged(19);
            super.requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                switch (localFieldId) {
                    case 0 :
                        return onCommentFieldChanged((CrowdFundingList.CommentBean) object, fieldId);
                }
            return false;
        }
        private boolean onCommentFieldChanged(CrowdFundingList.CommentBean object, int fieldId) {
            switch (fieldId) {
                // Field id 0 means the whole object changed; any other field id is ignored and
                // returns false.
                case 0: {
                    synchronized(this) {
                        mDirtyFlags |= 0x1l;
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
                    // Taking and clearing the flags in one locked step keeps a setComment made
                    // during binding for the next pass.
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0;
                }
            CrowdFundingList.CommentBean commentCommentBean = this.comment;
            java.lang.String imgHeadCircleUrlLinkNavigatorToFullUrlCommentHeadUrl = null;
            java.lang.String commentComment = null;
            // Mask 0x5 covers the comment bit 0x1 and the invalidate bit 0x4. Example: after
            // setComment the flags are 0x1, and 0x1 & 0x5 is 1, so the values are read.
            if ((dirtyFlags & 0x5l) != 0) {


                    // With a null comment both values stay null, so the text is set to null and
                    // toFullUrl receives null.
                    if (commentCommentBean != null) {
                        // read comment.headUrl
                        imgHeadCircleUrlLinkNavigatorToFullUrlCommentHeadUrl = commentCommentBean.headUrl;
                        // read comment.comment
                        commentComment = commentCommentBean.comment;
                    }


                    // read LinkNavigator.toFullUrl(comment.headUrl)
                    imgHeadCircleUrlLinkNavigatorToFullUrlCommentHeadUrl = LinkNavigator.toFullUrl(imgHeadCircleUrlLinkNavigatorToFullUrlCommentHeadUrl);
            }
            // Same mask as above, so the views are written exactly when the values were just read.
            if ((dirtyFlags & 0x5l) != 0) {

                TextViewBindingAdapter.setText(this.tvComment, commentComment);
                BaseViewModel.loadCircle(this.imgHead, imgHeadCircleUrlLinkNavigatorToFullUrlCommentHeadUrl, 1);
            }
        }
        public static DingzhiCommentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
            // Throws when the view's tag is not this comment item layout's tag.
            if (!"layout/item_dingzhi_comment_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new DingzhiCommentBinding(bindingComponent, view);
        }
    }
