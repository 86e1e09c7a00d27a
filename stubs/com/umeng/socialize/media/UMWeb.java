package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's web page (not served; ShareView names it by its obfuscated name
 * com.umeng.socialize.f.h): a link to share with its title, description and thumbnail.
 */
public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
