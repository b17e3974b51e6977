/* Stand-in for the maker's base library (stubs/): the privacy policy and user agreement page. */
package com.viterbi.common.baseUi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Extras: "type", a PRIVACY name; "replayCompanyName" and "replayAppName", named in the text.
 */
public class UserPrivacyOrAgreementActivity extends Activity {

    public enum PRIVACY {
        privacy, agreement
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String company = getIntent().getStringExtra("replayCompanyName");
        String app = getIntent().getStringExtra("replayAppName");
        boolean privacy = PRIVACY.privacy.name().equals(getIntent().getStringExtra("type"));
        String title = privacy ? "隐私政策" : "用户协议";
        String text = privacy
                ? company + "重视您的个人信息。「" + app + "」的笔记、封面和图片只保存在您的设备上，"
                + "不会上传或与他人分享；读写存储的权限只用于在笔记中插入图片。"
                : "欢迎使用「" + app + "」。本协议是您与" + company + "之间关于使用本应用的约定。"
                + "您在应用中写下的内容归您所有，请勿用于违反法律法规的用途。";
        setTitle(title);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(20);
        layout.addView(titleView);
        TextView textView = new TextView(this);
        textView.setText(text);
        layout.addView(textView);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }
}
