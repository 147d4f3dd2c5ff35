package com.mellavik.intermodal.bean;

import java.util.List;

/**
 * A game of the gift centre (HttpCom.GIFT_LIST) with its gift packs.
 */
public class HomeGiftBean {

    private String game_id;
    private String game_name;
    private String icon;
    /**
     * Packs are grouped under their game rather than sent as one flat list.
     */
    private List<GblistBean> gblist;

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getIcon() {
        return icon;
    }

    public List<GblistBean> getGblist() {
        return gblist;
    }

    /**
     * A gift pack. geted 0 means not yet received by the user; vip is the level needed; novice is
     * the user's code once received.
     */
    public static class GblistBean {

        private String gift_id;
        private String giftbag_name;
        private String digest;
        private int geted;
        private int vip;
        /**
         * novice has no setter: the code of a pack just received comes in GiftReceiveBean, not
         * here.
         */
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
}
