/*
 * Builds every backend address once, when the class loads, by appending a fixed path to domainUrl,
 * which falls back to a local server when the system property is unset. The addresses fall into
 * two groups by prefix, /app and /mobile. The fields are static and non-final and each holds the
 * string built at load time: changing domainUrl later does not update them, though any single
 * field can be reassigned on its own.
 */
package com.mellavik.intermodal.http;

/**
 * Addresses of the platform's backend. The host comes from the system property "intermodal.server".
 */
public class HttpCom {

    /**
     * Read once from the system property. GAME_DETAIL, for example, is this value followed by
     * "/app/game/detail", so the value must not end in a slash or every address would get a double
     * one.
     */
    public static String domainUrl = System.getProperty("intermodal.server", "http://localhost:8080");

    /**
     * Static initializers run in textual order, so domainUrl is already set here; moving its
     * declaration below these lines would not compile, as Java rejects that forward reference.
     */
    public static String ABOUT_US = domainUrl + "/app/about_us";
    public static String AGREEMENT = domainUrl + "/app/agreement";

    /**
     * User-account endpoints; PHONE_REGISTER's reply is read into RegisterBean and GET_USER_INFO's
     * into UserInfoBean.
     */
    public static String PHONE_REGISTER = domainUrl + "/app/user/register";
    public static String GET_USER_INFO = domainUrl + "/app/user/info";
    public static String USER_IS_BAN = domainUrl + "/app/user/is_ban";
    public static String GET_AUTH_CODE = domainUrl + "/app/user/auth_code";
    public static String BALANCE_BIND_LIST = domainUrl + "/app/user/balance_bind";
    public static String GAME_ORDER = domainUrl + "/app/user/game_order";
    public static String MY_GIFT = domainUrl + "/app/user/my_gift";
    public static String MY_MSG = domainUrl + "/app/user/my_msg";
    public static String BIND_PHONE = domainUrl + "/app/user/bind_phone";
    public static String BIND_MAIL = domainUrl + "/app/user/bind_mail";
    public static String USER_AUTH = domainUrl + "/app/user/auth";
    public static String USER_ADDRESS = domainUrl + "/app/user/address";

    /**
     * Game data endpoints, each read into the bean whose comment names it, such as GAME_DETAIL
     * into GameDetBean.
     */
    public static String HOME_DATA = domainUrl + "/app/home/data";
    public static String GET_TYPE = domainUrl + "/app/game/type";
    public static String GET_TYPE_GAMES = domainUrl + "/app/game/type_games";
    public static String GAME_DISCOUNT = domainUrl + "/app/game/discount";
    public static String GAME_RANKING = domainUrl + "/app/game/ranking";
    public static String GAME_SERVER = domainUrl + "/app/game/server";
    public static String GAME_DETAIL = domainUrl + "/app/game/detail";
    public static String GAME_SERVER_DETAIL = domainUrl + "/app/game/server_detail";
    public static String GUESS_LIKE = domainUrl + "/app/game/guess_like";
    public static String GAME_GIFT_DETAIL = domainUrl + "/app/game/gift";
    public static String GAME_NEWS_DETAIL = domainUrl + "/app/game/news";
    public static String GAME_COLLECT = domainUrl + "/app/game/collect";
    public static String DOWN_GAME_MARK = domainUrl + "/app/game/down_mark";
    public static String GET_DOWN_URL = domainUrl + "/app/game/down_url";

    public static String GIFT_LIST = domainUrl + "/app/gift/list";
    public static String GIFT_RECEIVE = domainUrl + "/app/gift/receive";
    public static String DELETE_GIFT = domainUrl + "/app/gift/delete";

    public static String ACCOUNT_LOGIN = domainUrl + "/app/user/login";
    public static String GAME_SEARCH = domainUrl + "/app/game/search";
    public static String NEWS_LIST = domainUrl + "/app/news/list";
    public static String NEWS_DETAIL = domainUrl + "/app/news/detail";
    public static String GIFT_DETAIL = domainUrl + "/app/gift/detail";
    public static String COUPON_LIST = domainUrl + "/app/coupon/list";
    public static String COUPON_RECEIVE = domainUrl + "/app/coupon/receive";

    public static String KEFU_URL = domainUrl + "/mobile/kefu";
    public static String MALL_TASK_URL = domainUrl + "/mobile/mall_task";
    public static String RECHARGE_URL = domainUrl + "/mobile/recharge";
    public static String COUPON_URL = domainUrl + "/mobile/coupon";
    public static String INVITE_URL = domainUrl + "/mobile/invite";
    public static String TRY_PLAY_URL = domainUrl + "/mobile/try_play";
    public static String SMALL_ACCOUNT_URL = domainUrl + "/mobile/small_account";
    public static String REBATE_URL = domainUrl + "/mobile/rebate";
}
