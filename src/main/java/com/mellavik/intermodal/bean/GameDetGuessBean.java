package com.mellavik.intermodal.bean;

/**
 * A game the user may also like, from HttpCom.GUESS_LIKE.
 */
public class GameDetGuessBean {

    /**
     * A subset of ClassGameBean's fields under the same names.
     */
    private String game_id;
    private String game_name;
    private String icon;

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getIcon() {
        return icon;
    }
}
