/*
 * Tests how note content with pictures is split into editor views and joined back. Content is text
 * with <img src="path"/> tags between pieces, and the editor container holds EditTexts for the
 * text and views tagged with each picture's path. A picture view holds the image as child 0 and
 * its delete control as child 1. picture writes blank PNGs of a chosen size, and editor and text
 * reach the container and its text fields.
 */
package com.prilania.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.prilania.note.entity.NoteEntity;
import com.prilania.note.greendao.daoUtils.NoteDao;
import com.prilania.note.ui.mime.add.AddNoteActivity;
import com.prilania.note.ui.mime.notes.NotesShowActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Viewing and editing a note, and pictures in a note. */
public class PictureTest extends AppTest {
    /**
     * Both storage permissions: granted up front for picking, and answered one denied when
     * refusing.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    static File picture(String name, int width, int height) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB_8888 bitmap compressed as PNG at quality 100; only its size matters to
            // the tests.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static ViewGroup editor(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.et_new_content)).getChildAt(0);
    }

    static String text(ViewGroup editor, int index) {
        return ((EditText) editor.getChildAt(index)).getText().toString();
    }

    @Test
    public void noteIsSplitBackViewedAndEdited() throws Exception {
        String path = picture("a.png", 40, 30).getPath();
        NoteEntity note = NoteTest.note("海边", "旅行", 2020, 1, 1);
        note.setContent("早上<img src=\"" + path + "\"/>晚上");
        note.setIsSc(true);
        NotesShowActivity show = start(NotesShowActivity.class, new Intent().putExtra("note", note));
        assertEquals("海边", ((EditText) show.findViewById(R.id.et_title)).getText().toString());
        assertEquals("旅行", NoteTest.text(show.getWindow().getDecorView(), R.id.tv_cover));
        assertEquals("2020年01月01日 00:00", NoteTest.text(show.getWindow().getDecorView(), R.id.tv_time));
        ViewGroup editor = editor(show);
        // One picture between two texts gives five children: the test reads text at 0, the picture
        // at 2 and text at 3, and leaves the other two unchecked.
        assertEquals(5, editor.getChildCount());
        assertEquals("早上", text(editor, 0));
        assertEquals(path, editor.getChildAt(2).getTag());
        assertEquals("晚上", text(editor, 3));

        ViewGroup content = show.findViewById(android.R.id.content);
        click(((ViewGroup) editor.getChildAt(2)).getChildAt(0));
        // Tapping the picture adds a second child to the content root holding a viewer. The image
        // is polled for since it is set later. Back removes the viewer and leaves the note open.
        ImageView viewer = (ImageView) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        waitUntil(() -> viewer.getDrawable() != null);
        assertNotNull(viewer.getDrawable());
        show.onBackPressed();
        assertEquals(1, content.getChildCount());
        assertFalse(show.isFinishing());

        ((EditText) editor.getChildAt(3)).setText("夜里");
        ((EditText) show.findViewById(R.id.et_title)).setText("海边日记");
        click(show.findViewById(R.id.iv_finish));
        assertTrue(show.isFinishing());
        // Saving joins the pieces back with the same tag form and stamps the current time and
        // date, so neither stays at 2020. The collected flag carries over.
        NoteEntity saved = new NoteDao(show).getIsDeAll(false).get(0);
        assertEquals("海边日记", saved.getTitle());
        assertEquals("早上<img src=\"" + path + "\"/>夜里", saved.getContent());
        assertNotEquals("2020年01月01日 00:00", saved.getTime());
        assertNotEquals(2020, saved.getYear());
        assertTrue(saved.getIsSc());
    }

    @Test
    public void pickedPicturesAreScaledCopiedInsertedAndDeleted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Uri big = Uri.fromFile(picture("big.png", 4000, 3000));
        Uri small = Uri.fromFile(picture("small.png", 40, 30));
        AddNoteActivity add = start(AddNoteActivity.class);
        ((EditText) add.findViewById(R.id.et_title)).setText("图");
        EditText first = (EditText) editor(add).getChildAt(0);
        first.setText("左右");
        first.requestFocus();
        // With the cursor after the first character, the picked pictures go between "左" and "右",
        // landing at children 1 and 3 with "右" last.
        first.setSelection(1);
        click(add.findViewById(R.id.btn_add_img));
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker is a GET_CONTENT intent that allows several picks. The test answers it with
        // ClipData of two file URIs.
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent result = new Intent();
        result.setClipData(new ClipData("", new String[]{"image/png"}, new ClipData.Item(big)));
        result.getClipData().addItem(new ClipData.Item(small));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, result);
        idle();

        ViewGroup editor = editor(add);
        assertEquals("左", text(editor, 0));
        String bigCopy = (String) editor.getChildAt(1).getTag();
        String smallCopy = (String) editor.getChildAt(3).getTag();
        assertEquals("右", text(editor, editor.getChildCount() - 1));
        File noteDir = add.getExternalFilesDir("note");
        // The copies go into the app's external "note" directory.
        assertEquals(noteDir, new File(bigCopy).getParentFile());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bigCopy, size);
        // Only the bounds are decoded: the 4000-pixel-wide source must come out no wider than the
        // screen.
        assertTrue(size.outWidth > 0 && size.outWidth <= add.getResources().getDisplayMetrics().widthPixels);
        click(add.findViewById(R.id.iv_finish));
        NoteEntity saved = new NoteDao(add).getIsDeAll(false).get(0);
        // The saved content joins the pieces in order: text, both tags, then text.
        assertEquals("左<img src=\"" + bigCopy + "\"/><img src=\"" + smallCopy + "\"/>右", saved.getContent());

        NotesShowActivity show = start(NotesShowActivity.class, new Intent().putExtra("note", saved));
        View image = editor(show).getChildAt(2);
        assertEquals(bigCopy, image.getTag());
        click(((ViewGroup) image).getChildAt(1));
        assertEquals("删除成功：" + bigCopy, toast());
        click(show.findViewById(R.id.iv_back));
        // Removing a picture and leaving with back shows a toast but keeps the file.
        assertTrue(new File(bigCopy).exists());
        show = start(NotesShowActivity.class, new Intent().putExtra("note", saved));
        click(((ViewGroup) editor(show).getChildAt(2)).getChildAt(1));
        click(show.findViewById(R.id.iv_finish));
        // Removing it again and saving deletes that copy, while the other picture's copy stays.
        assertFalse(new File(bigCopy).exists());
        assertTrue(new File(smallCopy).exists());
    }

    @Test
    public void refusedPermissionOpensNoPicker() {
        AddNoteActivity add = start(AddNoteActivity.class);
        click(add.findViewById(R.id.btn_add_img));
        int requestCode = shadowOf(add).getLastRequestedPermission().requestCode;
        // Without a grant, the click asks for permissions first, which the shadow records as a
        // started intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(add).getNextStartedActivity().getAction());
        add.onRequestPermissionsResult(requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        idle();
        // With one permission denied, nothing else starts, so no picker opens.
        assertNull(shadowOf(add).getNextStartedActivity());
    }
}
