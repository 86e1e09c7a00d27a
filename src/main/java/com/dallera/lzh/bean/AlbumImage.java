/*
 * Serializable record of one album image, with its detail id, its image URL and the Links placed
 * on it, read through getters only.
 */
package com.dallera.lzh.bean;

import java.io.Serializable;
import java.util.List;

public class AlbumImage implements Serializable {
    private int albumDetailId;
    private String imgUrl;
    private List<Link> links;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getAlbumDetailId() {
        return albumDetailId;
    }

    public List<Link> getLinks() {
        return links;
    }
}
