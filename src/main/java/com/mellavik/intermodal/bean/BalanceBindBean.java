/*
 * Read-only data: the fields have getters but no setters, and bind_balance is kept as a String
 * rather than a number.
 */
package com.mellavik.intermodal.bean;

/**
 * The user's bound balance in one game, from HttpCom.BALANCE_BIND_LIST.
 */
public class BalanceBindBean {

    private String game_id;
    private String game_name;
    private String icon;
    private String bind_balance;

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getBind_balance() {
        return bind_balance;
    }
}
