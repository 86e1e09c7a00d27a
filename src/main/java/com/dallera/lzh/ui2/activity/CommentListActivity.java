/*
 * Shows a paged list of comments for one target, chosen by a type code and an id from the intent.
 * isIntentInvalid resolves the CommentType that supplies the title and the listComments call, and
 * getCall remembers the requested page. onDataLoaded uses only the first page to fill a header
 * with the hot-comment count or the total count. When hot comments exist, a scroll listener
 * switches that header between hot and latest as the list moves.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrelin.fastandroiddev3.base.BaseListActivity;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ItemType;
import com.dallera.common.bean.Comment;
import com.dallera.common.model.CommentListModel;
import com.dallera.common.type.CommentType;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityCommentListBinding;
import com.dallera.lzh.presenter3.CommentPraisePresenter;

public class CommentListActivity extends BaseListActivity<ActivityCommentListBinding, Comment, CommentListModel> {

    private int commentType;
    private long targetId;
    /**
     * Set in isIntentInvalid, where a null value marks the intent invalid, so later methods use it
     * without a check.
     */
    public CommentType commentRepository;

    private CommentPraisePresenter adapter;

    /**
     * hotCommentCount and totalCommentCount feed the header label, and page is the last page
     * number passed to getCall.
     */
    private int hotCommentCount, totalCommentCount, page;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public ItemType getItemType() {
        // Created here or in afterCreate, whichever runs first, so both share one presenter
        // instance.
        if (adapter == null) adapter = new CommentPraisePresenter(this);
        return ItemType.of(R.layout.item_comment, 15).add(16, adapter);
    }

    @Override
    public retrofit2.Call<CommentListModel> getCall(int i1) {
        // Stored so that onDataLoaded can tell a first-page response from later ones.
        page = i1;
        return commentRepository.listComments(targetId, i1);
    }

    @Override
    public void onDataLoaded(CommentListModel model) {
        // Only the first page updates the header; later pages leave the label as it is.
        if (page != 1) return;
        if (model == null || binding == null) return;
        if (model.getList() == null || model.getList().isEmpty()) return;

        binding.hotCommentLayout.setVisibility(View.VISIBLE);

        // records is the total count, shown when there are no hot comments or once the list has
        // scrolled past them.
        totalCommentCount = model.records;
        //has hot comments
        if (model.hotComments != null && !model.hotComments.isEmpty()) {
            binding.tvCommentLabel.setText("热门评论");
            hotCommentCount = model.hotComments.size();
            binding.tvCommentNumber.setText("" + hotCommentCount);
            // The listener is added only in the hot-comment case, because without hot comments the
            // label never needs to change.
            addScrollListener();
        } else {
            binding.tvCommentLabel.setText("最新评论");
            binding.tvCommentNumber.setText("" + totalCommentCount);
        }

    }

    @Override
    public void afterCreate() {

        if (adapter == null) adapter = new CommentPraisePresenter(this);
        binding.titleBar.getViewModel().title.set(commentRepository.getLabel());

        binding.addCommentView.setTargetId(targetId).setCommentType(commentType);

    }

    //add scroll listener to update comment count text
    private void addScrollListener() {

        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView IRecyclerView, int i1, int i2) {
                super.onScrolled(IRecyclerView, i1, i2);
                updateTitleByScroll(IRecyclerView);
            }
        };

        recyclerView.recyclerView.addOnScrollListener(listener);
    }

    private void updateTitleByScroll(RecyclerView IRecyclerView) {

        if (IRecyclerView == null || binding == null) return;

        LinearLayoutManager layoutManager = (LinearLayoutManager) IRecyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();

        // With hotCommentCount = 3, first positions 0 to 3 show the hot label with 3. Positions
        // above 4 show the latest label with the total, and position exactly 4 keeps whichever
        // label is already shown.
        if (first > hotCommentCount + 1) {
            binding.tvCommentLabel.setText("最新评论");
            binding.tvCommentNumber.setText("" + totalCommentCount);
        } else if (first < 1 + hotCommentCount){
            binding.tvCommentLabel.setText("热门评论");
            binding.tvCommentNumber.setText("" + hotCommentCount);
        }
    }

    @Override
    public synchronized View getEmptyView() {
        // Inflates the stub once and caches it in emptyView, so later calls return the cached
        // view.
        if (emptyView == null && binding != null && binding.noDataStub != null) {
            emptyView = binding.noDataStub.getViewStub().inflate();
            setEmptyImage(R.mipmap.empty_comment);
            setEmptyText("还没有评论，快写下你的想法吧");
        }
        return emptyView;
    }

    @Override
    public IRecyclerView getRecyclerView() {
        return binding.commentList;
    }

    // returns true when the intent lacks a valid comment type or target id
    @Override
    public boolean isIntentInvalid() {

        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("type")) return true;
        commentType = bundle.getInt("type");
        // getLong yields 0 when "id" is missing, which then fails the targetId < 1 check below.
        targetId = bundle.getLong("id");
        commentRepository = CommentType.fromCode(commentType);
        return commentRepository == null || targetId < 1;
    }
}
