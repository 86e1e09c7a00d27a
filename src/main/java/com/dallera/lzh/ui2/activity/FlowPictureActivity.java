/*
 * Pages through the images of one flow. The flow id comes from the intent, and afterCreate binds
 * the presenter and requests the flow detail. When the response arrives, populateImages appends
 * the images to the pager, binds the detail model and starts the position counter. Each page
 * change recomputes the counter text and hands the current image to the presenter. flowDetail,
 * items and imageCount are state shared between the response callback and the counter.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.talrelin.fastandroiddev3.base.BasePagerActivity;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.dallera.common.api.FlowApi;
import com.dallera.common.model.FlowDetailModel;
import com.dallera.lzh.R;
import com.dallera.lzh.binding.ActivityFlowPictureBinding;
import com.dallera.lzh.presenter3.FlowPicturePresenter;
import com.dallera.lzh.ui.widget.HintAddCommentView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlowPictureActivity extends BasePagerActivity<ActivityFlowPictureBinding, FlowDetailModel.ImgsEntity> {

    /**
     * Read from the "id" extra; values below 1 are rejected.
     */
    private long flowId;
    /**
     * Set from the loaded image list and used as the denominator of the counter text.
     */
    private int imageCount;
    private FlowPicturePresenter adapter;
    public FlowDetailModel flowDetail;

    @Override
    public BindingInfo createPagerInfo() {

        // Lazily created here or in afterCreate, whichever runs first, so both use the same
        // presenter.
        if (adapter == null) adapter = new FlowPicturePresenter(this);

        return BindingInfo.fromLayout(R.layout.item_flow_picture, 19).addVariable(16, adapter);
    }

    @Override
    public ViewPager getViewPager() {
        return ((ActivityFlowPictureBinding) dataBinding).viewPager;
    }

    private void requestFlowDetail() {

        sendRequest(new Callback<FlowDetailModel>() {
            @Override
            public void onResponse(Call<FlowDetailModel> call, Response<FlowDetailModel> response) {

                // A null response or body leaves flowDetail null, and populateImages then returns
                // without touching the pager.
                flowDetail = response == null ? null : response.body();
                populateImages();
            }

            @Override
            public void onFailure(Call<FlowDetailModel> call, Throwable t) {

            }
        }, HttpClient.create(FlowApi.class).getFlowDetail(flowId));
    }

    private void populateImages() {

        // Nothing is shown unless the activity, pager adapter, detail, flow and image list are all
        // present.
        if (activity == null || pagerAdapter == null || flowDetail == null || flowDetail.flow == null || flowDetail.flow.imgs == null )
            return;

        imageCount = flowDetail.flow.imgs.size();
        // Images are appended to items before the pager is told that its pages changed.
        items.addAll(flowDetail.flow.imgs);
        notifyPagesChanged();
        dataBinding.setModel(flowDetail);
        // The counter starts at the first page, as "1/n".
        updateCounter(0);
        if (adapter != null) adapter.refreshLikeIcon();
    }

    public FlowDetailModel.ImgsEntity getCurrentImage() {

        // Returns null until the binding, pager and items exist.
        if(dataBinding == null || ((ActivityFlowPictureBinding) dataBinding).viewPager == null || items == null ) return null;

        int current = ((ActivityFlowPictureBinding) dataBinding).viewPager.getCurrentItem();
        // Out-of-range positions, including any position when items is empty, give null.
        if (current < 0 || current >= items.size()) return null;
        return items.get(current);
    }

    @Override
    public boolean hasInvalidExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("id")) return true;

        flowId = bundle.getLong("id");

        // A missing or zero id, and any negative id, make the extras invalid.
        return flowId < 1;
    }

    private void updateCounter(int position) {

        FlowDetailModel.ImgsEntity entity = getCurrentImage();
        // For example, position 2 with 5 images gives "3/5".
        String current = (position + 1) + "/" + imageCount;
        if (adapter != null) adapter.bindImage(entity, current);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_picture;
    }

    @Override
    public void afterCreate() {
        super.afterCreate();
        if (adapter == null) adapter = new FlowPicturePresenter(this);
        dataBinding.setPresenter(adapter);
        // The request runs asynchronously, so the page listener and comment view below are set up
        // before the images arrive.
        requestFlowDetail();

        getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateCounter(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        HintAddCommentView view = ((ActivityFlowPictureBinding) dataBinding).commentLayout.commentView;
        if (view == null) return;
        // Points the comment box at this flow's id, with comment type 101.
        view.setTargetId(flowId).setCommentType(101);
    }
}
