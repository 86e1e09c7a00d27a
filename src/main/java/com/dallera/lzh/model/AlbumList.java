/*
 * Response holding a list of albums, returned as is by IResList's getDatas; nothing in the class
 * assigns the field.
 */
package com.dallera.lzh.model;

import com.dallera.lzh.bean.Album;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.IResList;

import java.util.List;

public class AlbumList extends ApiResponse implements IResList {

    private List<Album> albums;

    @Override
    public List<Album> getDatas() {
        return albums;
    }
}
