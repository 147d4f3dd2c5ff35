package com.mellavik.intermodal.bean;

/**
 * A server already opened, from HttpCom.GAME_SERVER with type 2.
 */
public class ServerAlreadyBean {

    private String game_id;
    private String game_name;
    private String icon;
    private String server_name;
    private String server_time;

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getServer_time() {
        return server_time;
    }
}
