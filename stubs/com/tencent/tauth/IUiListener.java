package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK's listener (com.tencent.tauth, not served): told how a share or
 * sign-in through the QQ app ended.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
