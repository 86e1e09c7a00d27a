/*
 * Response for one album: the album, its summary and its image list. Each is returned by a plain
 * getter, with no copying or null checks.
 */
package com.dallera.lzh.model;

import com.dallera.lzh.bean.Album;
import com.dallera.lzh.bean.AlbumImage;
import com.dallera.lzh.bean.AlbumSummary;
import com.dallera.lzh.net.ApiResponse;

import java.util.List;

public class AlbumView extends ApiResponse {

    private Album album;
    private AlbumSummary albumSummary;

    private List<AlbumImage> imgs;

    public Album getAlbum() {
        return album;
    }

    public List<AlbumImage> getImgs() {
        return imgs;
    }

    public AlbumSummary getAlbumSummary() {
        return albumSummary;
    }

}
