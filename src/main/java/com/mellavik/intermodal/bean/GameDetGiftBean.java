package com.mellavik.intermodal.bean;

/**
 * A gift pack of one game, from HttpCom.GAME_GIFT_DETAIL. geted 0 means not yet received; vip is
 * the level needed; novice is the user's code once received.
 */
public class GameDetGiftBean {

    /**
     * Same fields and meaning as HomeGiftBean.GblistBean, but a separate type, so a change to one
     * does not reach the other.
     */
    private String gift_id;
    private String giftbag_name;
    private String digest;
    private int geted;
    private int vip;
    private String novice;

    public String getGift_id() {
        return gift_id;
    }

    public String getGiftbag_name() {
        return giftbag_name;
    }

    public String getDigest() {
        return digest;
    }

    public int getGeted() {
        return geted;
    }

    public int getVip() {
        return vip;
    }

    public String getNovice() {
        return novice;
    }
}
