/*
 * Response holding a list of scenes, returned by getDatas for IResList consumers, and a separate
 * banner list that only getBanners exposes.
 */
package com.dallera.lzh.model;

import com.dallera.common.bean.Banner;
import com.dallera.lzh.bean.Scene;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.IResList;

import java.util.List;

public class SceneList extends ApiResponse implements IResList {

    private List<Scene> scenes;

    private List<Banner> banners;

    @Override
    public List<Scene> getDatas() {
        return scenes;
    }

    public List<Banner> getBanners() {
        return banners;
    }

}
