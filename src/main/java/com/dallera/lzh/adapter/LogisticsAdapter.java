/*
 * Shows a delivery list in which each row is one parcel with a nested list of its tracking steps.
 * The outer adapter builds each row's nested list once, with scrolling turned off. It then decides
 * visibility from how many parcels there are and from the per-parcel _showDetail flag kept on the
 * WuLiuBean. Each parcel's TraceAdapter is cached on its bean, so a recycled row reuses it instead
 * of rebuilding it. The flag and the cached adapter live on the data rather than on the view, so a
 * parcel's expand state and step order survive view recycling and itemChanged rebinds.
 */
package com.dallera.lzh.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrelin.fastandroiddev.irecyclerview.BaseRecyclerAdapter;
import com.talrelin.fastandroiddev.irecyclerview.CommonHolder;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.dallera.common.bean.WuLiuDetailBean;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.WuLiuBean;
import com.dallera.lzh.helper.LinkNavigator;

import java.util.Collections;
import java.util.List;

public class LogisticsAdapter extends BaseRecyclerAdapter {

    public LogisticsAdapter(List dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public CommonHolder createViewHolder(Context context, ViewGroup parent) {

        CommonHolder holder = CommonHolder.create(R.layout.item_wuliu_list, context, parent);
        RecyclerView list = (RecyclerView) holder.getView(R.id.wuliuDetailList);
        // The nested list refuses vertical scrolling, so a drag inside it is left to the outer
        // list and the tracking steps scroll with the whole page.
        list.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;//屏蔽掉RecyclerView的滚动事件
            }
        });
        return holder;
    }

    @Override
    public void createView(CommonHolder holder, Object oo) {
        WuLiuBean bean = (WuLiuBean) oo;
        bindLogistics(holder, bean);
    }

    public void bindLogistics(final CommonHolder holder, final WuLiuBean bean){

        // With a single parcel the details are forced open and the toggle is hidden, so the user
        // cannot collapse them. Setting the flag on the bean keeps the following branch showing
        // the nested list.
        if (getDataSize() == 1){
            bean._showDetail = true;
            holder.setVisible(R.id.showDetail, false);
            holder.setVisible(R.id.removeIfOnlyOneItem, false);
            holder.setVisible(R.id.removeIfNotShowDetail, false);
        }else {
            holder.setVisible(R.id.showDetail, true);
        }

        bindTraces((RecyclerView) holder.getView(R.id.wuliuDetailList), bean);//设置adapter

        // The toggle flips the flag on the bean and asks for this row to be rebound. The display
        // branch below then switches the list, label and icon, so the visible state always comes
        // from the bean, never from the click itself.
        holder.setOnClickListener(R.id.showDetail, new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                bean._showDetail = !bean._showDetail;
                itemChanged(holder.getItemPosition());
            }
        });

        if (bean._showDetail){//显示详情
            holder.setVisible(R.id.wuliuDetailList, true);
            holder.setText(R.id.showOrHideDetail, "收起");
            holder.setImageResource(R.id.showOrHideIcon, R.mipmap.hide_wuliu_detail);
            holder.setVisible(R.id.removeIfNotShowDetail, true);
        }else {
            holder.setVisible(R.id.wuliuDetailList, false);
            holder.setText(R.id.showOrHideDetail, "查询");
            holder.setImageResource(R.id.showOrHideIcon, R.mipmap.show_wuliu_detail);
            holder.setVisible(R.id.removeIfNotShowDetail, false);
        }

        // The parcel number, its divider and the remark are shown only when there are two or more
        // parcels.
        if (getDataSize() < 2){//只有一条数据的时候不显示订单号等信息
            holder.setVisible(R.id.wuliuOrder, false);
            holder.setVisible(R.id.wuliuOrderLine, false);
            holder.setVisible(R.id.goodsInfo, false);
            holder.setVisible(R.id.goodsInfoTemp, false);
        }else {//多条数据
            holder.setVisible(R.id.wuliuOrder, true);
            holder.setVisible(R.id.wuliuOrderLine, true);
            holder.setVisible(R.id.goodsInfo, true);
            holder.setVisible(R.id.goodsInfoTemp, true);
        }

        //以下 绑定数据
        holder.setText(R.id.wuliuOrder, "快递"+ StringUtils.formatNumber(holder.getItemPosition() + 1));//添加序号
        holder.setText(R.id.companyName, bean.logisticsName);
        holder.setText(R.id.wuliuNumber, bean.logisticsCode);
        holder.setText(R.id.goodsInfo, bean.remark);//描述
        ImageLoader.loadImage((ImageView) holder.getView(R.id.companyIcon), LinkNavigator.toFullUrl(bean.logisticsLogo),
                76, 76);
    }

    /**
     * Returns without touching the list when there are no traces, so whatever adapter the list
     * already has stays in place.
     */
    private void bindTraces(RecyclerView list, WuLiuBean bean){
        if (list == null || bean == null || bean.traces == null || bean.traces.isEmpty())
            return;
        TraceAdapter adapter = bean._adapter;
        if (adapter == null){
            // The traces are reversed in place only while no adapter is cached. Reversing on every
            // bind would flip the order back and forth each time the row is recycled. For example,
            // steps A, B, C become C, B, A once and then stay that way.
            Collections.reverse(bean.traces);//反转集合，只在首次创建adapter时反转
            adapter = new TraceAdapter(bean.traces, getContext());
            bean._adapter = adapter;
        }
        list.setAdapter(adapter);
    }


    /**
     * Binds one tracking step per row. Position 0 is styled as the current step and every later
     * row as a past step, so its look depends on the order set by the reversal above.
     */
    public static class TraceAdapter extends BaseRecyclerAdapter{

        TraceAdapter(List dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public CommonHolder createViewHolder(Context context, ViewGroup parent) {

            CommonHolder holder = CommonHolder.create(R.layout.item_wuliu_list_detail, context, parent);
            return holder;
        }

        @Override
        public void createView(CommonHolder holder, Object oo) {
            WuLiuDetailBean bean = (WuLiuDetailBean) oo;
            bindTrace(holder, bean);
        }

        public void bindTrace(CommonHolder holder, WuLiuDetailBean bean){
            // Hides the connecting line below the last step. With 3 steps, only position 2 matches
            // size minus 1.
            holder.setInvisible(R.id.bottom, holder.getItemPosition() == getDataSize() - 1);//最后一个不显示底部竖线

            if (holder.getItemPosition() == 0){//第一个
                holder.setTextColor(R.id.wuliuInfo, R.color.black);
                holder.setTextColor(R.id.time, R.color.black);
                holder.setInvisible(R.id.removeIfFirstItem, true);
                holder.setImageResource(R.id.icon, R.mipmap.icon_wuliu_current);
            }else {//其他
                // Every non-first row calls setVisible on this view, because a recycled holder may
                // have had it hidden while it sat at position 0.
                holder.setVisible(R.id.removeIfFirstItem, true);
                holder.setImageResource(R.id.icon, R.mipmap.icon_wuliu_past);
                holder.setTextColor(R.id.wuliuInfo, R.color.color_8f8e94);
                holder.setTextColor(R.id.time, R.color.color_8f8e94);
            }
            holder.setText(R.id.wuliuInfo, bean.acceptStation);//物流描述
            holder.setText(R.id.time, bean.acceptTime);//物流时间
        }
    }
}
