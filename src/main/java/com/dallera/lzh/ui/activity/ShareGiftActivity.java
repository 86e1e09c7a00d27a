/*
 * Shows the invite-reward screen to a logged-in user. The base list activity calls getMoreData to
 * fetch invite details for pageNo. beforeSuccess then handles the first page only: it reads the
 * invite count, posts refreshRunnable to update the header counters, and appends four fixed
 * milestone rows to the result's data list, which ShareGiftAdapter renders. afterCreate inflates
 * the header and footer and captures the counter TextViews that refreshRunnable later writes to.
 * Taps on the header, footer and title bar go through one listener, which routes them to sharing,
 * the rules page or back.
 */
package com.dallera.lzh.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.talrelin.fastandroiddev.base.BaseListActivity;
import com.talrelin.fastandroiddev.irecyclerview.CommonHolder;
import com.talrelin.fastandroiddev.irecyclerview.BaseRecyclerAdapter;
import com.dallera.lzh.utils.ToastUtil;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.helper.ShareDialogUtil;
import com.dallera.lzh.model.ShareGiftModel;
import com.dallera.lzh.net.UserApi;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.ShareView;
import com.dallera.lzh.ui2.activity.CodeLoginActivity;

import java.util.List;

public class ShareGiftActivity extends BaseListActivity<ShareGiftModel.ShareGiftItem> {

    /**
     * Filled by the generated view binder from title_layout, and set back to null when the binder
     * unbinds.
     */
    @Bind(R.id.title_layout)
    CommonTitleBar commonTitleBar;

    /**
     * Assigned in afterCreate from the header, so they must be set before refreshRunnable runs.
     */
    private TextView moneyView;
    private TextView friendsView;

    /**
     * Taken from the first page's orderNew field; it drives the reward total, the friends counter
     * and every milestone label.
     */
    private int shareCount = 0;

    /**
     * Reads shareCount when it runs, not when it is posted, so it always shows the latest
     * first-page value.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            moneyView.setText(String.valueOf(calculateReward()));
            friendsView.setText(String.valueOf(shareCount));
        }
    };

    @Override
    public boolean beforeCreate() {
        // Returns true only for a logged-in user; otherwise it opens the login page and returns
        // false.
        if (UserManager.isLogin()) {
            return true;
        } else {
            UserManager.openLoginPage(this);
            return false;
        }
    }

    @Override
    public Class getType() {
        return ShareGiftModel.class;
    }

    @Override
    public boolean getMoreData() {
        // Passes the base class's pageNo and listener through, and returns whatever the API call
        // returns.
        return UserApi.fetchInviteDetail(getTAG(), pageNo, httpListener);
    }

    @Override
    public void beforeSuccess(Object result, String method) {
        // Exits on a result of another type, on a missing handler or on any page but 1, so the
        // milestone rows are added only to a first-page result.
        if (!(result instanceof ShareGiftModel) || handler == null || pageNo != 1) {
            return;
        }

        shareCount = ((ShareGiftModel) result).orderNew;
        handler.post(refreshRunnable);

        ShareGiftModel.ShareGiftItem item1 = new ShareGiftModel.ShareGiftItem();
        item1.desc = "邀请3人，额外送100元";
        // With shareCount 2, the label here reads "still 1 short". At 3 or more the difference is
        // zero or negative, so the label switches to the reached text. The other three milestones
        // follow the same pattern.
        item1.left = (3 - shareCount) > 0 ? "还差"+(3 - shareCount)+"人" : "已得到";
        item1.money = "100";

        ShareGiftModel.ShareGiftItem item2 = new ShareGiftModel.ShareGiftItem();
        item2.desc = "邀请6人，额外送200元";
        item2.left = (6 - shareCount) > 0 ? "还差"+(6 - shareCount)+"人" : "已得到";
        item2.money = "200";

        ShareGiftModel.ShareGiftItem item3 = new ShareGiftModel.ShareGiftItem();
        item3.desc = "邀请10人，额外送500元";
        item3.left = (10 - shareCount) > 0 ? "还差"+(10 - shareCount)+"人" : "已得到";
        item3.money = "500";

        ShareGiftModel.ShareGiftItem item4 = new ShareGiftModel.ShareGiftItem();
        item4.desc = "邀请30人，额外送1000元";
        item4.left = (30 - shareCount) > 0 ? "还差"+(30 - shareCount)+"人" : "已得到";
        item4.money = "1000";

        ((ShareGiftModel) result).getData().add(item1);
        ((ShareGiftModel) result).getData().add(item2);
        ((ShareGiftModel) result).getData().add(item3);
        ((ShareGiftModel) result).getData().add(item4);
    }

    /**
     * Pays 50 per invite and adds each milestone bonus once its threshold is met, so the bonuses
     * stack. For example, 7 invites gives 350 + 100 + 200 = 650, and 30 invites gives 1500 + 100 +
     * 200 + 500 + 1000 = 3300.
     */
    private int calculateReward() {
        int money = 50 * shareCount;
        if (shareCount >= 3) {
            money += 100;
        }
        if (shareCount >= 6) {
            money += 200;
        }
        if (shareCount >= 10) {
            money += 500;
        }
        if (shareCount >= 30) {
            money += 1000;
        }
        return money;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_gifts;
    }

    @Override
    public void afterCreate() {
        // The header is inflated without a parent and then added to the list. Both of its
        // clickable children share clickListener, so the switch on view id below must cover their
        // ids.
        View header = LayoutInflater.from(mContext).inflate(R.layout.view_share_gifts_header, null);
        header.findViewById(R.id.seeDetail).setOnClickListener(clickListener);
        header.findViewById(R.id.tv_please_share_friends).setOnClickListener(clickListener);

        View footer = LayoutInflater.from(mContext).inflate(R.layout.view_share_gifts_footer, null);
        footer.findViewById(R.id.tv_share_friends).setOnClickListener(clickListener);

        mIRecyclerView.addHeaderView(header);
        mIRecyclerView.addFooterView(footer);
        // Turns off paging and pull-to-refresh, so only the first-page load happens and the
        // milestone rows appear just once.
        mIRecyclerView.setHasMore(false);
        mIRecyclerView.setCanRefresh(false);

        commonTitleBar.setRightBtnOnclickListener(clickListener);
        commonTitleBar.setLeftBtnOnclickListener(clickListener);
        // These references are kept for refreshRunnable; they are found inside the header, not the
        // activity layout.
        friendsView = (TextView) header.findViewById(R.id.tv_get_friends);
        moneyView = (TextView) header.findViewById(R.id.tv_get_money);
    }

    /**
     * Dispatches on view id and ignores a null view. All three share entry points first report a
     * click tagged with their own view code, then call shareInvite.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v != null) {
                switch (v.getId()) {
                    case R.id.tv_share_friends:
                        AccessReporter.reportClick(new AccessParams().appendFrom("i2292").setType("i2292").setView("y2278"));
                        shareInvite();
                        break;
                    case R.id.tv_please_share_friends:
                        AccessReporter.reportClick(new AccessParams().appendFrom("i2292").setType("i2292").setView("o7248"));
                        shareInvite();
                        break;
                    case R.id.title_left_area:
                        backPress();
                        break;
                    case R.id.title_right_area:
                        AccessReporter.reportClick(
                                new AccessParams().appendFrom("i2292").setType("i2292").setView("e0889"));
                        shareInvite();
                        break;
                    case R.id.seeDetail:
                        // Starts the rules screen and then reports the click; in this case the
                        // report comes after navigation, unlike the share cases.
                        newActivity(DetailRulesActivity.class);
                        AccessReporter.reportClick(
                                new AccessParams().appendFrom("i2292").setType("i2292").setView("z8301"));
                        break;
                }
            }
        }
    };

    private void shareInvite() {
        // A missing user info gives userId 0, which takes the login branch below.
        long userId = UserManager.getUserInfo() == null ? 0 : UserManager.getUserInfo().userId;
        if (userId > 0) {
            ShareParams shareParams = new ShareParams(ShareGiftActivity.this);

            // The share link is the API base URL plus a coupon page, with the current userId as a
            // query parameter.
            shareParams.setShareUrl(UrlUtils.getApiUrl() + "/coupon/coupon-receive.html?userId=" + UserManager.getUserInfo().userId);
            shareParams.setTitle("送你188元精选限量优惠劵！");
            shareParams.setContent("快来老字号APP体验世代传承的手工艺，立获188元优惠券!");
            // After a share completes, a success toast is shown; nothing else changes on this
            // screen.
            shareParams.setShareListener(new ShareView.ShareListener() {
                @Override
                public void onShared() {
                    ToastUtil.show(R.string.share_success);
                }
            });
            ShareDialogUtil.showShareDialog(ShareGiftActivity.this, shareParams);
        } else {
            // Without a valid user, opens the code login screen instead of sharing. The
            // overridePendingTransition call right after the start makes it slide in from the
            // bottom.
            LinkNavigator.startActivityWithAnim(ShareGiftActivity.this, CodeLoginActivity.class, null);
            overridePendingTransition(R.anim.umeng_socialize_slide_in_from_bottom, R.anim.push_null);
        }
    }

    @Override
    public BaseRecyclerAdapter<ShareGiftModel.ShareGiftItem> buildAdapter(Context mContext, List<ShareGiftModel.ShareGiftItem> mDatas) {
        return new ShareGiftAdapter(mDatas, mContext);
    }

    /**
     * Extends the raw BaseRecyclerAdapter, so createView receives an Object and casts it; every
     * item in the list must be a ShareGiftItem.
     */
    private static class ShareGiftAdapter extends BaseRecyclerAdapter {

        public ShareGiftAdapter(List mData, Context context) {
            super(mData, context);
        }

        @Override
        public void createView(CommonHolder holder, Object data) {
            bindItem(holder, (ShareGiftModel.ShareGiftItem) data);
        }

        @Override
        public CommonHolder createViewHolder(Context context, ViewGroup parent) {
            return CommonHolder.create(R.layout.item_share_gifts, context, parent);
        }

        /**
         * Puts the milestone's money, description and remaining-count label into the three text
         * views of item_share_gifts.
         */
        public void bindItem(CommonHolder holder, ShareGiftModel.ShareGiftItem data) {
            holder.setText(R.id.tv_have_money, data.money);
            holder.setText(R.id.tv_have_rule, data.desc);
            holder.setText(R.id.tv_have_person, data.left);
        }
    }
}
