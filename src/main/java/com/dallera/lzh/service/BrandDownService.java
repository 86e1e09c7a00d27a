/*
 * Keeps the local brand and city tables in step with the server. onCreate runs prepareSync in a
 * background task, which sets shared HTTP headers, seeds cities when the table is empty, applies
 * version-based cleanups and picks the sync timestamp. That timestamp is handed to fetchBrandList.
 * saveBrandList then writes the response on a worker thread, recounts brands per city, stores the
 * new timestamp and stops the service.
 */
package com.dallera.lzh.service;

import android.app.Application;
import android.util.SparseArray;

import com.talrelin.fastandroiddev.base.BaseIntentService;
import com.talrelin.fastandroiddev3.base.util.AppInfo;
import com.talrelin.fastandroiddev3.common.util.FileUtils;
import com.talrelin.fastandroiddev3.common.util.SimpleAsyncTask;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.util.thread.ThreadUtil;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.bean.Brand;
import com.dallera.common.bean.City;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.common.contentprovider.ProviderDao;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.model.BrandList;
import com.dallera.lzh.net.MallApi;
import com.dallera.lzh.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandDownService extends BaseIntentService{

    public BrandDownService() {
        super("BrandDownService");
    }

    /**
     * Preference key for the last successful sync time, stored in seconds and sent back with the
     * next brand request; prepareSync resets the working value to 0 when the local table must be
     * rebuilt.
     */
    private final String updateTimeKey = "BrandListUpdateTime";//保存更新时间

    /**
     * 数据库操作放后台异步处理
     */
    @Override
    public void onCreate() {
        super.onCreate();
        new SimpleAsyncTask<Long>(){

            @Override
            protected Long doInBackground(Integer... integers) {
                return prepareSync();
            }

            @Override
            protected void onPostExecute(Long aLong) {
                fetchBrandList(aLong);
            }
        } .execute();
    }

    /**
     * Runs off the main thread and returns the timestamp to fetch from. reportDeviceInfo goes
     * first so the headers are in place before fetchBrandList enqueues its request.
     */
    private long prepareSync(){
        reportDeviceInfo();
        ArrayList<City> cities = ProviderDao.queryAllCities();
        if (cities.isEmpty()){
            // When the city table is empty, the "lzh_data" asset is copied to the "tmp" database
            // path before cities are read with queryCitiesFromDb and inserted.
            String path = getDatabasePath("tmp").getAbsolutePath();
            FileUtils.copyAssetFile(context, path, "lzh_data");
            ArrayList<City> cityList = ProviderDao.queryCitiesFromDb();
            ProviderDao.insertCities(cityList);
        }

        long updateTime = StringUtils.toLong(PreferenceStore.get(updateTimeKey));
        int lVersion = StringUtils.toInt(PreferenceStore.get("local_version_code"));
        // The current code is saved right after the old one is read, so each step below runs only
        // while the previously stored code is below its threshold; an upgrade from 20 to 40 runs
        // all three steps, and the next start runs none.
        PreferenceStore.save("local_version_code", AppInfo.getVersionCode(this));

        if (lVersion < 21){//清除首页引导记录，强制刷新
            PreferenceStore.remove("first_guide_discovery");
            // A zero time makes the check at the end clear the stored brands before the fetch.
            updateTime = 0;
        }

        if(lVersion < 28){//清除缓存
            ThreadUtil.execute(new Runnable(){
                @Override
                public void run() {
                    FileUtils.deleteDir(AppApplication.getInstance().getCacheDir().getAbsolutePath());
                }
            } );
        }

        if(lVersion < 35){//修正城市名称
            fixLegacyCityNames();
        }

        boolean hasBrands = !ProviderDao.queryBrandsByCity(-1).isEmpty();
        // A stored time above 10 with no brands in the table restarts the sync from 0. Conversely,
        // a zero time with brands present clears them, so the list fetched with 0 is written into
        // an empty table.
        if(updateTime > 10 && !hasBrands){//本地有更新时间但数据库没有品牌数据
            updateTime = 0;
        }
        if(updateTime == 0 && hasBrands){
            ProviderDao.clearBrands();
        }
        return updateTime;
    }

    /**
     * Patches known city rows. Chongqing rows get the pinyin "chongqingshi", and rows stored with
     * a stray space in the Xinjiang name get it removed; both sets go back in one updateCityNames
     * call.
     */
    @Deprecated
    private void fixLegacyCityNames(){
        List<City> cities = new ArrayList<>();
        cities.addAll(ProviderDao.queryCitiesByName("重庆市"));
        for (City city : cities){
            if(city != null){
                city.pinyin = "chongqingshi";
            }
        }

        cities.addAll(ProviderDao.queryCitiesByName("新 疆维吾尔自治区"));//有空格

        for (City city : cities){
            if(city != null && "新 疆维吾尔自治区".equals(city.getCityName())){
                city.setCityName("新疆维吾尔自治区");
            }
        }
        ProviderDao.updateCityNames(cities);
    }

    private void fetchBrandList(long updateTime){
        Callback<BrandList> brandListCallback = new Callback<BrandList>() {
            @Override
            public void onResponse(Call<BrandList> call, Response<BrandList> response) {
                BrandList brandList = response == null ? null : response.body();
                if (brandList != null) {
                    saveBrandList(brandList);
                }
            }
            @Override
            public void onFailure(Call<BrandList> call, Throwable t) { }
        };
        HttpClient.enqueue(brandListCallback, HttpClient.create(MallApi.class).getBrandList(updateTime));
    }

    private void saveBrandList(final BrandList brandList){
        // Partitions brands by operation type. Type 3 brands are only deleted, type 1 brands are
        // only inserted, and any other type is deleted then inserted again, which replaces its
        // row. For types 1, 2 and 3 the lists become delete [2, 3] and insert [1, 2].
        final ArrayList<Brand> brandsNotType1 = new ArrayList<>();
        final ArrayList<Brand> brandsNotType3 = new ArrayList<>();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<Brand> brands = brandList == null ? null : brandList.getList();
                if (brands != null && !brands.isEmpty()) {
                    for (Brand brand : brands) {
                        if (brand != null) {
                            int type = brand.getOperationType();
                            if (type != 1) brandsNotType1.add(brand);
                            if (type != 3) brandsNotType3.add(brand);
                        } else {
                            // A null entry aborts the whole save: nothing is written, the
                            // timestamp is kept, and stopSelf is not reached here.
                            return;
                        }
                    }
                    ProviderDao.deleteBrands(brandsNotType1);
                    ProviderDao.insertBrands(brandsNotType3);
                    updateCityBrandCounts();
                    // Stored in seconds; this is the value the next run passes to getBrandList.
                    PreferenceStore.save(updateTimeKey,  System.currentTimeMillis()/1000);
                    stopSelf();
                }
            }
        };
        ThreadUtil.execute(runnable);
    }

    private void reportDeviceInfo(){
        //设置公共请求头
        String pushId = PreferenceStore.get("push_id");

        Application application = AppApplication.getInstance();
        HttpClient.addHeader("_version", DeviceUtil.getAppVersionName(application));
        HttpClient.addHeader("_verCode", "" + DeviceUtil.getAppVersion(application));
        HttpClient.addHeader("_sys", "android");
        HttpClient.addHeader("_sysVersion", DeviceUtil.getSystemVersion());
        HttpClient.addHeader("_channel", DeviceUtil.getMetaData(application, "UMENG_CHANNEL"));
        HttpClient.addHeader("_model", DeviceUtil.getDeviceModel());
        if(pushId != null) {
            HttpClient.addHeader("guestName", pushId);
        }
    }

    /**
     * Counts brands per city from the full brand list and writes each count into that city's
     * hasBrand. index ends equal to the number of distinct city IDs, which is the array's size, so
     * the copy loop takes every entry. For example, brands in cities 5, 5 and 9 give city 5 → 2
     * and city 9 → 1.
     */
    private void updateCityBrandCounts(){
        ArrayList<Brand> brands = ProviderDao.queryBrandsByCity(-1);
        SparseArray<City> cities = new SparseArray<>();
        int index = 0;
        for (Brand brand : brands){
            City city = cities.get(brand.getCityId());
            if(city == null){
                city = new City();
                city.setCityId(brand.getCityId());
                city.hasBrand = 1;
                cities.put(city.getCityId(), city);
                index ++;
            }else{
                city.hasBrand++;
            }
        }
        ArrayList<City> cityArrayList = new ArrayList<>();
        for (int i = 0; i < index; i++){
            cityArrayList.add(cities.valueAt(i));
        }
        ProviderDao.updateCityHasBrand(cityArrayList);
        brands.clear();
    }

}
