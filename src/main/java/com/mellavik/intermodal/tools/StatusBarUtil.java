package com.mellavik.intermodal.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

/**
 * Status bar icon colour and the top spacer on notched Huawei phones.
 */
public class StatusBarUtil {

    /**
     * @param dark            true for dark icons (light page top), false for white icons
     * @param isTranslucent   true when the content is laid out under the status bar
     */
    public static void setLightStatusBar(Activity activity, boolean dark, boolean isTranslucent) {
        // Below Android 6.0 the call does nothing at all, including the translucent flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (isTranslucent) {
            // These flags are only ever added; passing false leaves layout flags set earlier in
            // place.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Cleared explicitly so a light-icon flag set earlier is removed.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * On a Huawei phone with a notch, grows the top spacer to the notch height when that is taller
     * than the status bar.
     */
    public static void setIsHuaWei(View view, Context context) {
        // Phones from other makers return at once.
        if (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        try {
            // Loaded by reflection because the class exists only on Huawei builds. If it is
            // missing, the exception is logged and the spacer is left as it is.
            Class<?> notch = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            if ((Boolean) notch.getMethod("hasNotchInScreen").invoke(null)) {
                int[] size = (int[]) notch.getMethod("getNotchSize").invoke(null);
                // size[1] is taken as the notch height. The spacer never shrinks: a 72 px spacer
                // and an 80 px notch give 80.
                view.getLayoutParams().height = Math.max(view.getLayoutParams().height, size[1]);
            }
        } catch (Exception e) {
            MCLog.e("StatusBarUtil", "读取刘海高度失败：" + e);
        }
    }
}
