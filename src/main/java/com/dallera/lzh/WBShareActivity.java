package com.dallera.lzh;

import com.umeng.socialize.f.k;

/**
 * All behaviour comes from the superclass k.
 */
public class WBShareActivity extends k {

}
