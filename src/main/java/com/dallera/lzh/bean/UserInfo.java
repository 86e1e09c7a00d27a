/*
 * Current user profile, holding the token, nickname, avatar, sex, age, province and city ids, and
 * the located city's id and name. copy fills it from a UserLogin, isEmpty tests it through the
 * token alone, and clear blanks it. Setters return this so they can be chained.
 */
package com.dallera.lzh.bean;

import android.text.TextUtils;

import com.dallera.lzh.model.UserLogin;

public class UserInfo {
    private String token;
    private String nickname;
    private String headurl;
    private int sex;
    private String age;
    private int provinceId;
    private int cityId;
    private int locateCityId;
    private String locateCityName;


    public String getToken() {
        return token;
    }

    /**
     * Each setter returns this, so copy and callers can chain assignments.
     */
    public UserInfo setToken(String token) {
        this.token = token;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public UserInfo setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getHeadurl() {
        return headurl;
    }

    public UserInfo setHeadurl(String headurl) {
        this.headurl = headurl;
        return this;
    }

    public int getSex() {
        return sex;
    }

    public UserInfo setSex(int sex) {
        this.sex = sex;
        return this;
    }

    public String getAge() {
        return age;
    }

    public UserInfo setAge(String age) {
        this.age = age;
        return this;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public UserInfo setProvinceId(int provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    public int getCityId() {
        return cityId;
    }

    public UserInfo setCityId(int cityId) {
        this.cityId = cityId;
        return this;
    }

    public int getLocateCityId() {
        return locateCityId;
    }

    /**
     * The located city fields are set only through these two setters. copy never writes them and
     * clear never resets them.
     */
    public UserInfo setLocateCityId(int cityId) {
        this.locateCityId = cityId;
        return this;
    }

    public String getLocateCityName() {
        return locateCityName;
    }

    public UserInfo setLocateCityName(String cityName) {
        this.locateCityName = cityName;
        return this;
    }

    /**
     * Overwrites seven fields from userLogin and leaves the located city id and name as they were.
     */
    public UserInfo copy(UserLogin userLogin) {
        setToken(userLogin.getToken());
        setNickname(userLogin.getNickname());
        setHeadurl(userLogin.getHeadUrl());
        setAge(userLogin.getAge());
        setSex(userLogin.getSex());
        setProvinceId(userLogin.getProvinceId());
        setCityId(userLogin.getCityId());
        return this;
    }

    /**
     * True when the token is null or empty, whatever the other fields hold.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(token);
    }

    /**
     * Sets the strings to empty rather than null and the ints to zero, so isEmpty returns true
     * afterwards. The located city id and name are kept.
     */
    public void clear() {
        setToken("");
        setNickname("");
        setHeadurl("");
        setAge("");
        setSex(0);
        setProvinceId(0);
        setCityId(0);
    }
}
