/*
 * Holds everything the game detail page shows for one game in a single object: identity and icon,
 * download count and state, category, discount, a voucher summary, tags, size, score, screenshots,
 * collect state, screen orientation, introduction and welfare text. Two nested types carry the
 * parts that arrive as objects: CouponBean for the voucher count and value, and ScreenshotBean for
 * each image address. The int fields are status codes rather than quantities, while the download
 * count, size and score arrive as text.
 */
package com.mellavik.intermodal.bean;

import java.util.List;

/**
 * Reply of HttpCom.GAME_DETAIL. sdk_version 1 is an APK game and 3 a browser game; down_status 1
 * means downloadable; is_collect 1 means collected; discount_type 0 means no discount.
 */
public class GameDetBean {

    private String game_id;
    private String game_name;
    private String icon;
    private int sdk_version;
    /**
     * Kept as a string, so parse it before any arithmetic or numeric sort.
     */
    private String dow_num;
    private int down_status;
    private String game_type_name;
    private int discount_type;
    private String discount;
    /**
     * Null when the reply has no coupon object, so check getCoupon's result before reading count
     * or money.
     */
    private CouponBean coupon;
    private List<String> tag_name;
    private String game_size;
    private String game_score;
    private List<ScreenshotBean> screenshot;
    private int is_collect;
    /**
     * The orientation code, the same field HomeDataBean.RecommendBean carries for H5 games.
     */
    private int screen_type;
    /**
     * The introduction arrives as a list of strings rather than one text, so callers join or lay
     * out the parts themselves.
     */
    private List<String> introduction;
    private String welfare;
    private List<String> welfare_tag;
    private String vip_cover;

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getIcon() {
        return icon;
    }

    public int getSdk_version() {
        return sdk_version;
    }

    public String getDow_num() {
        return dow_num;
    }

    public int getDown_status() {
        return down_status;
    }

    public String getGame_type_name() {
        return game_type_name;
    }

    public int getDiscount_type() {
        return discount_type;
    }

    public String getDiscount() {
        return discount;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public List<String> getTag_name() {
        return tag_name;
    }

    public String getGame_size() {
        return game_size;
    }

    public String getGame_score() {
        return game_score;
    }

    public List<ScreenshotBean> getScreenshot() {
        return screenshot;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getScreen_type() {
        return screen_type;
    }

    public List<String> getIntroduction() {
        return introduction;
    }

    public String getWelfare() {
        return welfare;
    }

    public List<String> getWelfare_tag() {
        return welfare_tag;
    }

    public String getVip_cover() {
        return vip_cover;
    }

    /** The vouchers of this game: how many there are and what they are worth. */
    public static class CouponBean {

        /**
         * An int field defaults to 0, so a reply without a count reads as no vouchers.
         */
        private int count;
        private String money;

        public int getCount() {
            return count;
        }

        public String getMoney() {
            return money;
        }
    }

    /** One screenshot image. */
    public static class ScreenshotBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
