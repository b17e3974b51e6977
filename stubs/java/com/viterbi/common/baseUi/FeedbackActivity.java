/* Stand-in for the maker's base library (stubs/): the feedback page. */
package com.viterbi.common.baseUi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * An empty message is refused; a message is added to the app's own file feedback.txt, one a line.
 */
public class FeedbackActivity extends Activity {
    static final String FILE = "feedback.txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText editText = new EditText(this);
        editText.setHint("请输入您的意见或建议");
        Button button = new Button(this);
        button.setText("提交");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(editText.getText().toString().trim());
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(editText);
        layout.addView(button);
        setContentView(layout);
    }

    private void submit(String message) {
        if (message.isEmpty()) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        try (FileOutputStream out = openFileOutput(FILE, MODE_APPEND)) {
            out.write((message.replace('\n', ' ') + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }
}
