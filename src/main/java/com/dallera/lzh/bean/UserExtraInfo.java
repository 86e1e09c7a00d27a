/*
 * Device details for a user: the model read when the object is built, system type 1, and a device
 * token.
 */
package com.dallera.lzh.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.utils.DeviceUtil;

public class UserExtraInfo extends BaseViewModel {

    public String deviceModel = DeviceUtil.getDeviceModel();
    public int systemType = 1;
    public String deviceToken;
}
