package com.mellavik.intermodal.tools;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar settings of a screen.
 */
public class BarUtils {

    /**
     * Makes the status bar transparent and lets the content start under it; pages keep a spacer
     * of the status bar's height at their top.
     */
    public static void setTranslucentStatus2(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would draw a tinted bar over the transparent colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This flag is required for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // The new flags are OR-ed in, so flags set earlier, such as light icons, are kept.
        // LAYOUT_STABLE keeps the insets fixed as the bars change.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark status bar icons, for screens with a light title bar.
     */
    public static void setStatusBarLightMode(Activity activity) {
        // Light status bar icons exist only from Android 6.0; older versions keep the default
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
