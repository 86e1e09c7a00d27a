/*
 * Confirms an order for one item before purchase. It reads the item, number and flash-sale flag
 * from the intent, and sends users who are not logged in to the login page. Each load posts a
 * check message and the current address and coupon ids, then binds the address header, item list
 * and coupon footer from the reply. couponUserId, platCouponUserId and addressId are taken from
 * each reply and sent again on the next check. refreshOrderInfo and an address chosen through
 * onActivityResult go through the presenter, and refreshOrderInfo loads page 1 again.
 */
package com.dallera.lzh.ui2.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.talrelin.fastandroiddev3.base.BaseListActivity;
import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.bean.CommodityOrderCheckMessage;
import com.dallera.lzh.databinding.ActivityCommercialDetailConfirmBinding;
import com.dallera.lzh.databinding.CommercialDetailConfirmFooterBinding;
import com.dallera.lzh.databinding.CommercialDetailConfirmHeadBinding;
import com.dallera.lzh.presenter.GoodsDetailConfirmPresenter;
import com.dallera.lzh.model.CommercialDetailConfirmModel;
import com.dallera.lzh.api.FavorableApi;
import com.dallera.order.bean.OrderDetailAddress;

import retrofit2.Call;

public class GoodsDetailConfirm extends BaseListActivity<ActivityCommercialDetailConfirmBinding, CommercialDetailConfirmModel.CommercialDetailConfirmItem, CommercialDetailConfirmModel> {

    /**
     * addressId stays 0 until a reply carries an address, and is sent with every check.
     */
    public long itemId, pItemId, addressId;    //商品编号
    public int number = 1;       //商品数量

    public CommercialDetailConfirmModel confirmModel;
    public OrderDetailAddress address;
    public CommercialDetailConfirmFooterBinding footerBinding;
    public String couponUserId = null;//优惠券id
    public String platCouponUserId = null;//平台优惠券id
    private int flashSale;//是否是限时抢购

    private GoodsDetailConfirmPresenter orderAdapter;
    private CommercialDetailConfirmHeadBinding headBinding;
    /**
     * Despite its name, it only records that the footer has been added to the list.
     */
    private boolean couponSelected ;


    @Override
    public BindingInfo createListInfo() {

        if (orderAdapter == null)
            orderAdapter = new GoodsDetailConfirmPresenter(this);
        // the row binding takes its goods under 19 and its presenter under 16, as the coupon rows do
        return BindingInfo.fromLayout(R.layout.item_commerical_detail_confrim, 19).addVariable(16, orderAdapter);
    }

    @Override
    public Call<CommercialDetailConfirmModel> createCall(int p) {

        // Serialises buildCheckMessage() to JSON and sends it with the address id and both coupon
        // ids; on the first load both coupon ids are still null.
        return HttpClient.create(FavorableApi.class).checkOrder( addressId, JsonUtils.toJson(buildCheckMessage(), CommodityOrderCheckMessage.class), couponUserId, platCouponUserId);
    }

    @Override
    public boolean hasInvalidExtras() {

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return true;
        itemId = bundle.getLong("itemId", 0);
        pItemId = bundle.getLong("pItemId", 0);
        // A missing "number" extra defaults to 1 and an explicit 0 is also raised to 1, but a
        // negative number is kept as passed.
        number = bundle.getInt("number", 1);
        flashSale = bundle.getInt("flashSale", 0);
        if (number == 0) number = 1;

        // Returning true reports the extras as invalid after the login page has been opened.
        if (!UserManager.isLogin()) {//如果未登录，则打开登录界面
            UserManager.openLoginPage(this);
            return true;
        }

        return false;
    }

    @Override
    public void afterCreate() {

        // Flags the list as one page with no load-more, since the check reply is a single result.
        singlePage = true;
        loadMoreEnabled = false;

        headBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.activity_commercial_detail_confirm_head, null, false);
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.activity_commercial_detail_confirm_fooder, null, false);
        // The presenter is attached only if createListInfo has already created it.
        if (orderAdapter != null) {
            dataBinding.setPresenter(orderAdapter);
            headBinding.setPresenter(orderAdapter);
            footerBinding.setPresenter(orderAdapter);
        }
        recyclerView.addHeaderView(headBinding.getRoot());
        // the title bar's back goes back, as the back key does
        ((ActivityCommercialDetailConfirmBinding) dataBinding).backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    public IRecyclerView getRecyclerView() {
        return ((ActivityCommercialDetailConfirmBinding) dataBinding).recyclerView;
    }

    @Override
    public void onDataLoaded(CommercialDetailConfirmModel m) {
        super.onDataLoaded(m);
        confirmModel = m;
        // Stores the reply and then updates the notice text and coupon text from it.
        bindItemNumber(m);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results that carry data are handled, and only request code 1, whose
        // extras go to the presenter as the chosen address.
        if(resultCode != RESULT_OK) return ;

        if(orderAdapter == null || data == null ) return ;

        switch (requestCode) {
            case 1:
                orderAdapter.applyAddressResult(data.getExtras());
                break;
        }
    }

    @Override
    public boolean handleData(CommercialDetailConfirmModel m) {
        // A null or failed reply is not bound; a failed one shows its error first, and both still
        // go to the base class.
        if (m == null || m.fail()) {
            if(m != null)ToastUtil.show(m.getError());
            return super.handleData(m);
        }
        dataBinding.setModel(m);

        // The address is bound first, so addressId is up to date for the next check.
        bindAddress(m);

        if (orderAdapter != null){
            orderAdapter.refreshCoupons();
        }
        bindCoupons(m);
        return super.handleData(m);
    }

    private void bindCoupons(CommercialDetailConfirmModel m) {
        if(m == null )return ;

        if(m.getCoupon() != null){//优惠券
            // The coupon's id is kept as a string; when the reply has no coupon, the previous id
            // is left as it was.
            couponUserId = m.getCoupon().getCouponUserId() + "";
        }
        // With no coupon, the first placeholder text is used, but an empty couponUserId overrides
        // it with the second one on the next check.
        if(m.getCoupon()==null){
            m.defaultCoupon = "无可用优惠券";
        }
        if(couponUserId != null && couponUserId.equals("")){
            m.defaultCoupon = "不使用优惠券";
        }
        footerBinding.setCoupon(m.getCoupon());
        footerBinding.setPlatCoupon(m.getPlatCoupon());//平台优惠券
        if(m.getPlatCoupon() != null){
            // The platform coupon's id is kept for the next check and copied to the model for
            // display.
            platCouponUserId = m.getPlatCoupon().couponUserId + "";
            m.onlySupportActivityPlatCoupon = platCouponUserId;
        }
        // An empty platform coupon id shows the text in grey and clears the model's field;
        // otherwise the text is red.
        if (platCouponUserId != null && platCouponUserId.equals("")){
            m.onlySupportActivityPlatCoupon = "";
            footerBinding.platCouponText.setTextColor(getResources().getColor(R.color.color_999999));
        }else{
            footerBinding.platCouponText.setTextColor(getResources().getColor(R.color.color_cc0410));
        }
        // This runs after the colour branch above, so a reply without a platform coupon is always
        // grey, even if an earlier id is still stored.
        if (m.getPlatCoupon() == null){
            footerBinding.platCouponText.setTextColor(getResources().getColor(R.color.color_999999));
        }
        footerBinding.setConfirmModel(m);

        // the footer is added to the list only once
        if(!couponSelected){
            couponSelected = true;
            recyclerView.addFooterView(footerBinding.getRoot());
        }

    }

    private void bindItemNumber(CommercialDetailConfirmModel m) {


        if (m.getItem() != null && m.getItem().size() > 0) {
            // The first item's number, when present, becomes the notice text.
            String number = m.getItem().get(0).getNumber();
            if (number != null && dataBinding != null) {
                ((ActivityCommercialDetailConfirmBinding) dataBinding).noticeText.setText(number);
            }
        }
        if(footerBinding == null){
            return ;
        }

        // No coupon and an empty couponUserId: the coupon text shows in the "no coupon" colour and
        // the id is kept empty.
        if(m.getCoupon() == null && couponUserId != null && couponUserId.equals("")){
            footerBinding.couponText.setVisibility(View.VISIBLE);
            footerBinding.couponText.setTextColor(getResources().getColor(R.color.coupon_no));
        }else if(m.getCoupon() == null){
            if(orderAdapter!=null){
                orderAdapter.clearCoupon();
            }
            this.couponUserId = null;
            footerBinding.couponText.setVisibility(View.VISIBLE);
            footerBinding.couponText.setTextColor(getResources().getColor(R.color.coupon_no));
        }else{
            // With a coupon, the text takes the "has coupon" colour and the arrow is shown.
            footerBinding.couponText.setVisibility(View.VISIBLE);
            footerBinding.couponText.setTextColor(getResources().getColor(R.color.coupon_have));
            footerBinding.couponArrow.setVisibility(View.VISIBLE);
        }
    }

    private void bindAddress(CommercialDetailConfirmModel m) {
        address = m.getAddress();
        if(headBinding == null) {
            return ;
        }
        if(address!=null){
            // The address id from the reply is kept for the next check, and the header shows the
            // address instead of the add-address layout.
            addressId= address.getAddressId();
            headBinding.setAddress(m.getAddress());
            headBinding.newAddressLayout.setVisibility(View.GONE);
            headBinding.defaultAddressLayout.setVisibility(View.VISIBLE);
        }else {
            // With no address, the add-address layout is shown instead.
            headBinding.newAddressLayout.setVisibility(View.VISIBLE);
            headBinding.defaultAddressLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Checks the order again (the item, number, address and coupons as they are now).
     */
    public void refreshOrderInfo() {
        loadPage(1);
    }

    public CommodityOrderCheckMessage buildCheckMessage() {
        // Built fresh on each call from the current fields, so a changed number or item is used by
        // the next check.
        return new CommodityOrderCheckMessage(itemId, number, pItemId, flashSale);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_commerical_detail_confirm;
    }


}
