package com.mellavik.intermodal.tools;

import com.mellavik.intermodal.bean.HomeDataBean;

/**
 * Build switches, tab tags and the few values shared between pages.
 */
public class Constant {

    /**
     * Game tabs of the home page: 3 shows 手游 and H5, 1 only 手游, 2 only H5.
     */
    public static int GAMET_TYPE = 3;
    /**
     * 1 shows the 折扣, 开服, 排行 and 分类 tabs of the home page.
     */
    public static int HOME_DISCOUNT_STATUS = 1;
    public static int HOME_SERVER_STATUS = 1;
    public static int HOME_RANKING_STATUS = 1;
    public static int HOME_CLASS_STATUS = 1;
    /**
     * 1 shows the 封号 tab of the main screen.
     */
    public static int MAIN_SEAL_STATUS = 1;
    /**
     * 0: registration asks for no real-name check.
     */
    public static int REAL_REGISTER = 0;

    /**
     * The game type picked on the home page: 1 手游 (download buttons), 2 H5 (去玩).
     */
    public static int CHANGE_GAME_TYPE = 1;

    public static final String TAG_BT = "BT";
    public static final String TAG_SY = "SY";
    public static final String TAG_H5 = "H5";
    public static final String TAG_ZK = "ZK";
    public static final String TAG_QF = "QF";
    public static final String TAG_PH = "PH";
    public static final String TAG_FL = "FL";

    /**
     * Drafts of the register form, kept while the app runs.
     */
    public static String EDT_ACCOUNT;
    public static String EDT_PASSWORD;
    public static String EDT_PASSWORD_AGAIN;

    /**
     * From the about-us reply.
     */
    public static String serverQQ;
    /**
     * Both are null until the about-us reply is read.
     */
    public static String appName;

    public static boolean IS_CHECK_VIDEO;

    /**
     * The HOME_DATA reply; null until the BT page stores it.
     */
    public static HomeDataBean homeData;
}
