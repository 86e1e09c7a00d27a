/*
 * Plain holder pairing a contact's name with a phone number string.
 */
package com.dallera.common.bean;

public class ContactsBean {

    public String name;
    public String phone;
}
