/*
 * Carries an address change kind, Type_Add (1) or Type_Modify (2), which is set only through the
 * constructor.
 */
package com.dallera.lzh.event;

public class AddressEvent {
    public static int Type_Add = 1;     //新增地址信息
    public static int Type_Modify = 2;  //修改地址信息
    private int mType;

    public AddressEvent() {
    }

    public AddressEvent(int type) {
        this.mType = type;
    }
}
