/*
 * Keeps the confirm listener and the message from the constructor and binds them when the dialog
 * is created, adding a cancel button that only dismisses.
 */
package com.mellavik.intermodal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mellavik.intermodal.R;

/**
 * Asks to confirm a deletion: shows the message, "确定" runs the caller's listener (which closes
 * the dialog itself), "取消" just closes it.
 */
public class ClearGiftDialog extends Dialog {
    /**
     * Attached unchanged to the confirm button, so the dialog stays open unless this listener
     * dismisses it.
     */
    private final View.OnClickListener confirm;
    private final String message;

    /**
     * themeResId goes straight to Dialog. message is shown in tv_message exactly as given.
     */
    public ClearGiftDialog(Context context, int themeResId, View.OnClickListener confirm, String message) {
        super(context, themeResId);
        this.confirm = confirm;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clear_gift);
        TextView tvMessage = findViewById(R.id.tv_message);
        tvMessage.setText(message);
        findViewById(R.id.btn_confirm).setOnClickListener(confirm);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
