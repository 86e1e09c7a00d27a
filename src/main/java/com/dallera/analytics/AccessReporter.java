/*
 * Sends click and flow reports built from AccessParams through the AccessApi form posts, skipping
 * any report whose required fields are missing; both kinds send device code 2.
 */
package com.dallera.analytics;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.http.HttpClient;

public class AccessReporter {

    public static void reportClick( AccessParams params) {
        if (isValid(params)) {
            // The path /click/access.do is appended to the host, which is read again on every
            // call.
            HttpClient.enqueue(null, HttpClient.create(AccessApi.class).reportClick(host() + "/click/access.do", params.from, params.type,
                    params.id, params.view, params.itemId, 2));
        }
    }

    public static void reportFlow( AccessParams params) {
        if (canReportFlow(params)) {
            HttpClient.enqueue(null, HttpClient.create(AccessApi.class).reportFlow(host() + "/flow/access.do", params.from, params.type,
                    params.id, params.view, params.itemId, 2));
        }
    }

    private static String host() {
        return System.getProperty("dallera.api.url", "https://act.shop.example");
    }

    private static boolean canReportFlow( AccessParams params) {
        // A flow also needs a non-empty view, so params accepted for a click may still be dropped
        // here.
        return isValid(params) && !StringUtils.isEmpty(params.view);
    }

    private static boolean isValid( AccessParams params) {
        return params != null && !StringUtils.isEmpty(params.from);
    }

}
