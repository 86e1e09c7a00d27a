/*
 * Holds AlbumBean entries and returns them through two identical getters, neither of which returns
 * null.
 */
package com.dallera.lzh.model;

import com.dallera.common.config.ApiResult;
import com.dallera.common.bean.AlbumBean;

import java.util.ArrayList;
import java.util.List;

public class NewAlbumList extends ApiResult {
    public List<AlbumBean> albums;

    public List<AlbumBean> getList(){
        // A null albums gives a new empty list on each call, so adding to that list leaves albums
        // itself null.
        if (albums == null)
        {
            return new ArrayList<>();
        }
        return albums;
    }
    public List<AlbumBean> getDatas(){
        if (albums == null)
        {
            return new ArrayList<>();
        }
        return albums;
    }
}
