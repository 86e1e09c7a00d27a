/*
 * Checks the server for a time-limited app skin, downloads and unpacks it when it is newer, and
 * publishes the cached skin's file paths into MainActivity's static tab fields. onCreate applies
 * any cached skin first, then requests the skin info. shouldDownloadTheme decides in a background
 * task, after which the service either reloads the cache and stops or downloads the zip. The
 * download callback unpacks the zip into the "icon" directory, saves the path, version and
 * validity window in preferences, reloads the cache and stops.
 */
package com.dallera.lzh.service;

import de.greenrobot.event.EventBus;

import com.talrelin.fastandroiddev.base.BaseIntentService;
import com.talrelin.fastandroiddev3.common.util.FileUtils;
import com.talrelin.fastandroiddev3.base.util.CheckUtils;
import com.talrelin.fastandroiddev3.common.util.SimpleAsyncTask;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.base.util.TimeUtil;
import com.talrelin.fastandroiddev3.common.util.ZipUtils;
import com.talrelin.fastandroiddev3.http.Downloader;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.common.event.RefreshThemeEvent;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.dallera.order.bean.AppThemeBean;
import com.tencent.bugly.crashreport.CrashReport;

import okhttp3.ResponseBody;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;

/**
 * 后台检查，下载，缓存，替换App主题。
 */

public class ThemeService extends BaseIntentService{

    public ThemeService() {
        super("ThemeService");
    }

    /**
     * Assigned when a download begins; saveThemeInfo reads its update time and validity window
     * when persisting the unpacked skin.
     */
    private AppThemeBean themeBean;//当前的动态皮肤信息

    @Override
    public void onCreate() {
        super.onCreate();
        // Applied before the network call so that a previously saved skin shows without waiting
        // for the server.
        loadThemeCacheAsync();//优先使用当前的缓存皮肤
        Callback<AppThemeBean> callback = new Callback<AppThemeBean>() {
            @Override
            public void onResponse(Call<AppThemeBean> call, final Response<AppThemeBean> response) {
                new SimpleAsyncTask<Boolean>(){
                    @Override
                    protected Boolean doInBackground(Integer... integers) {
                        AppThemeBean themeBean = response == null ? null : response.body();
                        // Decided off the main thread because the check may clear preferences and
                        // touch the file system.
                        return shouldDownloadTheme(themeBean);
                    }

                    @Override
                    protected void onPostExecute(Boolean aBoolean) {
                        if(aBoolean != null){
                            if(!aBoolean){
                                loadThemeCacheAsync();
                                stopSelf();
                            }else{
                                AppThemeBean themeBean = response == null ? null : response.body();
                                if(themeBean != null){
                                    // A full URL is used as given; a relative link is appended to
                                    // the image base URL.
                                    String zipUrl = CheckUtils.isUrl(themeBean.iConSourceLink) ? themeBean.iConSourceLink : UrlUtils.getImageUrl() + themeBean.iConSourceLink;
                                    downloadTheme(zipUrl);
                                    ThemeService.this.themeBean = themeBean;
                                }
                            }
                        }
                    }
                }.execute();
            }

            @Override
            public void onFailure(Call<AppThemeBean> call, Throwable t) {
                loadThemeCacheAsync();
                stopSelf();
            }
        };
        HttpClient.enqueue(callback, HttpClient.create(IconSourceApi.class).getIconSource());
    }

    /**
     * Returns true only for a newer, unexpired skin. A skin with both times below 1, or with
     * result 101, clears the saved skin instead. A stored update time equal to or above the
     * server's skips the download. Example: stored 100, server 120, endtime still ahead and a
     * non-empty link gives true.
     */
    private boolean shouldDownloadTheme(AppThemeBean themeBean){
        boolean shouldDownload = false;
        if(themeBean != null){
            boolean noTime = themeBean.starttime < 1 && themeBean.endtime < 1;//没有设定有效时间
            if(noTime || themeBean.result == 101){//清除当前主题
                PreferenceStore.remove("app_theme_path");
                PreferenceStore.remove("app_theme_update_time");
                PreferenceStore.remove("app_theme_begin_time");
                PreferenceStore.remove("app_theme_end_time");
            }else{
                long currentVersion = StringUtils.toLong(PreferenceStore.get("app_theme_update_time"));
                if(themeBean.updateTime > currentVersion){
                    long now = TimeUtil.now();
                    String path = PreferenceStore.get("app_theme_path");
                    File file = path == null ? null : new File(path);
                    if(themeBean.endtime >= now){
                        // The outer check already requires a newer updateTime, so here the result
                        // depends on the link being non-empty.
                        shouldDownload = !StringUtils.isEmpty(themeBean.iConSourceLink) && (currentVersion < themeBean.updateTime || file == null || !file.exists());
                    }
                }
            }
        }
        return shouldDownload;
    }

    /**
     * Returns true only when it loads a cached skin for the first time. Once themeReady is set, it
     * posts the refresh event itself and returns false, so loadThemeCacheAsync does not post a
     * second one.
     */
    private static boolean applyCachedTheme(){
        boolean result = false;
        if(MainActivity.themeReady){//第一次载入后不再重复
            EventBus.getDefault().post(new RefreshThemeEvent());
        }else{
            String currentAppTheme = PreferenceStore.get("app_theme_path");
            if(currentAppTheme != null){//已保存过主题
                String beginTime = PreferenceStore.get("app_theme_begin_time");
                String endTime = PreferenceStore.get("app_theme_end_time");;
                long begin = StringUtils.toLong(beginTime);
                long end = StringUtils.toLong(endTime);
                long now = TimeUtil.now();
                File file = new File(currentAppTheme);
                // A saved skin is used only inside its begin–end window and only when its
                // directory holds more than 10 files; otherwise the fields below keep their
                // current values.
                if(begin <= now && end >= now && file.listFiles() != null && file.listFiles().length > 10){//有效期
                    MainActivity.themeReady = true;
                    // Indexes 0 to 4 fill five tabs in the order album, explore, crowdfunding,
                    // brand and user, each with a normal and a selected @3x image.
                    MainActivity.tabIcons[0] = currentAppTheme + "/tabBar_album_normal@3x.png";
                    MainActivity.tabIcons[1] = currentAppTheme + "/tabBar_explore_normal@3x.png";
                    MainActivity.tabIcons[2] = currentAppTheme+"/tabBar_crowdfunding_normal@3x.png";
                    MainActivity.tabIcons[3] = currentAppTheme+"/tabBar_brand_normal@3x.png";
                    MainActivity.tabIcons[4] = currentAppTheme+"/tabBar_user_normal@3x.png";

                    MainActivity.tabSelectedIcons[0] = currentAppTheme+"/tabBar_album_selected@3x.png";
                    MainActivity.tabSelectedIcons[1] = currentAppTheme+"/tabBar_explore_selected@3x.png";
                    MainActivity.tabSelectedIcons[2] = currentAppTheme+"/tabBar_crowdfunding_selected@3x.png";
                    MainActivity.tabSelectedIcons[3] = currentAppTheme+"/tabBar_brand_selected@3x.png";
                    MainActivity.tabSelectedIcons[4] = currentAppTheme+"/tabBar_user_selected@3x.png";

                    MainActivity.tabTitle = currentAppTheme+"/discover_all@3x.png";//首页标题动态皮肤

                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 异步加载当前的动态皮肤缓存，提高响应性能。
     */
    public static void loadThemeCacheAsync(){
        // Posts RefreshThemeEvent only when applyCachedTheme has just loaded a skin.
        new SimpleAsyncTask<Boolean>(){
            @Override
            protected Boolean doInBackground(Integer... integers) {
                return applyCachedTheme();
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                if(aBoolean != null && aBoolean){
                    EventBus.getDefault().post(new RefreshThemeEvent());
                }
            }
        }.execute();
    }

    /**
     * Unzips first, so the preferences point at the new skin only after extraction succeeds. Any
     * exception leaves the previous preference values in place and is reported to Bugly.
     */
    private void saveThemeInfo(String path, File file){
        try{
            ZipUtils.unzip(file.getAbsolutePath(), path);
            PreferenceStore.save("app_theme_path", path);//保存当前皮肤信息
            PreferenceStore.save("app_theme_update_time", themeBean.updateTime);
            PreferenceStore.save("app_theme_begin_time", themeBean.starttime);
            PreferenceStore.save("app_theme_end_time", themeBean.endtime);
        }catch (Exception ex){
            ex.printStackTrace();
            CrashReport.postCatchedException(ex);
        }
    }

    private void unpackThemeIcons(final Downloader download){
        if(download != null){
            new SimpleAsyncTask<Integer>(){
                @Override
                protected Integer doInBackground(Integer... integers) {
                    File file = download.getFile();
                    if(file.exists()){
                        String fileName = "icon";
                        // The target is the "icon" directory under FileUtils.getDirPath, appended
                        // only when the returned path doesn't already end with it. The directory
                        // is wiped and recreated so that no files from an older skin remain.
                        String filePath = FileUtils.getDirPath(fileName);
                        if(!filePath.endsWith(fileName)) filePath = filePath + File.separator + fileName;
                        FileUtils.deleteDir(filePath);
                        File path = new File(filePath);
                        if(!path.exists()){
                            path.mkdirs();
                        }
                        saveThemeInfo(filePath, file);
                    }
                    return super.doInBackground(integers);
                }

                @Override
                protected void onPostExecute(Integer integer) {
                    loadThemeCacheAsync();
                    stopSelf();
                }
            }.execute();
        }
    }

    private void downloadTheme(String url){
        // onResponse hands the Downloader itself, not the response body, to unpackThemeIcons,
        // which reads the downloaded file from it.
        final Downloader download = Downloader.create(url, null);
        Callback<ResponseBody> callback = new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                unpackThemeIcons(download);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loadThemeCacheAsync();
                stopSelf();
            }
        };
        download.start(callback);
    }

    /**
     * Retrofit interface for the skin info endpoint, created through HttpClient in onCreate.
     */
    public interface IconSourceApi{
        @POST("/activity/banner/iconSource.do")
        public Call<AppThemeBean>getIconSource();
    }
}
