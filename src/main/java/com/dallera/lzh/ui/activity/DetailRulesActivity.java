/*
 * Shows reward entries, each with an avatar, phone text and status text, fetched through UserApi
 * into a recycler list that has a fixed header and a footer empty view. afterCreate adds both
 * views. beforeSuccess shows the footer only when the response has no entries. afterSuccess then
 * switches off paging and pull-to-refresh, so the list stays as the first load left it.
 */
package com.dallera.lzh.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.talrelin.fastandroiddev.base.BaseListActivity;
import com.talrelin.fastandroiddev.irecyclerview.BaseRecyclerAdapter;
import com.talrelin.fastandroiddev.irecyclerview.CommonHolder;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.dallera.lzh.R;
import com.dallera.lzh.model.DetailRuleModel;
import com.dallera.lzh.net.UserApi;

import java.util.List;

public class DetailRulesActivity extends BaseListActivity<DetailRuleModel.rewardFromBean> {

    @Bind(R.id.label)
    TextView label;
    private View emptyView;

    @Override
    public Class getType() {
        return DetailRuleModel.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_rule;
    }

    @Override
    public void afterCreate() {
        label.setText("详细规则");
        // Inflated with no parent and added as the list header before the footer below.
        mIRecyclerView.addHeaderView(LayoutInflater.from(mContext).inflate(R.layout.view_detail_rule_top,null));
        mIRecyclerView.setAutoRefresh(false);
        emptyView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_empty_detail_rule, null);
        // The empty view stays in the list as a footer; beforeSuccess only shows or hides it.
        mIRecyclerView.addFooterView(emptyView);
    }

    @Override
    public void beforeSuccess(Object o, String resp) {
        // Skips responses of other types, and any call made before afterCreate has created
        // emptyView.
        if (o instanceof DetailRuleModel && emptyView != null) {
            DetailRuleModel model = (DetailRuleModel) o;
            // Null or empty data shows the footer; an empty list gives VISIBLE, and one or more
            // entries give GONE.
            emptyView.setVisibility(model.getData() == null ||
                    model.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void afterSuccess() {
        // Runs after every successful load, so no further page is requested and the list cannot be
        // pulled to refresh.
        mIRecyclerView.setHasMore(false);
        mIRecyclerView.setCanRefresh(false);
    }

    @Override
    public boolean getMoreData() {
        return UserApi.fetchInviteDetail(getTAG(), pageNo, httpListener);
    }

    @Override
    public BaseRecyclerAdapter<DetailRuleModel.rewardFromBean> buildAdapter(Context context, List<DetailRuleModel.rewardFromBean> list) {
        return new RulesAdapter(list,context);
    }

    private static class RulesAdapter extends BaseRecyclerAdapter{

        @Override
        public void createView(CommonHolder holder,Object o) {
            bindReward(holder, (DetailRuleModel.rewardFromBean) o);
        }

        public RulesAdapter(List list, Context context) {
            super(list, context);
        }

        @Override
        public CommonHolder createViewHolder(Context context, ViewGroup viewGroup) {
            CommonHolder holder = CommonHolder.create(R.layout.item_detail_rules, context, viewGroup);
            // The placeholder tag is set once, when the holder is created, not on each bind.
            holder.getView(R.id.header).setTag(R.string.glide_tag_placeholder, R.mipmap.my_head);
            return holder;
        }

        public void bindReward(CommonHolder holder, DetailRuleModel.rewardFromBean bean) {
            // Each avatar is requested at 64 by 64 from bean.headurl.
            ImageLoader.load((ImageView) holder.getView(R.id.header), bean.headurl, 64, 64);
            holder.setText(R.id.phone, bean.phone);
            holder.setText(R.id.status, bean.orderFlagDesc);
        }
    }
}
