/*
 * Holds a user's id, device token and contacts, and getJson turns the contacts into a JSON array
 * string of name and phone objects.
 */
package com.dallera.common.model;

import com.dallera.common.bean.ContactsBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactsModel {

    public long userId;
    public String deviceToken;
    public ArrayList<ContactsBean> contactsJson;

    public String getJson(){

        // Null or empty contacts give the literal empty array without building any JSON.
        if(contactsJson == null || contactsJson.isEmpty()) return "[]";

        JSONArray array = new JSONArray();

        // An exception in the loop is only printed, and contacts added before it stay in the
        // returned string.
        try{
            for(ContactsBean bean : contactsJson){

                JSONObject object = new JSONObject();
                object.put("name", bean.name);
                object.put("phone", bean.phone);
                array.put(object);
            }

        }catch(Exception e){
            e.printStackTrace();
        }

        return array.toString();
    }
}
