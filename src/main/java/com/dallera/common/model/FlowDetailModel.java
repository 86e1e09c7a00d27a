/*
 * Flow detail response wrapping one FlowEntity, whose imgs list holds ImgsEntity items; both are
 * plain fields filled when the response is parsed.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.util.ArrayList;

public class FlowDetailModel extends HttpResultModel{

    public FlowEntity flow;

    /**
     * Full flow record: text, images, counts, mode and rich text, with its id held as a long.
     */
    public static class FlowEntity extends BaseViewModel {

        public long flowId;//流ID
        public String flowTitle;//流标题
        public String mainImg;//主图
        public String shareImg;//分享图
        public String flowDesc;//描述
        public ArrayList<ImgsEntity> imgs;//图片集合
        public String flowTypeName;// 所属分类名称
        public String upTime;// 上传时间
        public int collect;//'收藏量
        public int comment;//'评论量
        public int share;//'分享量
        public int model;// 模式
        public String richText;// 富文本内容
        public int flowTypeId;// 流分类ID
    }

    /**
     * One image in a flow, with its title and text plus a link given as a string id and a numeric
     * type.
     */
    public static class ImgsEntity extends BaseViewModel{

        //'图片路径',
        public String imgUrl;
        //'标题',
        public String title;
        //'文本标签内容',
        public String content;
        //'链接ID',
        public String linkId;
        //'链接类型',
        public int linkType;
    }
}
