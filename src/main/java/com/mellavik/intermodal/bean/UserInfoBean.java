/*
 * Holds the signed-in user's profile for display: account, nickname, phone, avatar, balances and
 * points as strings, and the VIP level and two int flags. All fields are read through getters
 * only.
 */
package com.mellavik.intermodal.bean;

/**
 * Reply of HttpCom.GET_USER_INFO.
 */
public class UserInfoBean {

    private String account;
    private String nickname;
    private String phone;
    private String head_img;
    /**
     * Balances and points are text; parse them before comparing or adding.
     */
    private String balance;
    private String bind_balance;
    private String point;
    private int vip_level;
    /** 1 shows the VIP block. */
    private int vip_status;
    /** 1 means there are unread messages. */
    private int tip_status;

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getBalance() {
        return balance;
    }

    public String getBind_balance() {
        return bind_balance;
    }

    public String getPoint() {
        return point;
    }

    public int getVip_level() {
        return vip_level;
    }

    public int getVip_status() {
        return vip_status;
    }

    public int getTip_status() {
        return tip_status;
    }
}
