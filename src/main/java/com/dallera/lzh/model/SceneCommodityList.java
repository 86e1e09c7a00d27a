/*
 * Response holding a list of commodities together with a scene's big image, detail text and name.
 * getDatas and getCommoditys return the same list object, so a change made through one is visible
 * through the other.
 */
package com.dallera.lzh.model;

import com.dallera.lzh.bean.Commodity;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.IResList;

import java.util.List;

public class SceneCommodityList extends ApiResponse implements IResList {

    private List<Commodity> commoditys;

    private String sceneBigImg;

    private String sceneDetailDesc;

    private String sceneName;

    @Override
    public List<Commodity> getDatas() {
        return commoditys;
    }

    public List<Commodity> getCommoditys() {
        return commoditys;
    }

    public String getSceneBigImg() {
        return sceneBigImg;
    }

    public String getSceneDetailDesc() {
        return sceneDetailDesc;
    }

    public String getSceneName() {
        return sceneName;
    }
}
