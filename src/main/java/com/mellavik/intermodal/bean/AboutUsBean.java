package com.mellavik.intermodal.bean;

/**
 * Reply of HttpCom.ABOUT_US: the platform's QQ, app name, current version code and the address
 * that version downloads from.
 */
public class AboutUsBean {

    private String qq;
    private String app_name;
    /**
     * The version code is kept as the String the reply carries; parse it before comparing as a
     * number.
     */
    private String version;
    private String down_url;

    public String getQq() {
        return qq;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getVersion() {
        return version;
    }

    public String getDown_url() {
        return down_url;
    }
}
