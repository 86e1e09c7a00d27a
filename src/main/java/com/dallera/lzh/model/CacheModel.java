package com.dallera.lzh.model;

/**
 *@功能：接口缓存对象
 */

public class CacheModel {
    /**缓存的json数据*/
    public String cacheData;
    /**缓存开始时间*/
    public long cacheStartTime;
    /**多久使数据失效*/
    public long cacheTime;

    /**
     * Cached data is inserted without escaping, so quotes inside it break the JSON; cacheTime is
     * not written.
     */
    public String jsonString(){
        String json = "{\"cacheData\":\""+ cacheData +"\", \"cacheStartTime\":\""+ cacheStartTime +"\"}";
        return json;
    }
}
