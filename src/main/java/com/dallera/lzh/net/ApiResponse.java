/*
 * Common envelope of every API reply: Gson fills result and error from the JSON, and client code
 * adds whether it came from cache and the raw text.
 */
package com.dallera.lzh.net;

import java.io.Serializable;

public class ApiResponse implements Serializable {

    /**
     * 操作成功
     */
    public static final int RESULT_CODE_SUCCESS = 1;

    /**
     * 找不到资源
     */
    public static final int RESULT_CODE_NOT_FOUND = 101;

    /**
     * 找不到用户
     */
    public static final int RESULT_CODE_NO_USER = 201;

    /**
     * 密码、用户名错误
     */
    public static final int REUSLT_CODE_USER_OR_PASSWORD_ERROE = 202;

    /**
     * 需要登录
     */
    public static final int RESULT_CODE_NOT_LOGIN = 205;

    /**
     * 用户已存在
     */
    public static final int RESULT_CODE_USER_EXISTS = 206;

    /**
     * 系统错误
     */
    public static final int RESULT_CODE_SYS_FAULT = 900;

    /**
     * Stays 0 when the JSON has no result field, which fail() treats as a failure.
     */
    private int result;

    private String error;

    public boolean needLogin() {
        return result == RESULT_CODE_NOT_LOGIN;
    }

    /**
     * Any code other than 1, including 0, 101 or 900, counts as failure.
     */
    public boolean fail() {
        return result != RESULT_CODE_SUCCESS;
    }

    public boolean success() {
        return !fail();
    }

    public String getError() {
        return error;
    }

    /**
     * Set only by client code, when BaseApi answers a request from the disk cache.
     */
    private boolean _mFromCache;

    public boolean isFromCache() {
        return _mFromCache;
    }

    public void setFromCache(boolean fromCache) {
        this._mFromCache = fromCache;
    }

    // 原始返回的数据
    private String _mRawString;

    public String getRawString() {
        return _mRawString;
    }

    public void setRawString(String rawString) {
        this._mRawString = rawString;
    }

    public int getResult() {
        return result;
    }
}
