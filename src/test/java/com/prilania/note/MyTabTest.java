/*
 * Tests the second page of the main screen: the cache size and clearing it, feedback, and the
 * about and privacy pages. myTab starts MainActivity and clicks the my button so page 1 exists
 * before HomeTest.tab reads it. The cache file is written before the page opens, so the size shown
 * includes it.
 */
package com.prilania.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilania.note.ui.mime.main.MainActivity;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The My tab and its privacy page. */
public class MyTabTest extends AppTest {

    private static MainActivity myTab() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.rb_my));
        return main;
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2560 bytes / 1024 = 2.5, hence "2.5KB" below.
            out.write(new byte[2560]);
        }
        View tab = HomeTest.tab(myTab(), 1);
        TextView size = tab.findViewById(R.id.tv_cache);
        assertEquals("2.5KB", size.getText().toString());
        click(tab.findViewById(R.id.ll_mine_clear));
        // Cancel leaves the file in place. Confirm deletes it, and the label drops to "0KB".
        clickDialog("取消");
        assertTrue(cached.exists());
        click(tab.findViewById(R.id.ll_mine_clear));
        clickDialog("确定");
        assertFalse(cached.exists());
        assertEquals("0KB", size.getText().toString());
        assertEquals("已清除缓存", toast());
    }

    @Test
    public void feedbackIsKeptOnlyWhenWritten() throws Exception {
        MainActivity main = myTab();
        click(HomeTest.tab(main, 1).findViewById(R.id.ll_mine_message));
        FeedbackActivity feedback = follow(main, FeedbackActivity.class);
        View root = feedback.getWindow().getDecorView();
        // Submitting with nothing written shows a toast and keeps the page open.
        click(byText(root, "提交"));
        assertEquals("请输入反馈内容", toast());
        assertFalse(feedback.isFinishing());
        ((EditText) byText(root, "")).setText("希望能加标签");
        click(byText(root, "提交"));
        assertEquals("感谢您的反馈", toast());
        assertTrue(feedback.isFinishing());
        File stored = new File(feedback.getFilesDir(), "feedback.txt");
        // The stored text ends with a newline and is read back as UTF-8.
        assertEquals("希望能加标签\n", new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aboutAndPrivacyPagesOpen() {
        MainActivity main = myTab();
        // The about page shows the app name and version in one text view, joined by a newline.
        click(HomeTest.tab(main, 1).findViewById(R.id.ll_mine_about_us));
        AboutActivity about = follow(main, AboutActivity.class);
        assertNotNull(byText(about.getWindow().getDecorView(), "写作的猫咪\n版本 1.0"));
        click(HomeTest.tab(main, 1).findViewById(R.id.ll_mine_yinsi));
        // The privacy row opens the same page as the launcher dialog's link and is checked with
        // the same helper.
        LauncherTest.assertPage(follow(main, UserPrivacyOrAgreementActivity.class), "隐私政策");
    }
}
