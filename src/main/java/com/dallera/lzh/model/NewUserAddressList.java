/*
 * Feeds the private address list to ListData through getList; the field has no setter in this
 * class.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev3.irecyclerview.ListData;
import com.dallera.common.bean.Address;

import java.util.ArrayList;

public class NewUserAddressList extends ListData<Address> {

    private ArrayList<Address> address;

    @Override
    public ArrayList<Address> getList() {
        return address;
    }
}
