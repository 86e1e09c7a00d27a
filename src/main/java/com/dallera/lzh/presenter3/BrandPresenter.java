/*
 * Runs a city's brand list screen: it fills a RecyclerView from the brands of the located city,
 * scrolls it to a recommended brand, and opens the search, category and brand pages with click
 * reports. setupRecyclerView must run first, since it creates the layout manager that the scroll
 * and anchor code uses. refreshCityAndBrands clears the shared brands list and starts two
 * background steps in turn: loadBrands fills the list, then locateRecommended picks an anchor
 * index from a copy of it and notifies the adapter.
 */
package com.dallera.lzh.presenter3;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.talrelin.fastandroiddev3.common.utils.BackgroundTask;
import com.talrelin.fastandroiddev3.irecyclerview.CommonAdapter;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.bean.Brand;
import com.dallera.common.bean.Link;
import com.dallera.common.contentprovider.ProviderDao;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.databinding.ItemBrandBinding;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.helper.LocationHelper;
import com.dallera.lzh.ui.activity.DiscoverySearchActivity;
import com.dallera.lzh.ui.fragment.LocateFragment;
import com.dallera.lzh.ui.widget.BrandLayoutManager;
import com.dallera.lzh.ui2.fragment.BrandListFragment;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.util.Preferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BrandPresenter {
    /**
     * Created by setupRecyclerView; null until then.
     */
    private BrandLayoutManager layoutManager;
    /**
     * One list object shared with the adapter, so it is changed in place with clear and addAll and
     * never replaced.
     */
    private List<Brand> brands = new ArrayList<>();
    private BrandListFragment host;
    private String lastCityName;
    private RecyclerView recyclerView;
    public BrandPresenter(BrandListFragment fragment) {
        host = fragment;
    }

    public void onBrandClick(Brand brand) {
        if (null == brand || null == host) return;
        // Starts a location request next to the navigation below. Its result only updates the
        // app-wide coordinates, set to 0.0 when the fix is missing or invalid, and opening the
        // brand does not wait for it.
        new LocationHelper(host.activity, new WeakReference<>(new LocationHelper.LocationCallback() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (null != location && LocationHelper.isValidLocation(location)) {
                    AppApplication.longitude = location.getLongitude();
                    AppApplication.latitude = location.getLatitude();
                } else {
                    AppApplication.longitude = 0.0;
                    AppApplication.latitude = 0.0;
                }
            }
        }), true).start();
        //open an activity
        Link link = new Link();
        // Link type 2 with the brand id as text, the same form BrandSearchPresenter.openBrandLink
        // uses; the tracking origin ends with the brand's position in the list.
        link.setLinkId("" + brand.getBrandId());
        link.setLinkType(2);
        LinkNavigator.handleLinkWithTracker(new AccessParams().appendFrom("b8508.b7378." + brand.position).setType("b8508"), host.activity, link);
    }

    public void openSearch() {
        if (null != host && null != host.activity) {
            Bundle bundle = new Bundle();
            // Opens the shared search activity with type 字号; NavigationHelper opens the same
            // activity with 商品.
            bundle.putString("type", "字号");
            LinkNavigator.startActivityWithAnim(host.activity, DiscoverySearchActivity.class, bundle);
            AccessReporter.reportClick(new AccessParams().appendFrom("b8508.d7042.1").setType("b8508").setView("e7944"));
        }
    }

    public void openBrandCategory() {
        if (null != host && null != host.activity) {
            LinkNavigator.startFragmentWithAnim(host.activity, LocateFragment.class, null);
            AccessReporter.reportClick(new AccessParams().appendFrom("b8508.d7042.0").setType("b8508").setView("f7445"));
        }
    }

    public void scrollToCenter(ItemBrandBinding binding, final int position) {
        if (null == host || null == host.binding || null == brands) return;
        // Falls back to the middle of the list when the layout manager has no anchor yet (-1):
        // with 9 brands that is index 4.
        int centerPos = layoutManager.getAnchorPos();
        if (centerPos == -1) {
            centerPos = brands.size() / 2;
        }
        layoutManager.switchSinceHighlight(binding.sinceYear, position, centerPos);
    }

    //设置RecyclerView依赖
    public void setupRecyclerView() {
        // With no host or binding nothing is set up and layoutManager stays null.
        recyclerView = (null == host || null == host.binding) ? null : host.binding.list;
        if (null != recyclerView) {
            layoutManager = new BrandLayoutManager(host.context, recyclerView);
            // The layout manager is created here, and both scroll methods use it, so this must run
            // before either is called. (It stacks every brand from the anchor out; it takes no
            // visible count.)
            recyclerView.setLayoutManager(layoutManager);
            // The adapter wraps the shared brands list, so later clear and addAll calls show once
            // notifyDataSetChanged runs.
            recyclerView.setAdapter(new CommonAdapter<>(host.context, brands, host.createAdapter()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setLongClickable(true);  //允许长按
        }
    }

    public void refreshCityAndBrands() {
        if (null == host || null == host.binding || null == host.binding.cityNameText) return;
        // Shows the located city name, then reloads that city's brands.
        host.binding.cityNameText.setText(UserManager.getLocateCityName());
        final int cityId = UserManager.getLocateCityId();
        if (null != lastCityName && !lastCityName.equals(host.binding.cityNameText.getText().toString())) {
            lastCityName = host.binding.cityNameText.getText().toString();

            if (brands != null)
                brands.clear();
        }
        // brands is never reassigned and is cleared here on every call, so the empty check below
        // passes and each refresh reloads from the provider. The adapter is told at once, so the
        // list shows empty while loading.
        if (null != brands) {
            brands.clear();
            if (null != recyclerView && null != recyclerView.getAdapter())
                recyclerView.getAdapter().notifyDataSetChanged();
        }
        //加载品牌信息
        if (null != brands && brands.isEmpty()) {
            loadBrands(cityId);
        }
    }

    private void loadBrands(final int cityId) {
        // Filled in the background step into a separate list, so the shared list is not touched
        // there.
        final List<Brand> result = new ArrayList<>();
        new BackgroundTask<Integer, Integer>() {
            @Override
            protected Integer doInBackground(Integer... params) {
                result.addAll(ProviderDao.queryBrandsByCity(cityId));
                return super.doInBackground(params);
            }

            @Override
            protected void onPostExecute(Integer integer) {
                // Results replace the shared list's contents on the main thread, so no layout pass
                // sees the list grow under it. The adapter is notified only later, from
                // locateRecommended.
                brands.clear();
                brands.addAll(result);
                //数据加载完成后定位匹配字号
                locateRecommended(cityId);
            }
        }.execute();
    }

    /**
     * 定位最合适的推荐字号，优先使用上次记录的字号及其对应的城市
     */
    private synchronized void locateRecommended(final int cityId) {
        // Copies the list so the background step reads a fixed snapshot while the shared list can
        // still change.
        final List<Brand> snapshot = new ArrayList<>(brands);
        new BackgroundTask<Integer, Integer>() {

            @Override
            protected Integer doInBackground(Integer... params) {
                int scrollTo = 0;
                // Saved city and brand default to -1 when absent. A saved brand is used only if
                // both exist and the current city matches it or is 0.
                int lastCityId = Preferences.getDefault().getInt("brand_recommend_cityId", -1);
                int lastBrandId = Preferences.getDefault().getInt("brand_recommend_id", -1);
                if (!snapshot.isEmpty() && lastCityId != -1 && lastBrandId != -1 && (cityId == lastCityId || cityId == 0)) {
                    int index = 0;
                    Iterator<Brand> iterator = snapshot.iterator();
                    // Counts items up to the saved brand. If it is absent, the list center is
                    // used instead.
                    while (iterator.hasNext() && iterator.next().getBrandId() != lastBrandId) {
                        index++;
                    }
                    // With 10 brands and the saved brand third, index is 2. If it is not found,
                    // index ends at 10, equal to the size, and the center 5 is used. An empty list
                    // leaves 0.
                    scrollTo = index < snapshot.size() ? index : snapshot.size() / 2;
                } else {
                    if (!snapshot.isEmpty()) {
                        int center = snapshot.size() / 2;
                        scrollTo = center;
                    }
                }
                return scrollTo;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                if (null != integer && null != brands) {
                    // Sets the anchor and redraws; this is the notify that loadBrands leaves to
                    // this method.
                    layoutManager.setAnchorPos(integer);
                    if (null != recyclerView && null != recyclerView.getAdapter())
                        recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }.execute();
    }
}
