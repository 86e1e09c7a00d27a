/*
 * Single-object counterpart of HttpListModel with the same codes: result 1 succeeds, any other
 * value fails, 205 also signals login and 213 phone binding.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

/**
 * 最外层有model需要解析的数据结构，继承这个类
 */

public class HttpResultModel extends BaseViewModel implements HttpResult {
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
    public boolean needBindPhone() {
        return result == RESULT_CODE_BIND_PHONE;
    }

    @Override
    public boolean fail() {
        // An unset result stays 0 and so reads as failure.
        return result != RESULT_CODE_SUCCESS;
    }

    @Override
    public boolean success() {
        return !fail();
    }
}
