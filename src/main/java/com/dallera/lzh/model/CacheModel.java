package com.dallera.lzh.model;

import com.dallera.lzh.utils.GsonUtil;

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
     * The same JSON that the disk cache writes: the data escaped, its start and its lifetime.
     */
    public String jsonString(){
        String json = GsonUtil.toJson(this);
        return json;
    }
}
