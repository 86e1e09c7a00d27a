/*
 * Response with a public albums list that getDatas returns as is, so the field can also be read or
 * replaced directly.
 */
package com.dallera.lzh.model;

import com.dallera.lzh.bean.Album;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.IResList;

import java.util.List;

public class BrandAlbum extends ApiResponse implements IResList {

    public List<Album> albums;

    @Override
    public List<Album> getDatas() {
        return albums;
    }
}
