/*
 * Response holding a list of Address beans, returned as is by IResList's getDatas; nothing in the
 * class assigns it.
 */
package com.dallera.lzh.model;

import com.dallera.common.bean.Address;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.IResList;

import java.util.List;

public class UserAddressList extends ApiResponse implements IResList {

    private List<Address> address;

    @Override
    public List<Address> getDatas() {
        return address;
    }
}
