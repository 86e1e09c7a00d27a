/*
 * Holds the user's profile and session token on top of ApiResult. Most setters return this so
 * calls can be chained. The token alone decides whether the object counts as empty, and clear
 * blanks profile fields while leaving userId, phone and the locate-city values untouched.
 */
package com.dallera.common.bean;

import android.text.TextUtils;

import com.dallera.common.config.ApiResult;

public class UserInfo extends ApiResult {

    /**
     * Age is kept as a string, while sex and the province and city ids are ints.
     */
    private String age, headurl, nickname, phone, token, crowfundingUpdateTime;
    private int sex, provinceId, cityId, locateCityId;
    private String locateCityName;
    public long userId;
    public String newUserShowUrl;

    public String getCrowfundingUpdateTime() {
        return crowfundingUpdateTime;
    }

    /**
     * Returns void, unlike most setters here, so it cannot be chained.
     */
    public void setCrowfundingUpdateTime(String crowfundingUpdateTime) {
        this.crowfundingUpdateTime = crowfundingUpdateTime;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns this so setters chain, e.g. setToken(t).setNickname(n).setSex(1).
     */
    public UserInfo setToken(String token) {
        this.token = token;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Also void, so a chain of setters has to stop here.
     */
    public void setPhone(String phone) {
        this.phone = phone;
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

    public UserInfo setLocateCityId(int locateCityId) {
        this.locateCityId = locateCityId;
        return this;
    }

    public String getLocateCityName() {
        return locateCityName;
    }

    public UserInfo setLocateCityName(String locateCityName) {
        this.locateCityName = locateCityName;
        return this;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a fresh object and one after clear both count
     * as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(token);
    }

    /**
     * Sets strings to "" rather than null and numbers to 0; phone, crowfundingUpdateTime, userId,
     * newUserShowUrl, locateCityId and locateCityName keep their values.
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
