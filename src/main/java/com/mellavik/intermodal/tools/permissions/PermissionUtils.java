package com.mellavik.intermodal.tools.permissions;

import android.Manifest;
import android.os.Build;

import java.util.List;

/**
 * The permission requests of the app.
 */
public class PermissionUtils {

    public interface RequestPermission {

        void onSuccess();

        void onFailure(List<String> permissionDenied, List<String> permissionNeverAsk);
    }

    /**
     * Storage, before a game download. Up to Android 9 the storage permission is asked; from
     * Android 10 on it is no longer granted to apps and the downloads go to the app's own folder,
     * which needs none, so the callback hears onSuccess at once.
     */
    public static void requestExternalStorage(RxPermissions rxPermissions, RequestPermission requestPermission) {
        // From Android 10 the array is empty, so request finds nothing missing and calls onSuccess
        // without showing a dialog.
        String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
                : new String[0];
        rxPermissions.request(permissions, requestPermission);
    }
}
