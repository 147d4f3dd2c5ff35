/*
 * Keeps two values in one private preferences file: whether the privacy agreement still has to be
 * shown, and the last login account.
 */
package com.mellavik.intermodal.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept between launches.
 */
public class SharedPreferencesUtils {

    private static final String NAME = "intermodal";
    private static final String SHOW_AGREEMENT = "show_agreement";
    private static final String LOGIN_ACCOUNT = "login_account";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * True until the user accepts the privacy policy.
     */
    public static boolean getShowAgreement(Context context) {
        // Defaults to true, so a fresh install shows the agreement.
        return get(context).getBoolean(SHOW_AGREEMENT, true);
    }

    /**
     * apply writes in the background, but the next read already sees the new value.
     */
    public static void setShowAgreement(Context context, boolean show) {
        get(context).edit().putBoolean(SHOW_AGREEMENT, show).apply();
    }

    public static void setLoginAccount(Context context, String account) {
        get(context).edit().putString(LOGIN_ACCOUNT, account).apply();
    }

    public static String getLoginAccount(Context context) {
        // Gives an empty string, not null, when no account has been saved.
        return get(context).getString(LOGIN_ACCOUNT, "");
    }
}
