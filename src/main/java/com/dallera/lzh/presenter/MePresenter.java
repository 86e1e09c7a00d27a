package com.dallera.lzh.presenter;

import android.view.View;

/**
 * What the me-screen bindings (com.dallera.lzh.binding) call on their view model: the avatar, the
 * cart entry, the list rows and the order shortcuts. The me page's presenter implements it.
 */
public interface MePresenter {

    //头像：个人中心，未登录时去登录
    void onAvatarClick();

    //列表项点击，按view的id分派
    void onItemClick(View view);

    //购物车
    void onCarClick();

    //打开订单列表的指定页
    void openOrders(int type);

    //退款/售后
    void openRefunds();
}
