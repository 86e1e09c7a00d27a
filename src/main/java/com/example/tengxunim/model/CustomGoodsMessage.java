/*
 * Wraps a custom card message whose payload is a JSON object with image, title, description,
 * price, link id, url, link type, message type and sometimes state. The two building constructors
 * write these values both into fields and into a TIMCustomElem on a new TIMMessage, with cmdType
 * as the element's description. The TIMMessage constructor reads them back through parse from the
 * first element's bytes. A received message therefore ends up with the same fields apart from
 * cmdType, which parse does not restore.
 */
package com.example.tengxunim.model;

import android.util.Log;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义点击商品消息
 */

public class CustomGoodsMessage extends Message {
    public String state;//状态
    public String price;//价格
    public String image;//图片地址
    public String title;//标题
    public String description;//描述
    public String linkId;//链接id
    public String url;   //点击链接后地址
    public int linkType; //自定义链接类型 1.商品 2.订单 3.售后
    public String cmdType;//消息发送消息类型
    public int msgType;//消息类型
    //商品消息
    public static int COMMODITY = 1;
    //订单消息
    public static int ORDER = 2;
    //售后消息
    public static int AFTERSALE = 3;
    public enum Type {
        GOODS, //商品
    }

    /**
     * 生成发送的商品消息
     *
     * @param imageUrl 图片
     * @param title 标题
     * @param description 描述
     * @param price 价格
     * @param linkId 链接id
     * @param url 点击链接后地址
     * @param msgType 消息类型
     * @param cmdType 消息描述类型
     * @param linkType 自定义链接类型 1.商品 2.订单 3.售后
     */
    public CustomGoodsMessage(String imageUrl, String title, String description, String price, String linkId, String url,int linkType,String cmdType,int msgType) {
        message = new TIMMessage();
        // Stays empty if a put throws, and the element is then sent with no data bytes.
        String data = "";
        JSONObject json = new JSONObject();
        try {
            // Appending an empty string turns a null argument into the text "null" rather than
            // leaving the key out.
            json.put("imgUrl", imageUrl + "");
            json.put("title", title + "");
            json.put("description", description + "");
            json.put("price", price +"");
            //linkId
            json.put("linkId", linkId+"");
            json.put("url", url+"");
            json.put("linkType", linkType);
            json.put("msgType", msgType);
            data = json.toString();

            this.image = imageUrl;
            this.price = price;
            this.title = title;
            this.description = description;
            this.linkId = linkId;
            this.url = url;
            this.linkType = linkType;
            this.msgType = msgType;
            this.cmdType = cmdType;

        } catch (JSONException e) {
            Log.e("Message", "generate json error");
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        // cmdType is carried only as the element description and is not part of the JSON.
        elem.setDesc(cmdType);
        message.addElement(elem);
    }
    /**
     * 生成带状态的消息
     *
     * @param imageUrl 图片
     * @param title 标题
     * @param description 描述
     * @param price 价格
     * @param linkId 链接id
     * @param url 点击链接后地址
     * @param msgType 消息类型
     * @param cmdType 消息描述类型
     * @param state 状态
     * @param linkType 自定义链接类型
     */
    public CustomGoodsMessage(String imageUrl, String title, String description, String price, String linkId, String url,int linkType,String cmdType,String state,int msgType) {
        message = new TIMMessage();
        String data = "";
        JSONObject json = new JSONObject();
        try {
            json.put("imgUrl", imageUrl + "");
            json.put("title", title + "");
            json.put("description", description + "");
            json.put("price", price +"");
            //linkId
            json.put("linkId", linkId+"");
            json.put("url", url+"");
            json.put("linkType", linkType);
            json.put("msgType", msgType);
            // Only this constructor writes state; parse reads it back only when msgType is 2 or 3.
            json.put("state",state+"");
            data = json.toString();

            this.image = imageUrl;
            this.price = price;
            this.title = title;
            this.description = description;
            this.linkId = linkId;
            this.url = url;
            this.msgType = msgType;
            this.state = state;
            this.linkType = linkType;
            this.cmdType = cmdType;

        } catch (JSONException e) {
            Log.e("Message", "generate json error");
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        elem.setDesc(cmdType);
        message.addElement(elem);
    }

    public CustomGoodsMessage(TIMMessage message) {
        this.message = message;
        // Assumes the first element is custom. MessageFactory calls this only in that case, and
        // any other element type would fail the cast.
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        parse(elem.getData());
    }

    @Override
    public String getSummary() {
        return "你发送了一条信息";
    }

    @Override
    public void save() {

    }

    public void parse(byte[] data) {
        try {
            // Names UTF-8 explicitly; an unsupported charset would surface as an IOException,
            // which is caught below.
            String json = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(json);
            // getInt and getString throw on a missing key, which ends parsing there, and fields
            // read after it keep their earlier values. For example, a card without "price" leaves
            // title, description, link id, state and url unset.
            linkType=jsonObject.getInt("linkType");
            msgType=jsonObject.getInt("msgType");
            image = jsonObject.getString("imgUrl");
            price = jsonObject.getString("price");
            title = jsonObject.getString("title");
            description = jsonObject.getString("description");
            linkId = jsonObject.getString("linkId");
            // state is read only when msgType is 2 or 3, the same values as ORDER and AFTERSALE;
            // for msgType 1 it stays null in a parsed message.
            switch (msgType){
                case 2:state=jsonObject.getString("state");break;
                case 3:state=jsonObject.getString("state");break;
            }
            url = jsonObject.getString("url");
        } catch (IOException e) {
            Log.e("Message", "parse json error");
        } catch (JSONException e) {
            Log.e("Message", "parse json error");
        }
    }


    public void showMessage() {

    }
}
