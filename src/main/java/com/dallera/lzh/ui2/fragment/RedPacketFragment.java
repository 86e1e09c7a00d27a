/*
 * Lists one kind of coupon, chosen by the "type" argument and fetched page by page from
 * UserService.queryCoupons. isArgumentsInvalid stores type. getItemConfig uses it to choose the
 * item layout, and getCall sends it with every page number. binding.imageView serves as the
 * no-data view.
 */
package com.dallera.lzh.ui2.fragment;

import android.os.Bundle;
import android.view.View;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ItemConfig;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.FragmentRedPacketBinding;
import com.dallera.lzh.model.RedPacketModel;
import com.dallera.lzh.net.UserService;

import retrofit2.Call;

public class RedPacketFragment extends BaseListFragment<FragmentRedPacketBinding, RedPacketModel.CouponsEntity, RedPacketModel> {

    @Override
    public boolean isArgumentsInvalid() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("type")) {//获取数据类型
            type = arguments.getInt("type");
            // Only 1 to 3 are accepted, so for example 0 or 4 marks the arguments invalid, as does
            // a missing key.
            return type < 1 || type > 3;
        }else{
            return true;
        }
    }

    private int type;

    @Override
    public ItemConfig getItemConfig() {
        // Type 1 keeps the default layout.
        int layoutId = R.layout.item_red_packets;
        if (type == 2){//已使用
            layoutId = R.layout.item_red_packets_already_used;
        }else if (type == 3){//已过期
            layoutId = R.layout.item_red_packets_time_out;
        }
        return ItemConfig.create(layoutId,
                19);
    }

    @Override
    public Call<RedPacketModel> getCall(int pageNo) {
        // The same type goes with every page request, so all pages hold one kind of coupon.
        return HttpClient.getService(UserService.class).queryCoupons(pageNo,type);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_red_packet;
    }

    @Override
    public IRecyclerView getListView() {
        return binding.recyclerView;
    }

    @Override
    public View getNoDataView() {
        return binding.imageView;
    }
}
