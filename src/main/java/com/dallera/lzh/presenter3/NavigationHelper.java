/*
 * Base for navigation bars that open the cart, search and messages pages and show a cart count
 * badge. Subclasses supply getActivity and may change pageName, pageId and position, which form
 * the click report origins. With the defaults, search reports i5867.m1396.1, cart i5867.m1396.2
 * and messages i5867.m1396.0.
 */
package com.dallera.lzh.presenter3;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.common.utils.BackgroundTask;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.ui.activity.DiscoverySearchActivity;
import com.dallera.lzh.ui2.activity.MyMsgActivity;

public abstract class NavigationHelper {

    public String pageName = "i5867.m1396";
    public String pageId = "i5867";
    /**
     * Search reports this slot and the cart the next one.
     */
    public int position = 1;

    /**
     * Reads the stored count in doInBackground and updates the badge in onPostExecute. It is
     * static, so any screen with a badge view can call it.
     */
    public static final void loadCartBadge(final TextView badge){
        new BackgroundTask<Integer, Integer>(){

            @Override
            protected Integer doInBackground(Integer... params) {
                String cart_number = PreferenceStore.get("shop_cart_goods_number");
                return StringUtils.toInt(cart_number);
            }

            @Override
            protected void onPostExecute(Integer num) {
                // A null count is treated as 0.
                if (null == num) {
                    num = 0;
                }
                if (null != badge) {
                    // Counts below 1 hide the badge with INVISIBLE, which keeps its space. Counts
                    // above 99 show 99+, so 150 shows 99+ and 7 shows 7.
                    if (num < 1) {
                        badge.setVisibility(View.INVISIBLE);
                    } else {
                        badge.setVisibility(View.VISIBLE);
                        badge.setText(num > 99 ? "99+" : String.valueOf(num));
                    }
                }
            }

        }.execute();
    }

    public void openCart() {
        AccessReporter.reportClick(new AccessParams().appendFrom(pageName + "." + (position + 1)).setType(pageId).setView("u1199"));
        LinkNavigator.openCart(getActivity());
    }

    public void openSearch() {
        AccessReporter.reportClick(new AccessParams().appendFrom(pageName + "." + position).setType(pageId).setView("s2754"));
        Bundle bundle = new Bundle();
        bundle.putString("type", "商品");
        LinkNavigator.startActivityWithAnim(getActivity(), DiscoverySearchActivity.class, bundle);
    }

    public void openMessages() {
        // A logged-out user gets the login page instead, and no click is reported.
        if (!UserManager.isLogin()) {
            UserManager.openLoginPage(getActivity());
        } else {
            AccessReporter.reportClick(new AccessParams().appendFrom(pageName + ".0").setType(pageId).setView("m4229"));
            LinkNavigator.startActivityWithAnim(getActivity(), MyMsgActivity.class, null);
        }
    }

    public abstract Activity getActivity();
}
