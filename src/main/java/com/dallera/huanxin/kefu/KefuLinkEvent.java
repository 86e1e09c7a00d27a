/*
 * A plain event; whoever posts it fills its public fields first.
 */
package com.dallera.huanxin.kefu;

/**
 * 聊天里点了商品、订单或售后卡片：由首页按链接打开对应页面
 */
public class KefuLinkEvent {
    public String linkId;
    public int linkType;
    public String type;
    public String url;
    public String description;
}
