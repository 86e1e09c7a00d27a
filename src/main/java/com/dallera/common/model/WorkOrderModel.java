/*
 * Plain holder for a work-order message; every field, including price and jump type, is a string.
 */
package com.dallera.common.model;

public class WorkOrderModel {
    public String msgType;
    public String workOrderId;//对应的工单ID
    public String price;//价格
    public String state;
    public String linkId;//跳转id
    public String linkType;//跳转类型
    public String imgUrl;
    public String title;//标题
    public String url;
}
