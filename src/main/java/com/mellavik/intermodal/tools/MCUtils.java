package com.mellavik.intermodal.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.ui.activity.WebViewActivity;

import java.util.Locale;

/**
 * Shared helpers: the application context, toasts, the loading dialog, and app actions.
 */
public class MCUtils {

    /**
     * The application context, set by MyApplication.
     */
    public static Context con;

    /**
     * Holds at most one dialog: ShowLoadDialog replaces it and DissLoadDialog clears the field.
     */
    private static Dialog loadDialog;

    public static void TS(String msg) {
        // Uses the application context so a toast can be shown without a screen. con must be set
        // first.
        Toast.makeText(con, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the loading dialog over the given screen, replacing one that is still showing.
     */
    public static void ShowLoadDialog(Context context) {
        // Closing the old dialog first keeps it from staying on screen once its reference is
        // overwritten.
        DissLoadDialog();
        // Needs a screen context, because the application context cannot host a dialog window.
        loadDialog = new Dialog(context);
        loadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadDialog.setContentView(new ProgressBar(context));
        // A tap outside does not close the dialog. The back key still does, since cancelable is
        // left on.
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadDialog.show();
    }

    /**
     * Closes the loading dialog; does nothing when none is showing.
     */
    public static void DissLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        // The field is cleared even when the dialog is not showing.
        loadDialog = null;
    }

    /**
     * The message of the failure: the server's msg for a refused request, else the network error.
     */
    public static String getErrorString(Response<?> response) {
        // Call this only for error responses; getException is null on success.
        return response.getException().getMessage();
    }

    /**
     * Keeps spaces out of the field and caps its length.
     */
    public static void setEditNoInputSpace(EditText editText, int maxLength) {
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // source is only the inserted or replaced text. Returning null keeps it as typed,
                // and the stripped string replaces it. Example: pasting "a b" inserts "ab".
                String text = source.subSequence(start, end).toString();
                return text.contains(" ") ? text.replace(" ", "") : null;
            }
        };
        // Replaces every filter set before, including a maxLength set in XML.
        editText.setFilters(new InputFilter[]{noSpace, new InputFilter.LengthFilter(maxLength)});
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package is not found.
            return 0;
        }
    }

    /**
     * Opens a platform page as the signed-in user: an auth code is fetched, and the check page,
     * given the code and the page url (both Base64), lets the user in and redirects there.
     */
    public static void getAuthCode(final Activity activity, final String url) {
        ShowLoadDialog(activity);
        OkGo.<McResponse<String>>post(HttpCom.GET_AUTH_CODE)
                .tag(activity)
                .execute(new JsonCallback<McResponse<String>>() {
                    @Override
                    public void onSuccess(Response<McResponse<String>> response) {
                        DissLoadDialog();
                        // JsonCallback already guarantees code 200 here, but data may still be
                        // empty.
                        String authCode = response.body().data;
                        if (TextUtils.isEmpty(authCode)) {
                            TS("校验码为空，加载失败！");
                            return;
                        }
                        // NO_WRAP keeps line breaks out of the url path segments.
                        String authStr = Base64.encodeToString(authCode.getBytes(), Base64.NO_WRAP);
                        String urlStr = Base64.encodeToString(url.getBytes(), Base64.NO_WRAP);
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        // Example of the result: domainUrl +
                        // /mobile/user/check_auth_code/auth_code/<code>/request_source/app/redirect_url/<page>,
                        // with both values in Base64.
                        intent.putExtra("url", HttpCom.domainUrl + "/mobile/user/check_auth_code/auth_code/" + authStr
                                + "/request_source/app/redirect_url/" + urlStr);
                        intent.putExtra("hide_title", true);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onError(Response<McResponse<String>> response) {
                        DissLoadDialog();
                        if (response.getException() != null) {
                            TS("获取校验码失败：" + getErrorString(response));
                        }
                    }
                });
    }

    /**
     * Opens the customer-service chat with the given number.
     */
    public static void toQQChat(Activity activity, String qq) {
        // If no app handles this uri scheme, startActivity throws and a toast is shown instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            TS("未找到可打开客服聊天的应用");
        }
    }

    /**
     * Hands a downloaded APK to the system installer.
     */
    public static void installAPK(String path) {
        AppUtils.installApp(path);
    }

    public static void OpenGame(String packageName) {
        AppUtils.launchApp(packageName);
    }

    /**
     * Two decimals, e.g. 12.5 gives "12.50".
     */
    public static String format2(double value) {
        // Locale.US keeps a dot as the decimal mark whatever the device locale.
        return String.format(Locale.US, "%.2f", value);
    }
}
