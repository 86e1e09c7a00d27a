package com.dallera.lzh;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * All behaviour comes from the superclass WBShareCallBackActivity.
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
