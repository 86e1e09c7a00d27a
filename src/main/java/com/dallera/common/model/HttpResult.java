/*
 * Status checks every parsed top-level response answers from its result code.
 */
package com.dallera.common.model;

/**
 * 最外层有model需要解析的数据结构，都需要去实现此接口
 */

public interface HttpResult {
    boolean needLogin();

    boolean fail();

    boolean success();

    boolean needBindPhone();
}
