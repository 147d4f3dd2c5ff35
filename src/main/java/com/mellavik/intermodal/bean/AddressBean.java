package com.mellavik.intermodal.bean;

/**
 * Reply of HttpCom.USER_ADDRESS: the user's saved delivery address.
 */
public class AddressBean {

    /**
     * No setters: values come only from how the object is built.
     */
    private String consignee;
    private String phone;
    private String address;

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
