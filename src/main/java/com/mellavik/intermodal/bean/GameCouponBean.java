package com.mellavik.intermodal.bean;

/**
 * A voucher of a game, from HttpCom.COUPON_LIST. limit_money is the least order it takes (0: any);
 * geted 1 means the user has received it.
 */
public class GameCouponBean {

    private String coupon_id;
    private String money;
    private String limit_money;
    private String start_time;
    private String end_time;
    private int geted;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getMoney() {
        return money;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getGeted() {
        return geted;
    }

    /**
     * geted is the only settable field, so a voucher can be marked received (1) without reloading
     * the list.
     */
    public void setGeted(int geted) {
        this.geted = geted;
    }
}
