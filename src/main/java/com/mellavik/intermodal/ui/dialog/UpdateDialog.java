package com.mellavik.intermodal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.AboutUsBean;

/**
 * Tells that a newer version of the app is out; AboutUsBean names no download address, so the
 * dialog only tells, and "知道了" closes it.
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
        tvVersion.setText("最新版本号：" + aboutUsBean.getVersion() + "，请下载新版本后使用。");
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
