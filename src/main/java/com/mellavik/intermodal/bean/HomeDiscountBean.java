/*
 * Holds one game of the discount list: id, name, icon, category name and discount, all as strings
 * with getters only; unlike ClassGameBean it has no discount_type field.
 */
package com.mellavik.intermodal.bean;

/**
 * A discounted game, from HttpCom.GAME_DISCOUNT.
 */
public class HomeDiscountBean {

    private String game_id;
    private String game_name;
    private String icon;
    private String game_type_name;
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

    public String getDiscount() {
        return discount;
    }
}
