package com.mellavik.intermodal.tools.permissions;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks the system, for one screen, for the runtime permissions it does not hold yet.
 */
public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Tells the callback onSuccess when every permission is held, at once or after the system
     * dialog; otherwise onFailure with the refused ones, split into those that may be asked again
     * and those the user told the system never to ask for.
     */
    void request(String[] permissions, final PermissionUtils.RequestPermission callback) {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet held are requested.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onSuccess();
            return;
        }
        // The launcher is kept in a list so the callback, which is created before register
        // returns, can reach it and unregister it.
        final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        // Registers on the registry directly, which, unlike registerForActivityResult, may be done
        // after the screen has started. Every request uses the same fixed key.
        launcher.add(activity.getActivityResultRegistry().register("RxPermissions",
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        // Unregistered on the first answer, which frees the key for the next
                        // request.
                        launcher.get(0).unregister();
                        List<String> denied = new ArrayList<>();
                        List<String> neverAsk = new ArrayList<>();
                        for (String permission : missing) {
                            // A permission missing from the result counts as refused.
                            if (!Boolean.TRUE.equals(result.get(permission))) {
                                // After a refusal, false here means the system will not show the
                                // dialog again for this permission.
                                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                    denied.add(permission);
                                } else {
                                    neverAsk.add(permission);
                                }
                            }
                        }
                        if (denied.isEmpty() && neverAsk.isEmpty()) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure(denied, neverAsk);
                        }
                    }
                }));
        // The answer arrives later, on the main thread, once the user responds.
        launcher.get(0).launch(missing.toArray(new String[0]));
    }
}
