/*
 * Renders a brand's page in a WebView and overlays native controls: a bottom bar with comment and
 * collect counts, a share button, a back button and a location bar. initWebView takes brandId from
 * the page URL and, only when it is present, wires the listeners and fetches BrandDetail, whose
 * brand feeds updateCounts, shareBrand and the comment-list button. interceptUrl maps commodity,
 * map-navigation and brand-more links to native screens. Location goes through the shared
 * AppApplication longitude and latitude. After the page loads, or when a fresh fix arrives,
 * nonzero coordinates are passed to the page's getCoordinates script and the location bar is
 * hidden; otherwise the bar stays visible so the user can start the permission check, the provider
 * check and a new fix.
 */
package com.dallera.lzh.ui2.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.WebView;

import com.baidu.location.BDLocation;
import com.talrelin.fastandroiddev3.base.util.BaseAsyncTask;
import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.talrelin.fastandroiddev3.base.utils.LocationPermission;
import com.talrelin.fastandroiddev3.base.utils.MapUtils;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.bean.Brand;
import com.dallera.common.bean.Link;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.common.contentprovider.ProviderDao;
import com.dallera.common.model.BrandDetail;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.LocationBean;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.databinding.ActivityWebviewBrandLayoutNewBinding;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.helper.LocationHelper;
import com.dallera.lzh.helper.ShareDialogUtil;
import com.dallera.lzh.net.MallApi;
import com.dallera.lzh.ui.activity.BrandMoreGoods;
import com.dallera.lzh.ui.widget.HintAddCommentView;
import com.dallera.lzh.ui.widget.ShareView;
import com.dallera.lzh.util.PreferencesHolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebViewForBrand extends BaseWebViewActivity<ActivityWebviewBrandLayoutNewBinding> implements View.OnClickListener{

    /**
     * Read from the page URL's brandId parameter in initWebView. When it is null, no listeners,
     * detail request or comment target are set up.
     */
    public String brandId;

    private boolean showLocationTip;
    private SharedPreferences preference;
    /**
     * Replaced by each detail response and set to null when a response has no body. While it is
     * null, sharing, the comment list, the count display and collect updates do nothing.
     */
    private Brand brand;
    private LocationHelper.LocationCallback locationCallback;

    @Override
    public CommonTitleBar getTitleBar() {
        return null;
    }

    @Override
    public boolean handleUrl(WebView view, String url) {
        return false;
    }

    @Override
    public WebView getWebView() {
        return binding == null ? null : binding.webView;
    }

    @Override
    public boolean loadIntentArgs() {
        // The preference is read before delegating, so showLocationTip is set whatever
        // super.loadIntentArgs() returns.
        preference = PreferencesHolder.getPreferences();
        showLocationTip = preference.getBoolean("b", false);
        return super.loadIntentArgs();
    }

    @Override
    public void initWebView() {
        super.initWebView();
        // url is the inherited page address; for example ...?brandId=17&isApp=1 gives brandId
        // "17".
        HashMap<String, String> params = StringUtils.getParams(url);
        brandId = params.get("brandId");
        if (brandId != null) {
            bindClickListeners();
            loadBrandDetail();
            // The comment hint gets the brand id as a long, together with type code 2, the same
            // code the collect and comment-list calls pass.
            HintAddCommentView hintAddCommentView = binding.bottomBar.hintAddComment;
            if(hintAddCommentView != null){
                hintAddCommentView.setCommentType(2).setTargetId(StringUtils.toLong(brandId));
            }
        }
    }

    @Override
    public void onReload() {
        // A reload only refetches the brand detail, so the counts are refreshed from the server.
        loadBrandDetail();
    }

    private void loadBrandDetail() {
        // The request is enqueued asynchronously. onFailure ignores the error, so brand and the
        // displayed counts keep their previous values.
        HttpClient.enqueue(
                new Callback<BrandDetail>() {
                    @Override
                    public void onResponse(Call<BrandDetail> call, Response<BrandDetail> response) {
                        BrandDetail data = response == null ? null : response.body();
                        brand = data != null ? data.brand : null;
                        if (brand != null) {
                            updateCounts();
                        }
                    }

                    @Override
                    public void onFailure(Call<BrandDetail> call, Throwable t) {

                    }
                },
                HttpClient.create(MallApi.class).getBrandDetail(brandId));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_webview_brand_layout_new;
    }
    @Override
    public boolean interceptUrl(WebView view, String url) {
        // Two branches test the path, but the map branch tests the full url because its prefix
        // includes scheme and host. A null path returns true, so the URL counts as handled and
        // nothing is opened.
        String tempUrl = StringUtils.getPath(url);
        if (tempUrl == null)
            return true;
        boolean handled = false;
        if (tempUrl.startsWith("/commodity/commodity_detail.html?")) {
            HashMap<String, String> params = StringUtils.getParams(url);
            String commodityId = params.get("commodityId");
            Link link = new Link();
            link.setLinkId(commodityId);
            // The commodityId query value becomes the link id of a type-3 link, which
            // LinkNavigator.handleLink then opens.
            link.setLinkType(3);
            LinkNavigator.handleLink(activity, link);
            handled = true;
        } else if(url.startsWith("http://m.amap.com/navi/?start=")){
            if(!openMapNavigation(url)){
                Link link = new Link();
                link.setLinkId(url);
                link.setLinkType(8);
                LinkNavigator.handleLink(activity, link);
            }
            handled = true;
        } else if (tempUrl.startsWith("/brand/story/brand-more.html")) {
            Bundle b = new Bundle();
            b.putString("brandId", brandId);
            // The current brandId is forwarded so the more-goods screen lists this brand.
            LinkNavigator.startActivityWithAnim(activity, BrandMoreGoods.class, b);
            handled = true;
        }
        return handled;
    }

    private void bindClickListeners() {
        binding.locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LocationPermission locationPermission = new LocationPermission(activity);
                    if (locationPermission.isGranted()){
                    }
                } else {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT > 10) {
                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                        WebViewForBrand.this.startActivity(intent);
                    }
                }
            }
        });
        binding.llLocation.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.ivLocationShare.setOnClickListener(this);

        // The icon reflects the stored collect state at bind time, and toggleCollect swaps it
        // after each successful toggle.
        binding.bottomBar.ivRight.setImageResource(LinkNavigator.isCollected(2, brandId) ? R.mipmap.like_red :R.mipmap.like_black);
        binding.bottomBar.ivRight.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onDebouncedClick(View v) {
                toggleCollect();
            }
        });
        binding.bottomBar.ivLeft.setOnClickListener(new DebouncedClickListener(){

            @Override
            public void onDebouncedClick(View v) {
                // Ignored until loadBrandDetail has produced a brand, because the list needs the
                // numeric id taken from the response.
                if(brand != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);// 2-品牌
                    bundle.putLong("id", brand.getBrandId());
                    LinkNavigator.startActivityWithAnim(activity, com.dallera.lzh.ui2.activity.CommentListActivity.class, bundle);
                    AccessReporter.reportClick(new AccessParams().appendFrom("b5358.a2048.0").setType("b5358").setView("g1166").setId(brandId));
                }
            }
        });
    }

    /**
     * Each count view is filled and made visible only for values above zero. For example, 0
     * comments leaves titleText as it was, while 1200 collects shows
     * LinkNavigator.formatCount(1200).
     */
    private void updateCounts(){
        if(brand != null && activity != null && binding != null && binding.bottomBar != null){
            if(brand.getComment() > 0){
                binding.bottomBar.titleText.setText(LinkNavigator.formatCount(brand.getComment()));
                binding.bottomBar.titleText.setVisibility(View.VISIBLE);
            }
            if(brand.getCollect() > 0){
                binding.bottomBar.subtitleText.setText(LinkNavigator.formatCount(brand.getCollect()));
                binding.bottomBar.subtitleText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void shareBrand() {
        // Needs a well-formed page URL and a loaded brand; otherwise the share tap does nothing.
        if(StringUtils.isUrl(url) && brand != null){
            ShareParams params = new ShareParams(activity);
            params.setImageUrl(LinkNavigator.toFullUrl(brand.getBrandLogoImg()));
            params.setTitle(brand.getBrandTitle());
            params.setContent(brand.getBrandDesc());
            // Removes the isApp=1 marker from the shared link, so ...?brandId=17&isApp=1 becomes
            // ...?brandId=17&.
            params.setShareUrl(url.replace("isApp=1", ""));
            params.setShareListener(new ShareView.ShareListener() {
                @Override
                public void onShared() {
                    ToastUtil.show(R.string.share_success);
                }
            });
            ShareDialogUtil.showShareDialog(activity, params);
        }
    }

    @Override
    public void onPageLoaded() {
        // Reads the cached "user_location" JSON off the main thread, then decides in onPostExecute
        // whether to pass coordinates into the page.
        new BaseAsyncTask<Integer, Object, LocationBean>(){

            @Override
            protected LocationBean runInBackground(Integer... integers) {
                return readCachedLocation(integers);
            }

            @Override
            protected void onPostExecute(LocationBean location) {
                applyLocation(location);
            }

            protected LocationBean readCachedLocation(Integer... params){
                String obj = PreferenceStore.getString("user_location");
                LocationBean location = null;
                if(!StringUtils.isEmpty(obj)){
                    location = JsonUtils.fromJson(obj, LocationBean.class);
                }
                return location;
            }

            protected void applyLocation(LocationBean location){
                WebView webView = getWebView();
                // A zero in either coordinate counts as no location and leaves the bar visible.
                // With longitude 120.5 and latitude 30.25 the page runs
                // javascript:getCoordinates(120.5,30.25), with longitude first.
                if(webView != null && AppApplication.longitude != 0 && AppApplication.latitude != 0) {
                    String longitude = AppApplication.longitude + "";
                    String latitude = AppApplication.latitude + "";
                    webView.loadUrl("javascript:getCoordinates(" + longitude + "," + latitude + ")");
                    binding.llLocation.setVisibility(View.GONE);
                } else if(binding.llLocation != null){
                    binding.llLocation.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }

    private void toggleCollect(){
        LinkNavigator.toggleCollect(context, 2, brandId, new LinkNavigator.CollectCallback() {
            @Override
            public void onSuccess(boolean isCollected) {
                // The callback can run after the views or the brand are gone, so it returns early
                // without touching them.
                if(brand == null || binding == null || binding.bottomBar == null)
                    return;
                // Reads the state back from LinkNavigator instead of using the callback flag, then
                // moves the count by one: 10 becomes 11 if the brand is now collected and 9 if it
                // is not.
                boolean collected = LinkNavigator.isCollected(2, brandId);
                int collect = collected ? brand.getCollect()+1 : brand.getCollect()-1;
                brand.setCollect(collect);
                updateCounts();
                // Stores the new count through ProviderDao under the brand's numeric id.
                ProviderDao.updateBrandCollect(brand.getCollect(), brand.getBrandId());
                binding.bottomBar.ivRight.setImageResource(collected ? R.mipmap.like_red :R.mipmap.like_black);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    private boolean openMapNavigation(String url){
        // dest is read as "longitude,latitude", so dest=120.1,30.2 gives latitude 30.2 and
        // longitude 120.1. A missing dest, or one without a comma, returns false and the caller
        // falls back to handleLink.
        HashMap<String, String> params = StringUtils.getParams(url);
        String location = params.get("dest");
        String[] split = location == null ? null : location.split(",");
        if(split == null || split.length < 2)
            return false;
        double latitude = StringUtils.toDouble(split[1]);
        double longitude = StringUtils.toDouble(split[0]);
        String destName = params.get("destName");
        // A missing destName is replaced by a fixed default label.
        destName = destName == null ? "店铺地址" : destName;
        return MapUtils.openNavigation(latitude, longitude, destName, activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.ll_location:
                // From Android M on, locating needs the runtime permission plus an enabled GPS or
                // network provider. With both, locateDevice runs; with a disabled provider,
                // settings open; without the permission, coarse and fine location are requested
                // under code 2000. Below M, settings open directly.
                boolean permissionGranted = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LocationPermission locationPermission = new LocationPermission(activity);
                    permissionGranted = locationPermission.isGranted();
                    if (permissionGranted) {
                        boolean providerEnabled = false;
                        LocationManager alm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                        boolean gpsEnabled = alm.isProviderEnabled((LocationManager.GPS_PROVIDER));
                        boolean networkEnabled = alm.isProviderEnabled((LocationManager.NETWORK_PROVIDER));
                        if (gpsEnabled || networkEnabled) {
                            providerEnabled = true;
                        }
                        if (providerEnabled) {
                            locateDevice();
                        } else {
                            openLocationSettings();
                        }
                    } else {
                        requestLocationPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
                    }
                } else {
                    openLocationSettings();
                }
                break;
            case R.id.iv_location_share:
                shareBrand();
                // The click is reported even when shareBrand did nothing because the brand wasn't
                // loaded.
                AccessReporter.reportClick(new AccessParams().appendFrom("b5358.a2048.1").setType("b5358").setView("s5658").setId(brandId));
                break;
            default:
                break;
        }
    }


    /**
     * Hides the location bar, then opens the system location settings with request code 1000,
     * which onActivityResult answers with locateDevice. The settings screen is started only when
     * SDK_INT is above 10.
     */
    private void openLocationSettings() {
        if (binding != null && binding.llLocation != null) {
            binding.llLocation.setVisibility(View.GONE);
        }

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT > 10) {
            intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the settings screen starts a new fix, because resultCode isn't checked.
        if (requestCode == 1000){
            locateDevice();
        }
    }

    /**
     * Hides the bar while locating. A valid fix is stored in AppApplication and passed into the
     * page, and an invalid or missing fix makes the bar visible again.
     */
    private void locateDevice() {
        if (binding != null && binding.llLocation != null) {
            binding.llLocation.setVisibility(View.GONE);
        }
        LocationHelper.LocationCallback callback = new LocationHelper.LocationCallback() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation != null && LocationHelper.isValidLocation(bdLocation)) {

                    AppApplication.longitude = bdLocation.getLongitude();
                    AppApplication.latitude = bdLocation.getLatitude();

                    if (binding.webView != null && AppApplication.longitude != 0 && AppApplication.latitude != 0) {
                        final String longitude = AppApplication.longitude + "";
                        final String latitude = AppApplication.latitude + "";
                        // post queues the JavaScript call and the view change on the UI thread's
                        // message queue, where WebView calls must run.
                        binding.webView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again inside the runnable because the views may be
                                // released before it runs.
                                if (binding.webView != null && binding.llLocation != null) {
                                    binding.webView.loadUrl("javascript:getCoordinates(" + longitude + "," + latitude + ")");
                                    binding.llLocation.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        // A valid fix that still has a zero coordinate shows the bar again instead
                        // of calling the page.
                        if (binding.llLocation != null) {
                            binding.llLocation.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (binding != null && binding.webView != null && binding.llLocation != null) {
                        binding.webView.post(new Runnable() {
                            @Override
                            public void run() {
                                binding.llLocation.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }
        };
        // The helper holds the callback only weakly, so the field keeps it reachable until a fix
        // arrives.
        locationCallback = callback;
        new LocationHelper(activity, new WeakReference<LocationHelper.LocationCallback>(callback), true).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 2000 from requestLocationPermissions is handled, and only grantResults[0] is
        // checked. Given the array order in onClick that entry is coarse location, so a coarse
        // grant alone is enough to go on to the provider check.
        if (requestCode == 2000) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean providerEnabled = false;
                LocationManager alm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                boolean gpsEnabled = alm.isProviderEnabled((LocationManager.GPS_PROVIDER));
                boolean networkEnabled = alm.isProviderEnabled((LocationManager.NETWORK_PROVIDER));
                if (gpsEnabled || networkEnabled) {
                    providerEnabled = true;
                }
                if (providerEnabled) {
                    locateDevice();
                } else {
                    openLocationSettings();
                }
            } else {
                //User has denied this permission
            }
        }
    }

    /**
     * 按权限申请权限
     * @param permissions 权限列表
     */
    public void requestLocationPermissions(String[] permissions) {
        // Needs a live activity and at least one permission. Any exception from the request is
        // printed and swallowed, and then no result callback follows.
        if(activity != null && permissions != null && permissions.length >= 1) {
            try {
                ActivityCompat.requestPermissions(activity, permissions, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
