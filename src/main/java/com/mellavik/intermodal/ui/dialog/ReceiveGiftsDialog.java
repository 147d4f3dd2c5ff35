/*
 * Stores the gift code in the fragment arguments so it survives recreation, and reads it back when
 * the view is built. Copying puts the code on the clipboard as plain text, shows a toast and
 * dismisses the dialog.
 */
package com.mellavik.intermodal.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.tools.MCUtils;

/**
 * Shows the code of a gift just received, with a button that copies it to the clipboard.
 */
public class ReceiveGiftsDialog extends DialogFragment {

    /**
     * For the system to recreate the dialog; the code comes back from the arguments.
     */
    public ReceiveGiftsDialog() {
    }

    /**
     * Only code is kept, under the key "code", which is the same key onCreateView reads.
     */
    public ReceiveGiftsDialog(Context context, String code) {
        Bundle args = new Bundle();
        args.putString("code", code);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the no-title style and the app's dialog style apply before the dialog
        // is built.
        setStyle(STYLE_NO_TITLE, R.style.MyDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_receive_gift, container, false);
        // Declared final so that the click listener below can use it.
        final String code = getArguments().getString("code");
        TextView tvCode = view.findViewById(R.id.tv_code);
        tvCode.setText(code);
        view.findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireContext reads the fragment's host, which is present while its view can be
                // clicked.
                ClipboardManager cmb = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", code));
                MCUtils.TS("礼包码复制成功");
                dismiss();
            }
        });
        return view;
    }
}
