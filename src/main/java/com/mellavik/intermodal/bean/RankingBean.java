package com.mellavik.intermodal.bean;

/**
 * A game of HttpCom.GAME_RANKING. sdk_version 1 is an app, 0 a web game; discount_type 0 means no
 * discount; relation_game_id is the game opened on a tap.
 */
public class RankingBean {

    /**
     * There is no game_id; the game opened on a tap is relation_game_id.
     */
    private String relation_game_id;
    private String game_name;
    private String icon;
    private String game_type_name;
    /**
     * Coded unlike GameDetBean, where 3 is the browser game; here 0 is.
     */
    private int sdk_version;
    private int down_status;
    private int discount_type;
    private String discount;

    public String getRelation_game_id() {
        return relation_game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getGame_type_name() {
        return game_type_name;
    }

    public int getSdk_version() {
        return sdk_version;
    }

    public int getDown_status() {
        return down_status;
    }

    public int getDiscount_type() {
        return discount_type;
    }

    public String getDiscount() {
        return discount;
    }
}
