package com.mellavik.intermodal.bean;

/**
 * Reply of HttpCom.GET_DOWN_URL: an APK address (ending in ".apk") or a link opened elsewhere.
 */
public class GameDownUrlBean {

    /**
     * Told apart only by its ending: ".apk" is downloaded, anything else is opened elsewhere.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
