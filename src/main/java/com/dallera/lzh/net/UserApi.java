/*
 * Static wrappers for user endpoints. Each one appends a fixed path to the configured base URL,
 * builds a request under the caller's tag and adds form parameters. It then hands the request and
 * callback to NetworkExecutor and returns that call's boolean result. Replies reach only the
 * callback; nothing is parsed or stored here.
 */
package com.dallera.lzh.net;

import com.talrelin.fastandroiddev.network.NetworkExecutor;
import com.talrelin.fastandroiddev.network.RequestBuilder;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.dallera.common.bean.Address;
import com.dallera.common.config.UrlUtils;

public class UserApi {
    /**
     * Sends no form parameters of its own; the request is identified only by its URL and tag.
     */
    public static boolean fetchOrderStateCount(String tag, ResultCallback callback) {
        String url = UrlUtils.getBaseUrl() + "/order/state/count.do";
        RequestBuilder request = RequestBuilder.create(tag, url);
        return NetworkExecutor.execute(request,callback);
    }

    /**
     * Sends the phone and captcha pair together with the gathered login message, and marks the
     * registration site as android.
     */
    public static boolean loginByCaptcha(String tag, String phone, String captcha, String gatherMsg, ResultCallback callback) {
        String url = UrlUtils.getBaseUrl() + "/user/captcha/login.do";
        RequestBuilder request = RequestBuilder.create(tag, url);
        request.add("phone", phone)
                .add("captcha", captcha)
                .add("secret", "")
                .add("loginGatherMsg", gatherMsg)
                .add("registerSite", "android");
        return NetworkExecutor.execute(request,callback);
    }

    public static boolean fetchInviteDetail(String tag, int pageIndex, ResultCallback callback) {
        String url = UrlUtils.getBaseUrl() + "/extension/user/inviteDetail.do";
        RequestBuilder request = RequestBuilder.create(tag, url);
        request.add("pageIndex", pageIndex);
        return NetworkExecutor.execute(request,callback);
    }

    /**
     * The server names differ from the Java names: sign goes out as _sign, usefor as requestType
     * and secret as t.
     */
    public static boolean requestCaptcha(String tag, String phone, String secret, String sign, int usefor, ResultCallback callback) {
        String url = UrlUtils.getBaseUrl() + "/user/captcha.do";
        RequestBuilder request = RequestBuilder.create(tag, url);
        request.add("_sign", sign)
                .add("phone", phone)
                .add("requestType", usefor)
                .add("t", secret);
        return NetworkExecutor.execute(request,callback);
    }

    public static boolean deleteAddress(String netTag, long address_id, ResultCallback callback) {
        String url = UrlUtils.getBaseUrl() + "/user/address/delete.do";
        RequestBuilder request = RequestBuilder.create(netTag, url);
        request.add("addressId", address_id);
        return NetworkExecutor.execute(request,callback);
    }

    /**
     * isAdd picks the add or the edit endpoint. address must be non-null, since every field is
     * read from it.
     */
    public static boolean saveAddress(String tag, Address address, boolean isAdd, ResultCallback callback) {
        String url = UrlUtils.getBaseUrl() + (isAdd ? "/user/address/add.do" : "/user/address/edit.do");
        RequestBuilder request = RequestBuilder.create(tag, url);
        request.add("consignee", address.getConsignee())
                .add("phone", address.getPhone())
                .add("address", address.getAddress())
                .add("countryId", address.getCountryId())
                .add("provinceId", address.getProvinceId())
                .add("cityId", address.getCityId())
                .add("regionId", address.getRegionId())
                .add("isdefault", address.getIsdefault());
        // Only an edit sends addressId, so the add endpoint never receives one.
        if (!isAdd) {
            request.add("addressId", address.getAddressId());
        }

        return NetworkExecutor.execute(request,callback);
    }
}
