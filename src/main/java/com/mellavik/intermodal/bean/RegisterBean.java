package com.mellavik.intermodal.bean;

/**
 * Reply of HttpCom.PHONE_REGISTER: the new account's token and id.
 */
public class RegisterBean {

    /**
     * Matches the three columns of DBUser, with user_id under the name id.
     */
    private String token;
    private String user_id;
    private String account;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAccount() {
        return account;
    }
}
