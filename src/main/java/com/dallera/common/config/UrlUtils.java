package com.dallera.common.config;

import com.talrelin.fastandroiddev3.base.util.StringUtils;

public class UrlUtils {

    public static String getBaseUrl(){

        return UrlUtils.getApiUrl();
    }
    
    /**
     * Compares only hosts, so any path or scheme on the api host matches. Returns false when the
     * target host cannot be parsed.
     */
    public static boolean isApiHost(String targetUrl){
        
        String host = StringUtils.getHost(targetUrl);
        
        String api = StringUtils.getHost(UrlUtils.getApiUrl());
        
        return host != null && host.equals(api);
    }

    /** The system property dallera.api.url, when set, replaces the API host (e.g. a local stand-in). */
    public static String getApiUrl(){
        return System.getProperty("dallera.api.url", "https://api.shop.example");
    }

    /**
     * The H5 pages (after-sale, share, ...) are served from the api host.
     */
    public static String getH5BaseUrl(){
        return UrlUtils.getApiUrl();
    }

    public static String getImageUrl(){
        return ("https://images.shop.example");
    }

    /**
     * Absolute http(s) URLs are returned unchanged. A path starting with "/" is prefixed with the
     * image host, for example "/a.png" becomes the image host plus "/a.png". Anything else,
     * including null, becomes "".
     */
    public static String toAbsoluteUrl( String url){

        if (url == null){
            url = "";
        }

        if (!url.startsWith("http")){

            if (url.startsWith("/")){
                url = getImageUrl() + url;
            } else {
                url = "";
            }
        }

        return url;
    }
}
