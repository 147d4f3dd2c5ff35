package com.mellavik.intermodal.bean;

/**
 * A server of one game, from HttpCom.GAME_SERVER_DETAIL.
 */
public class GameDetServerBean {

    private String server_name;
    /**
     * server_time is kept as the string the reply sends.
     */
    private String server_time;

    public String getServer_name() {
        return server_name;
    }

    public String getServer_time() {
        return server_time;
    }
}
