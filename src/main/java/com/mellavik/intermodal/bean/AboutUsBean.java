package com.mellavik.intermodal.bean;

/**
 * Reply of HttpCom.ABOUT_US: the platform's QQ, app name and current version code.
 */
public class AboutUsBean {

    private String qq;
    private String app_name;
    private String version;

    public String getQq() {
        return qq;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getVersion() {
        return version;
    }
}
