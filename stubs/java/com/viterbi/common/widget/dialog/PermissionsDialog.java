/* Stand-in for the maker's base library (stubs/): the privacy consent dialog of the first start. */
package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks to agree to the privacy policy and the user agreement; both can be opened from it. It
 * closes only through 同意 or 不同意.
 */
public class PermissionsDialog extends Dialog {
    private final LinearLayout layout;

    public PermissionsDialog(Context context, final Callback callback) {
        super(context);
        setCancelable(false);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        add(new TextView(context), "请阅读并同意《隐私政策》和《用户协议》后开始使用。", null);
        add(new TextView(context), "隐私政策", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onYinsi();
            }
        });
        add(new TextView(context), "用户协议", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onXieyi();
            }
        });
        add(new Button(context), "同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onYes();
            }
        });
        add(new Button(context), "不同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onNo();
            }
        });
        setContentView(layout);
    }

    private void add(TextView view, String text, View.OnClickListener listener) {
        view.setText(text);
        view.setPadding(0, 16, 0, 16);
        if (listener != null) {
            view.setTextColor(0xff1565c0);
            view.setOnClickListener(listener);
        }
        layout.addView(view);
    }

    public interface Callback {
        void onYes();

        void onNo();

        void onYinsi();

        void onXieyi();
    }
}
