/*
 * Holds a server response's result code and error text, plus whether it came from a cache and its
 * raw text, which callers set. Only result code 1 counts as success.
 */
package com.dallera.common.config;

import java.io.Serializable;

public class ApiResult implements Serializable {

	
    public static final int RESULT_CODE_SUCCESS = 1;//成功
    
    public static final int RESULT_CODE_NO_USER = 201;//用户不存在
    
    public static final int REUSLT_CODE_USER_OR_PASSWORD_ERROE = 202;//密码错误
    
    public static final int RESULT_CODE_NOT_LOGIN = 205;//未登录登录
    
    public static final int RESULT_CODE_USER_EXISTS = 206;
    
    public static final int RESULT_CODE_NOT_FOUND = 101;//资源未找到
    
    public static final int RESULT_CODE_SYS_FAULT = 900;//系统错误
    
    public static final int RESULT_CODE_NO_PHONE = 213;//需绑定手机
	
    private int result;
    private String error;

    /**
     * True only for code 213; needLogin likewise matches only 205, and both codes also count as
     * fail().
     */
    public boolean needBindPhone(){
        return result == RESULT_CODE_NO_PHONE;
    }

    public boolean needLogin(){
        return result == RESULT_CODE_NOT_LOGIN;
    }

    /**
     * Any code other than 1 fails, including the default 0 when result was never set.
     */
    public boolean fail(){
        return result != RESULT_CODE_SUCCESS;
    }

    public boolean success(){
        return !fail();
    }

    public String getError() {
        return error;
    }

    private boolean _mFromCache;
    
    public boolean isFromCache(){
        
        return _mFromCache;
    }

    public void setFromCache(boolean mFromCache) {
        
        this._mFromCache = mFromCache;
    }
    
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
