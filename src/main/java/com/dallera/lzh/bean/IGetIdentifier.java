/*
 * Callback told only whether an operation succeeded or failed, with no data.
 */
package com.dallera.lzh.bean;

public interface IGetIdentifier {

    void success();
    void fail();
}
