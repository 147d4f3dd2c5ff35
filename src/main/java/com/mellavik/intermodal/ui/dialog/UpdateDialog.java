/*
 * Shows a dialog with the latest version number taken from an AboutUsBean, plus two buttons. The
 * update button checks the bean's download URL and, when it is not empty, hands it to whatever
 * activity handles ACTION_VIEW; the cancel button dismisses the dialog. The bean is given at
 * construction and is read only when the view is built and when update is tapped.
 */
package com.mellavik.intermodal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.AboutUsBean;
import com.mellavik.intermodal.tools.MCUtils;

/**
 * Tells that a newer version of the app is out: "立即更新" opens its download address, "知道了"
 * closes the dialog.
 */
public class UpdateDialog extends Dialog {
    private final AboutUsBean aboutUsBean;

    public UpdateDialog(Context context, int themeResId, AboutUsBean aboutUsBean) {
        super(context, themeResId);
        this.aboutUsBean = aboutUsBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        TextView tvVersion = findViewById(R.id.tv_version);
        // The version is read once here, so the text keeps the bean's value from when the dialog
        // was first created.
        tvVersion.setText("最新版本号：" + aboutUsBean.getVersion() + "，请下载新版本后使用。");
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty covers both null and "", so either case shows the message
                // through MCUtils.TS and sends no intent.
                if (TextUtils.isEmpty(aboutUsBean.getDown_url())) {
                    MCUtils.TS("下载地址为空");
                    return;
                }
                // The dialog stays open after the intent is started; only the cancel button
                // dismisses it.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(aboutUsBean.getDown_url())));
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
