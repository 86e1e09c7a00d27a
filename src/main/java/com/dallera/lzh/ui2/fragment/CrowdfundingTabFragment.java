/*
 * Builds a tab bar over a ViewPager from a tag list fetched from the crowdfunding API. onStart
 * calls loadTabs until a response with a body arrives. onResponse then sets tabsLoaded and passes
 * the model to showTabs, which builds the page and title lists and calls setupViewPager to attach
 * the adapter, the tab layout and a listener that reports each page selection. The fragments,
 * titles and pagerAdapter fields are shared by these steps and released together in onDestroy.
 */
package com.dallera.lzh.ui2.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.talrelin.fastandroiddev.base.BasePagerAdapter;
import com.talrelin.fastandroiddev3.base.BaseFragment;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.model.CrowdfundingTagModel;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.FragmentCrowdfundingTabBinding;
import com.dallera.order.api.CrowdfundingApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tab page holding a fixed recommended tab followed by one list tab per server tag; the tags are
 * fetched once, on the first start whose request succeeds.
 */
public class CrowdfundingTabFragment extends BaseFragment<FragmentCrowdfundingTabBinding> {

    /**
     * fragments and titles are parallel lists: entry i of one is a page and entry i of the other
     * is its tab label, with the recommended page at index 0 once built.
     */
    private ArrayList<android.support.v4.app.Fragment> fragments;
    private List<CharSequence> titles;
    private BasePagerAdapter pagerAdapter;
    private boolean tabsLoaded;

    private void showTabs(CrowdfundingTagModel model){
        // Returning here leaves no tabs when the body has no tags; tabsLoaded is already true by
        // then, so later starts do not fetch again.
        if(model == null || model.tagList == null || model.tagList.isEmpty()) return;
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // List pages are numbered from 1 in tag order, and a null bean is skipped before the
        // counter moves, so tags A, null, B give A page 1 and B page 2.
        int page = 1;
        CrowdfundingIndexFragment indexFragment = new CrowdfundingIndexFragment();
        fragments.add(indexFragment);
        titles.add("推荐");
        for(CrowdfundingTagModel.TagBean bean : model.tagList){
            if(bean == null) continue;
            Bundle bundle = new Bundle();
            bundle.putString("tagId", bean.tagId);
            CrowdfundingListFragment listFragment = new CrowdfundingListFragment();
            listFragment.setArguments(bundle);
            listFragment.page = page;
            titles.add(bean.tagName);
            fragments.add(listFragment);
            page ++;
        }

        setupViewPager();
    }

    private void setupViewPager() {
        pagerAdapter = new BasePagerAdapter(getChildFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        // The offscreen limit is the page count capped at 3: the recommended page plus 4 tags
        // gives 5 pages, so the limit is 3; one tag gives 2 pages, so the limit is 2.
        int limit = fragments.size();
        int max = 3;

        binding.viewPager.setOffscreenPageLimit(limit > max ? max : limit);
        binding.tabLayout.setTabGravity(0);
        binding.tabLayout.setTabMode(0);
        binding.tabLayout.setTabTextColors(getColor(R.color.color_8f8e94), getColor(R.color.color_CE0410));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setSelectedTabIndicatorColor(getColor(R.color.color_CE0410));

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // position is the tab index, so 0 reports the recommended page and 1 the first
                // tag.
                AccessReporter.reportClick(new AccessParams().appendFrom("c3209.c8084." + position).setType("c3209"));

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_crowdfunding_tab;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks are needed because showTabs may never have run, which leaves all three
        // fields null.
        if (fragments != null) {

            fragments.clear();
        }
        if (titles != null) {
            titles.clear();
        }

        if (pagerAdapter != null) {
            pagerAdapter.clear();
        }
        fragments  = null;
        titles = null;
        pagerAdapter = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard stops a repeat fetch on each start once tabs are shown; after a failure it
        // stays false, so the next start tries again.
        if (!tabsLoaded) loadTabs();
    }

    public void loadTabs() {
        CrowdfundingApi api = HttpClient.create(CrowdfundingApi.class);
        Call<CrowdfundingTagModel> call = api.getCrowdfundingTagList();
        sendRequest(new Callback<CrowdfundingTagModel>() {
            @Override
            public void onFailure(Call<CrowdfundingTagModel> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<CrowdfundingTagModel> call, Response<CrowdfundingTagModel> response) {
                // A missing body keeps tabsLoaded false so the next start retries; the binding
                // check skips building tabs when there is no view binding to attach them to.
                CrowdfundingTagModel model = response == null ? null : response.body();
                if (model == null || binding == null) return;
                tabsLoaded = true;
                showTabs(model);

            }
        }, call);
    }
}
