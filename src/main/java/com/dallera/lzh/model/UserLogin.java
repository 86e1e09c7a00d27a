/*
 * Response holding a session token and profile fields: nickname, head URL, sex, age, province id
 * and city id. Age is kept as a String, while sex and the two region ids are ints.
 */
package com.dallera.lzh.model;

import com.dallera.lzh.net.ApiResponse;

public class UserLogin extends ApiResponse {

    private String token;

    private String nickname;

    private String headurl;

    private int sex;

    private String age;

    private int provinceId;

    private int cityId;

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headurl;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

}
