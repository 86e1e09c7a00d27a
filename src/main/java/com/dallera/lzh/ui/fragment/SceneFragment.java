/*
 * Shows the commodities of one scene as a vertical list under a header that carries the scene's
 * picture, name and description. The scene id comes from the fragment arguments, is stored in
 * onViewCreated and is sent as sceneId in the request payload, and the base list fragment parses
 * the reply as a SceneCommodityList. On a successful reply, onBeforeSuccess fills the header views
 * from it, while the adapter binds each Commodity row and shifts positions by one when the header
 * is present. Tapping a row logs a statistics event and opens CommodityFragment with that
 * commodity's id.
 */
package com.dallera.lzh.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.Commodity;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.model.SceneCommodityList;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseRecyclerListFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.HeaderFooterRecyclerViewAdapter;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.ResUtil;
import com.dallera.lzh.utils.StatisticsUtil;

import java.lang.reflect.Type;

public class SceneFragment extends BaseRecyclerListFragment<Commodity>{

    /**
     * Argument key for the scene id; it is read with getInt, so callers must store it as an int.
     */
    public static final String BundleKeySceneId = "SceneId";
    /**
     * Scene id sent in the payload; it stays 0 if the fragment was given no arguments.
     */
    private int mSceneId;
    /**
     * Header row inflated from scene_header; onBeforeSuccess later fills its scene image, name and
     * description views.
     */
    private View mHeader;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSceneId = bundle.getInt(BundleKeySceneId);

            mHeader = View.inflate(getContext(), R.layout.scene_header, null);
            // The header is attached only if getRecyclerAdapter has already built the cached
            // adapter. Removing first means a second onViewCreated on the same adapter replaces
            // the header instead of adding another.
            if (mRecyclerViewAdapter != null) {
                mRecyclerViewAdapter.removeHeaderView();
                mRecyclerViewAdapter.addHeaderView(mHeader);
            }

            CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
            titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    backPressed();
                }
            });

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene;
    }

    @Override
    public Type getApiResponseType() {
        // The anonymous TypeToken subclass captures SceneCommodityList as the reply type, and the
        // instanceof check in onBeforeSuccess depends on the reply being parsed into it.
        return new TypeToken<SceneCommodityList>() {
        }.getType();
    }

    @Override
    protected int getListViewId() {
        return R.id.srv_commodity_list;
    }

    @Override
    protected ParamBuild payload() {
        // The request is the command path plus the stored scene id. If it is built before
        // onViewCreated has read the arguments, sceneId is sent as 0.
        return ParamBuild.create()
            .add("cmd", "/scene/commodity/list.do")
            .add("sceneId", mSceneId);
    }



    /**
     * Built once by getRecyclerAdapter and reused afterwards; onViewCreated uses it to put the
     * header in place.
     */
    private HeaderFooterRecyclerViewAdapter mRecyclerViewAdapter;

    @Override
    protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getRecyclerAdapter() {
        // Creates the adapter on the first call and returns that same instance on every later
        // call.
        return (this.mRecyclerViewAdapter != null) ? mRecyclerViewAdapter : (
            this.mRecyclerViewAdapter = new HeaderFooterRecyclerViewAdapter<CommodityHolder>() {

                @Override
                protected CommodityHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
                    View v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.scene_commodity_list_item, viewGroup, false);
                        return new CommodityHolder(v);
                }

                @Override
                protected void onBindItemViewHolder(CommodityHolder commodityHolder, int position) {

                    if (mDatas != null && mDatas.size() > 0) {
                        // the header occupies the first adapter position
                        if (hasHeader()) {
                            // Example: with a header, adapter position 1 becomes data index 0.
                            --position;
                        }

                        // After the header shift, a position at or past the end of the data binds
                        // nothing.
                        if(position < mDatas.size()) {
                            final Commodity commodity = mDatas.get(position);

                            // An empty image path clears the recycled view's previous image.
                            if (!TextUtils.isEmpty(commodity.getCommodityImg())) {
                                commodityHolder.mSimpleDraweeView.setImageURI(
                                    Uri.parse(LZHHelper.getHttpImgUrl(commodity.getCommodityImg())));
                            } else {
                                commodityHolder.mSimpleDraweeView.setImageURI((Uri) null);
                            }
                            commodityHolder.mTVCollect.setText(String.valueOf(commodity.getCollect()));
                            commodityHolder.mTVPrice.setText(
                                String.format(ResUtil.getString(R.string.price_format), commodity.getPrice()));
                            commodityHolder.mTVTitle.setText(commodity.getCommodityTitle());
                            // The listener is set again on every bind so a recycled row opens the
                            // commodity now bound to it, not the one it showed before.
                            commodityHolder.mContainer.setOnClickListener(new LimitClickOnClickListener() {
                                @Override
                                public void onLimitClick(View v) {
                                    StatisticsUtil.onEvent(getContext(), "discover_sence_commodity_click"
                                        , String.valueOf(commodity.getCommodityId()));
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("commodityId", commodity.getCommodityId());
                                    startFragment(CommodityFragment.class, bundle);
                                }
                            });
                        }
                    }
                }

                @Override
                protected int getListItemCount() {
                    // Counts commodities only, without the header; a null list counts as 0.
                    return mDatas != null ? mDatas.size() : 0;
                }
            }
        );
    }

    /**
     * Holds the views of one scene_commodity_list_item row, looked up once when the holder is
     * created so binds do not search the layout again.
     */
    class CommodityHolder extends RecyclerView.ViewHolder {

        public ViewGroup mContainer;
        public SimpleDraweeView mSimpleDraweeView;
        public TextView mTVPrice;
        public TextView mTVCollect;
        public TextView mTVTitle;
        public CommodityHolder(View itemView) {
            super(itemView);
            mContainer = (ViewGroup) itemView.findViewById(R.id.container);
            mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sd_commodity);
            mTVPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTVCollect = (TextView) itemView.findViewById(R.id.tv_collect);
            mTVTitle = (TextView) itemView.findViewById(R.id.tv_commodity_desc);
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void onBeforeSuccess(ApiRequest request, ApiResponse data) {
        // Runs the base handling first, then fills the header only when the reply was parsed as a
        // SceneCommodityList.
        super.onBeforeSuccess(request, data);
        if (data instanceof SceneCommodityList) {
            SceneCommodityList sceneCommodityList = (SceneCommodityList) data;
            SimpleDraweeView sdScene = (SimpleDraweeView) findViewById(R.id.sd_scene);
            // Each header view is looked up and null-checked separately, so a missing view or a
            // null big image leaves only that part of the header unchanged.
            if (sdScene != null && sceneCommodityList.getSceneBigImg() != null) {
                sdScene.setImageURI(Uri.parse(LZHHelper.getHttpImgUrl(sceneCommodityList.getSceneBigImg())));
            }
            TextView tvName = (TextView) findViewById(R.id.tv_scene_name);
            if (tvName != null) {
                tvName.setText(sceneCommodityList.getSceneName());
            }

            TextView tvDesc = (TextView) findViewById(R.id.tv_scene_desc);
            if (tvDesc != null) {
                tvDesc.setText(sceneCommodityList.getSceneDetailDesc());
            }
        }
    }
}
