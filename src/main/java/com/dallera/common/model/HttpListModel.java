/*
 * Base for list responses that adds the result code and error text to BaseListModel and answers
 * the HttpResult checks from the code: 1 succeeds, 205 asks for login, 213 for phone binding.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev3.irecyclerview.BaseListModel;

/**
 * 最外层有model需要解析的数据结构，继承这个类
 */

public abstract class HttpListModel<T> extends BaseListModel<T> implements HttpResult {
    public int result;
    public String error;
    public static final int RESULT_CODE_SUCCESS = 1;
    public static final int RESULT_CODE_NOT_LOGIN = 205;
    public static final int RESULT_CODE_BIND_PHONE = 213;

    @Override
    public boolean needLogin() {
        return result == RESULT_CODE_NOT_LOGIN;
    }

    @Override
    public boolean fail() {
        // Every code but 1 fails, including 205, 213 and an unset 0.
        return result != RESULT_CODE_SUCCESS;
    }

    @Override
    public boolean success() {
        return !fail();
    }

    @Override
    public boolean needBindPhone() {
        return result == RESULT_CODE_BIND_PHONE;
    }
}
