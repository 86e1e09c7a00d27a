package com.taobao.tae.sdk.webview;

/**
 * Stand-in for TaeWebViewUiSettings (Taobao TAE SDK, not served): the title of the web page that
 * shows a Taobao item.
 */
public class TaeWebViewUiSettings {
    public String title;
}
