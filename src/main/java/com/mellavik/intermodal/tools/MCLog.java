/*
 * Passes tag and message straight to Android's Log at error and warning level.
 */
package com.mellavik.intermodal.tools;

import android.util.Log;

/**
 * Logcat output.
 */
public class MCLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
