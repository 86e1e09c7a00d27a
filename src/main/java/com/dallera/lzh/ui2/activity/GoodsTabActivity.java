/*
 * Runs a tab page whose first tab is built here and whose later tabs arrive through updatePages.
 * afterCreate sets up that single tab, applies the tab colours and connects a TitleHandler to the
 * titles. updatePages later replaces both the pager pages and the handler's titles. Titles added
 * through addPageTitle are kept apart from the tab titles and are used only for tracking page
 * changes. The share button builds its link from linkId, linkType and shareTitle, so those must be
 * set before it is pressed.
 */
package com.dallera.lzh.ui2.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talrelin.fastandroiddev3.base.BaseTabActivity;
import com.talrelin.fastandroiddev3.callback.ClickEvent;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.viewmodel.TitleBarViewModel;
import com.dallera.analytics.EventBuilder;
import com.dallera.analytics.EventTracker;
import com.dallera.lzh.net.NetConfig;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.binding.TitleBarBindingBase;
import com.dallera.lzh.presenter.TitleHandler;
import com.dallera.lzh.ui.widget.ShareDialogView;
import com.dallera.lzh.ui2.fragment.DiscoveryCategoryFragment;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.helper.ShareHelper;

import java.util.ArrayList;

/**
 * Tab page of a discovery link (a city's goods): its "推荐" tab is a DiscoveryCategoryFragment,
 * which adds the link's categories as the next tabs; the title bar's right button shares the page.
 */
public class GoodsTabActivity extends BaseTabActivity<TitleBarBindingBase> {

    /**
     * Filled only through addPageTitle and read by onPageChanged; onPageChanged looks up the title
     * by page index, so titles must be added in the same order as the pages.
     */
    private ArrayList<String> pageTitles;
    public String linkId, shareTitle;
    /**
     * Sent as linkType in the share link; it stays "10" unless changed from outside.
     */
    public String linkType = "10";

    public String shareImageUrl;
    /** The link or category id of the page set up last. */
    public String currentId;

    @Override
    public TabLayout getTabLayout() {
        return ((TitleBarBindingBase) dataBinding).tabLayout;
    }

    @Override
    public ViewPager getTabPager() {
        return ((TitleBarBindingBase) dataBinding).viewPager;
    }

    private TitleHandler titleHandler;

    @Override
    public void afterCreate() {

        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<CharSequence> titles = new ArrayList<>();

        DiscoveryCategoryFragment recommendFragment = new DiscoveryCategoryFragment();
        recommendFragment.setArguments(getIntent().getExtras());
        titles.add("推荐");
        fragments.add(recommendFragment);
        // Starts with one page, and the tabs and titles are replaced later through updatePages.
        tabAdapter.setPages(titles, fragments);
        tabAdapter.notifyChanged();
        tabAdapter.setTabTextColors(R.color.color_999999, R.color.color_CE0410);
        tabAdapter.setIndicatorColor(R.color.color_CE0410);

        titleHandler = new TitleHandler(this);
        dataBinding.setTitleHandler(titleHandler);
        // The handler holds the same title list as the adapter.
        titleHandler.setTitles(titles);

        if (dataBinding == null || ((TitleBarBindingBase) dataBinding).titleBar == null) {
            return;
        }
        ((TitleBarBindingBase) dataBinding).titleBar.getViewModel().rightIcon.set(R.mipmap.icon_share_webview);
        ((TitleBarBindingBase) dataBinding).titleBar.setClickEvent(new ClickEvent() {
            @Override
            public void onRightClick(View v) {
                super.onRightClick(v);

                ShareParams params = new ShareParams(activity);
                params.setTitle(shareTitle);

                // The image path is made into a full URL before sharing.
                params.setImageUrl(LinkNavigator.toFullUrl(shareImageUrl));
                // For example, with linkId "5" and linkType "10", the share URL ends in
                // "?linkId=5&linkType=10&linkName=" followed by the title as stored.
                params.setShareUrl(NetConfig.H5Host() + "/assets/templates/city-taste.html?linkId=" + linkId + "&linkType=" + linkType + "&linkName=" + shareTitle);
                params.setShareListener(new ShareDialogView.ShareListener() {
                });
                ShareHelper.share(activity, params);
            }
        });
    }

    @Override
    public void onPageChanged(int p) {
        // Positions without a matching tracked title are not reported.
        if (p < 0 || pageTitles == null || pageTitles.isEmpty() || p >= pageTitles.size())
            return;

        // The first page is reported with an empty value and every other page with its own title;
        // the first tracked title is always sent as the reference value.
        EventTracker.track(
                new EventBuilder().pageId("r7416").eventId("e9027").eventValue(p > 0 ? pageTitles.get(p) : "")
                        .refPageId("r7416").refValue(pageTitles.get(0)));
    }

    public void setCurrentId(String id) {
        currentId = id;
    }

    public void addPageTitle(String title) {

        // Created on first use, so onPageChanged does nothing before any title has been added.
        if (pageTitles == null) {
            pageTitles = new ArrayList<>();
        }
        pageTitles.add(title);
    }

    public void updateTitle(String text) {
        if (dataBinding == null || ((TitleBarBindingBase) dataBinding).titleBar == null) return;

        TitleBarViewModel viewModel = ((TitleBarBindingBase) dataBinding).titleBar.getViewModel();
        // Empty or null text leaves the current title unchanged.
        if (viewModel != null && !StringUtils.isEmpty(text))
            viewModel.title.set(text);
    }

    public void updatePages(ArrayList<Fragment> fragmentList, ArrayList<CharSequence> titleList) {
        if (tabAdapter != null) {
            // The pages and titles are replaced in both the adapter and the title handler, each
            // only if it exists.
            tabAdapter.setPages(titleList, fragmentList);
        }
        if (titleHandler != null) {
            titleHandler.setTitles(titleList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_tab;
    }
}
