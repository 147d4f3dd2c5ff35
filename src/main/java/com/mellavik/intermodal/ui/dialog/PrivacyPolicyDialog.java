package com.mellavik.intermodal.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.tools.SharedPreferencesUtils;

/**
 * The privacy notice shown on start until it is accepted. "同意" remembers the answer, so it is not
 * shown again; "不同意" closes the screen that asked.
 */
public class PrivacyPolicyDialog extends Dialog {
    private final Activity activity;

    public PrivacyPolicyDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Not cancelable, so back or a touch outside cannot skip the choice.
        setCancelable(false);
        findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only 同意 stores the answer. After 不同意 the notice shows again on the next start.
                SharedPreferencesUtils.setShowAgreement(activity, false);
                dismiss();
            }
        });
        findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before finish, so the dialog does not outlive its activity's window.
                dismiss();
                activity.finish();
            }
        });
    }
}
