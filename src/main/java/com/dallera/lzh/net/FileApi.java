/*
 * Uploads files through xUtils instead of the Volley queue, with results handed to a
 * BaseRequestCallBack.
 */
package com.dallera.lzh.net;

import com.dallera.lzh.UserManager;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 文件相关 API
 * 上传、下载等
 */
public class FileApi {

    public static void uploadHeadImage(String filePath, BaseRequestCallBack requestCallBack) {
        // Multipart POST to the host plus a fixed path, carrying the user token and the file; the
        // path is not checked before sending.
        RequestParams params = new RequestParams(NetConfig.host() + "/user/headurl.do");
        params.addBodyParameter("token", UserManager.getToken());
        params.addBodyParameter("headImg", new File(filePath));
        x.http().post(params, requestCallBack);
    }

    /**
     * 下载文件
     *
     * @param url
     * @param localPath
     * @param isAutoResume
     * @param callback
     */
    public static void downloadFile(String url, String localPath, boolean isAutoResume, Callback.CommonCallback<File> callback) {
    }

}
