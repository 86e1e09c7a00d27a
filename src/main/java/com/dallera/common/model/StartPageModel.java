/*
 * HTTP result for the start page: image, jump type and id, page id and share fields.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev3.base.util.StringUtils;

public class StartPageModel extends HttpResultModel {

    public String startImg; //启动页地址
    public int linkType; //跳转类型
    public String linkId;
    public int startId;//启动页id
    public String shareImg;//用于分享
    public String shareDetail;//用于分享
    public String shareTitle;//用于分享
    public String shareUrl;//用于分享

    /**
     * Needs both share detail and title non-empty; image and URL aren't checked.
     */
    public boolean showShare(){

        if(StringUtils.isEmpty(shareDetail)
                ||StringUtils.isEmpty(shareTitle)){
            return false;
        }
        return true;
    }
}
