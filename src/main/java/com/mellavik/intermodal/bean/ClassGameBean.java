/*
 * Holds one game entry of a category's game list as read-only data. Every field is private with a
 * getter but no setter or constructor, so values arrive only by reflection, as Gson fills fields
 * whose names match the reply's keys.
 */
package com.mellavik.intermodal.bean;

import java.util.List;

/**
 * A game of one category, from HttpCom.GET_TYPE_GAMES. discount_type 0 means no discount.
 */
public class ClassGameBean {

    private String game_id;
    private String game_name;
    private String icon;
    private String game_type_name;
    private List<String> tag_name;
    private int discount_type;
    /**
     * The discount is kept as text rather than a number, so any parsing or formatting is left to
     * the caller.
     */
    private String discount;

    public String getGame_id() {
        return game_id;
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

    public List<String> getTag_name() {
        return tag_name;
    }

    public int getDiscount_type() {
        return discount_type;
    }

    public String getDiscount() {
        return discount;
    }
}
