/*
 * Shows the paged crowdfunding list: fetchPage requests pages filtered by a tag id read once from
 * the fragment arguments, and each row is bound with item_dingzhi_on and the shared
 * CrowdfundingNavigator. Rows with at least two carousel comments get a ViewCarousel that
 * alternates two comment views, rebinding whichever view is switched in. initView turns off
 * autoRefresh, adds a bottom footer and wires the back-to-top button to a running scroll distance.
 */
package com.dallera.lzh.ui2.fragment;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.util.common.ViewCarousel;
import com.dallera.common.bean.CrowdFundingList;
import com.dallera.common.model.CrowdfundingListModel;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.DingzhiCommentBinding;
import com.dallera.lzh.databinding.FragmentDingzhiBinding;
import com.dallera.lzh.databinding.ItemDingzhiOnBinding;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.CrowdfundingNavigator;
import com.dallera.order.api.CrowdfundingApi;

import retrofit2.Call;

public class CrowdfundingListFragment extends BaseListFragment<FragmentDingzhiBinding, CrowdFundingList, CrowdfundingListModel> {

    public int page = 1;
    /**
     * Shared handler for rows, comment views and the subclass's header rows; whichever of
     * createAdapter or initView runs first creates it.
     */
    protected CrowdfundingNavigator adapter;
    private float scrollDistance;

    @Override
    public BindingInfo createAdapter() {
        if (adapter == null)adapter = new CrowdfundingNavigator(this);
        BindingInfo adapter = BindingInfo.create(R.layout.item_dingzhi_on, 19);
        // The local BindingInfo named adapter shadows the field, so this.adapter is needed to
        // reach the navigator.
        adapter.addVariable(16, this.adapter);
        // The base binding fills the row; this hook adds the comment carousel only when both the
        // data and the row binding have the expected types.
        adapter.setOnBindListener(new BindingInfo.OnBindListener() {
            @Override
            public <T> void onBind(T data, int position, ViewDataBinding holder) {
                if (data instanceof CrowdFundingList && holder instanceof ItemDingzhiOnBinding){
                    bindCarousel((CrowdFundingList) data, (ItemDingzhiOnBinding) holder);
                }
            }
        });
        return adapter;
    }

    /**
     * Stamps the crowdfunding id onto the comment object, then runs the bindings at once with
     * executePendingBindings so a switched-in view shows the new comment immediately.
     */
    private void bindComment(final DingzhiCommentBinding binding, CrowdFundingList.CommentBean comment,long id){
        comment.crowdfundingId = id;
        binding.setComment(comment);
        binding.setPresenter(adapter);
        binding.executePendingBindings();
    }

    private void bindCarousel(final CrowdFundingList data,ItemDingzhiOnBinding binding){
        // Null comments count as 0; with 0 or 1 comment nothing is bound and no carousel is set
        // up.
        final int size = data.carouselComments == null ? 0 : data.carouselComments.size();
        if (size < 2){
            return;
        }
        final DingzhiCommentBinding commentBinding = binding.commentBinding;
        final DingzhiCommentBinding hotCommentBinding = binding.hotCommentBinding;
        final View view1 = commentBinding.getRoot();
        final View view2 = hotCommentBinding.getRoot();

        // The first two comments fill the views at once: index 0 in the first, index 1 in the
        // second.
        bindComment(commentBinding,data.carouselComments.get(0), data.crowdfundingId);
        bindComment(hotCommentBinding,data.carouselComments.get(1), data.crowdfundingId);

        // The tag holds this view's carousel, so recycled rows reuse it instead
        // of getting a second one. The size and listener follow the item bound now.
        Object tag = view1.getTag(R.string.common_tag);
        ViewCarousel carousel;
        if (tag instanceof ViewCarousel){
            carousel = (ViewCarousel) tag;
        } else {
            carousel = new ViewCarousel(view1, view2);
            view1.setTag(R.string.common_tag, carousel);
        }
        carousel.setCount(size);
        carousel.setOnSwitchListener(new ViewCarousel.OnSwitchListener() {
            @Override
            public void onSwitch(View view, int i) {
                // Indexes are checked against the size captured for this row; e.g. with 3 comments
                // index 2 is bound and index 3 is ignored. The switched view picks which of the
                // two bindings receives the comment.
                if (i >= size || view == null || i < 0)return;
                DingzhiCommentBinding target = view == view1 ? commentBinding : hotCommentBinding;
                bindComment(target, data.carouselComments.get(i), data.crowdfundingId);
            }
        });
    }

    @Override
    public Call<CrowdfundingListModel> fetchPage(int page) {
        // Read from the arguments only on the first call and then reused; a missing bundle or key
        // gives an empty string, which is still sent.
        if (tagId == null){
            tagId = arguments == null ? "" : arguments.getString("tagId","");
        }
        return HttpClient.create(CrowdfundingApi.class).getCrowdfundingList(page, tagId);
    }

    private String tagId;

    @Override
    public int getLayout() {
        return R.layout.fragment_dingzhi;
    }

    @Override
    public IRecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void initView() {
        // Turns off the base class's automatic refresh for this list and for
        // CrowdfundingIndexFragment, which calls this first.
        autoRefresh = false;

        if (adapter == null)adapter = new CrowdfundingNavigator(this);


        // 88 dp converted to pixels, e.g. 264 at density 3.0; used as the footer hint height.
        int padding = (int) (getResources().getDisplayMetrics().density * 88.0F);
        View bottom = LayoutInflater.from(context).inflate(R.layout.item_discovery_bottom,null,false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of its content.
        bottom.setLayoutParams(new LinearLayout.LayoutParams(-1,-2));
        iRecyclerView.addFooterView(bottom);
        iRecyclerView.setFooterHintHeight(padding);

        if (binding.imageView != null){
            binding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkNavigator.scrollToTop(iRecyclerView.recyclerView);
                }
            });
        }

        if (iRecyclerView.recyclerView != null){
            iRecyclerView.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Accumulates net vertical scroll since the listener was attached, e.g. +500
                    // then -200 gives 300.
                    scrollDistance += dy;
                    Log.e("aaaa", "" + scrollDistance);
                    LinkNavigator.updateBackToTopVisibility(recyclerView,scrollDistance,binding.imageView);
                }
            });
        }
    }
}
