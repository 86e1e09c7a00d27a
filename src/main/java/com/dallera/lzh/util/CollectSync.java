/*
 * Keeps the collected flags that LinkNavigator caches locally in step with the server. syncCollect
 * reads the cached flag for a type and id, then sends either the remove or the add request. The
 * cache changes only when the server reports success, and the caller's callback is invoked either
 * way. fetchCollectNum pulls the server's collected ids per type and marks each one as collected.
 */
package com.dallera.lzh.util;

import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.api.FlowApi;
import com.dallera.common.model.HttpResultModel;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.model.CollectNum;
import com.dallera.lzh.net.UserService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectSync {
    /**
     * 已收藏则取消收藏，否则添加收藏
     */
    public static void syncCollect(int type, long id, Callback<HttpResultModel> callback) {
        // The choice rests on the cached flag alone; the server is not asked first.
        if (LinkNavigator.isCollected(type, id)) {
            removeCollect(type, id, callback);
        } else {
            addCollect(type, id, callback);
        }
    }

    private static void addCollect(final int type, final long id, Callback<HttpResultModel> callback) {
        HttpClient.enqueue(new Callback<HttpResultModel>() {
            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                // A missing response, a missing body or an unsuccessful result leaves the cached
                // flag as it was.
                if (response != null && response.body() != null && response.body().success()) {
                    LinkNavigator.setCollected(type, id, true);
                }
                // The caller is notified after the cache update, so its callback already sees the
                // new flag. A null callback is allowed.
                if (callback != null) {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure(call, t);
                }
            }
        }, HttpClient.fastGet(FlowApi.class).addCollect(type, id));
    }

    private static void removeCollect(final int type, final long id, Callback<HttpResultModel> callback) {
        HttpClient.enqueue(new Callback<HttpResultModel>() {
            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                if (response != null && response.body() != null && response.body().success()) {
                    LinkNavigator.setCollected(type, id, false);
                }
                if (callback != null) {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure(call, t);
                }
            }
        }, HttpClient.fastGet(FlowApi.class).removeCollect(type, id));
    }

    public static void fetchCollectNum() {
        // Type 0 is sent for the count query. The reply's collects holds separate id lists for
        // brand, crowdfunding, commodity and flow.
        Call<CollectNum> call = HttpClient.fastGet(
                UserService.class).queryCollectCount(0);
        HttpClient.enqueue(new Callback<CollectNum>() {
            @Override
            public void onResponse(Call<CollectNum> call, Response<CollectNum> response) {
                CollectNum data = response == null ? null : response.body();
                if (data != null) {
                    syncCollectNum(data);
                }
            }

            @Override
            public void onFailure(Call<CollectNum> call, Throwable t) {

            }
        }, call);
    }

    private static void saveCollectIds(List<Integer> ids, int type) {
        // Flags are only ever set to true here, so ids the server no longer lists keep whatever
        // the cache already held.
        if (ids == null || ids.isEmpty()) {
            return;
        }
        for (Integer id : ids) {
            if (id != null) {
                // Server ids are Integer while the cache takes a long, so each id is widened; null
                // entries are skipped.
                LinkNavigator.setCollected(type, Long.valueOf(id.longValue()), true);
            }
        }
    }

    private static void syncCollectNum(CollectNum data) {
        if (data == null || data.collects == null) {
            return;
        }
        // Each server list maps to the type code that add and remove use: commodity 1, brand 2,
        // crowdfunding 4, flow 6.
        saveCollectIds(data.collects.brand, 2);
        saveCollectIds(data.collects.crowdfunding, 4);
        saveCollectIds(data.collects.commodity, 1);
        saveCollectIds(data.collects.flow, 6);
    }
}
