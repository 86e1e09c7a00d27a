/*
 * Pages a crowdfunding list, filtered by an optional tagId argument, into item_dingzhi_on rows.
 * When a row has at least two carousel comments, a CarouselSwitcher alternates them through two
 * comment views. One lazily created CrowdfundingNavigator is bound as the presenter of every row
 * and of each comment. afterCreate adds an 88dp footer. It also adds a scroll listener that adds
 * up vertical scroll distance, shows or hides a back-to-top image from that total, and makes a
 * click on the image scroll the list to the top.
 */
package com.dallera.lzh.ui2.fragment;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import com.talrelin.fastandroiddev3.common.util.CarouselSwitcher;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.AdapterBuilder;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.dallera.common.bean.CrowdFundingList;
import com.dallera.common.model.CrowdfundingListModel;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.FragmentDingzhiBinding;
import com.dallera.lzh.databinding.DingzhiCommentBinding;
import com.dallera.lzh.databinding.ItemDingzhiOnBinding;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.CrowdfundingNavigator;
import com.dallera.order.api.CrowdfundingApi;

import retrofit2.Call;

public class CrowdfundingFragment extends BaseListFragment<FragmentDingzhiBinding, CrowdFundingList, CrowdfundingListModel> {

    public int page = 1;

    /**
     * Read from the arguments on the first getCall and kept; missing arguments or a missing key
     * give an empty string, which is then sent as the filter.
     */
    private String tagId;
    /**
     * Built by getAdapterBuilder or afterCreate, whichever runs first, so the rows and the comment
     * bindings share one instance.
     */
    protected CrowdfundingNavigator presenter;

    @Override
    public AdapterBuilder getAdapterBuilder() {

        if (presenter == null) {
            presenter = new CrowdfundingNavigator(this);
        }
        AdapterBuilder builder = AdapterBuilder.create(R.layout.item_dingzhi_on, 19);
        builder.addVariable(16, presenter).setOnBindListener(new AdapterBuilder.OnBindListener() {
            @Override
            public <T> void onBind(T data, int position, ViewDataBinding binding) {
                if (data instanceof CrowdFundingList && binding instanceof ItemDingzhiOnBinding) {
                    bindCarouselComments((CrowdFundingList) data, (ItemDingzhiOnBinding) binding);
                }
            }
        });
        return builder;
    }

    private void bindComment(DingzhiCommentBinding binding, CrowdFundingList.CommentBean bean, long crowdFundingId){
        // This writes the parent id into the comment bean itself, so the comment carries it when
        // the presenter handles a click. executePendingBindings applies the change at once, which
        // makes a carousel switch show the new comment right away.
        bean.crowdfundingId = crowdFundingId;
        binding.setComment(bean);
        binding.setPresenter(presenter);
        binding.executePendingBindings();
    }

    // two comment views take turns showing the item's comments
    private void bindCarouselComments(CrowdFundingList data, ItemDingzhiOnBinding binding){

        int length = data.carouselComments == null ? 0 : data.carouselComments.size();
        // With fewer than two comments the method returns before touching either comment view or
        // the row's switcher.
        if (length < 2){
            return;
        }

        final DingzhiCommentBinding binding1 = binding.commentBinding;
        final DingzhiCommentBinding binding2 = binding.hotCommentBinding;

        final View view1 = binding1.getRoot(), view2 = binding2.getRoot();

        final CrowdFundingList dataBuffer = data;

        // Before any switch happens, comments 0 and 1 fill the two views.
        bindComment(binding1, dataBuffer.carouselComments.get(0), dataBuffer.crowdfundingId);
        bindComment(binding2, dataBuffer.carouselComments.get(1), dataBuffer.crowdfundingId);

        // the carousel is set up only once per view
        CarouselSwitcher carouselBanner;
        // The switcher is stored as a tag on view1. A recycled row reuses the switcher it already
        // has, and only the count and the listener are replaced so they point at the current data.
        if (view1.getTag(R.string.common_tag) instanceof CarouselSwitcher){
            carouselBanner = (CarouselSwitcher) view1.getTag(R.string.common_tag);
        } else {
            carouselBanner = new CarouselSwitcher(view1, view2);
        }
        carouselBanner.setCount(length);
        final int finalLength = length;
        carouselBanner.setOnSwitchListener(new CarouselSwitcher.OnSwitchListener() {
            @Override
            public void onSwitch(View view, int position) {
                // Positions outside 0..length-1 and a null view are ignored, so a stale position
                // can never index past the current list.
                if (position >= finalLength || view == null || position < 0){
                    return;
                }
                // The comment goes into the binding whose root the switcher handed over. Example:
                // with three comments, a switch to position 2 on view1 binds comment 2 into
                // binding1.
                DingzhiCommentBinding target = binding2;
                if (view == view1){
                    target = binding1;
                }
                bindComment(target, dataBuffer.carouselComments.get(position), dataBuffer.crowdfundingId);
            }
        });

        view1.setTag(R.string.common_tag, carouselBanner);
    }

    @Override
    public Call<CrowdfundingListModel> getCall(int pageNum) {

        if (tagId == null) {
            // getString with a default returns "" when the key is missing, so tagId is never null
            // after this line and later pages reuse it.
            tagId = arguments == null ? "" : arguments.getString("tagId", "");
        }
        return HttpClient.create(CrowdfundingApi.class).getCrowdfundingList( pageNum, tagId);
    }

    @Override
    public IRecyclerView getRecyclerView() {

        return binding.recyclerView;
    }

    @Override
    public void afterCreate() {
        // This turns off the base class's autoRefresh flag before the list is set up.
        autoRefresh = false;
        if (presenter == null) {
            presenter = new CrowdfundingNavigator(this);
        }
        // This converts 88dp to pixels; at density 2.0 it gives 176.
        int footHeight = (int) (88 * getResources().getDisplayMetrics().density);
        // The view is inflated without a parent, so the width and height are set explicitly before
        // it is added as the footer.
        View view = LayoutInflater.from(context).inflate(R.layout.item_discovery_bottom, null, false);//初始化footer布局
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iRecyclerView.addFooterView(view);
        iRecyclerView.setFooterHintHeight(footHeight);
        if (binding.imageView != null) {
            binding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iRecyclerView == null) {
                        return;
                    }
                    if (iRecyclerView.recyclerView != null) {
                        LinkNavigator.scrollToTop(iRecyclerView.recyclerView);
                    }
                }
            });
        }

        if (iRecyclerView.recyclerView != null) {
            iRecyclerView.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // scrollOffset adds up dy from every scroll event after the listener is added,
                    // so it is the total vertical distance that decides whether the back-to-top
                    // image shows.
                    scrollOffset += dy;

                    if (binding != null && binding.imageView != null){
                        LinkNavigator.updateBackToTopVisibility(recyclerView, scrollOffset, binding.imageView);
                    }
                }
            });
        }
    }

    private float scrollOffset;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dingzhi;
    }
}
