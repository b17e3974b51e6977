/*
 * Covers storing notes and reading them back by cover, by day and by the deleted flag. addCover,
 * note and withDele put rows straight into the store and are shared with CalendarTest and
 * PictureTest. note gives each note a content of its title plus a fixed suffix and a fixed time
 * string. The tests go through adding, a cover's note list, the note view and the recycle bin, and
 * they check both the views and NoteDao's queries: getIsDeAll by flag, getSaveCoverAll by cover
 * and getDaySearch by date.
 */
package com.prilania.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilania.note.entity.CoverEntity;
import com.prilania.note.entity.NoteEntity;
import com.prilania.note.greendao.daoUtils.CoverDao;
import com.prilania.note.greendao.daoUtils.NoteDao;
import com.prilania.note.ui.mime.add.AddNoteActivity;
import com.prilania.note.ui.mime.delete.DeleteActivity;
import com.prilania.note.ui.mime.main.MainActivity;
import com.prilania.note.ui.mime.notes.NotesActivity;
import com.prilania.note.ui.mime.notes.NotesShowActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

/** Adding a note, the notes of a cover, and the recycle bin. */
public class NoteTest extends AppTest {
    /**
     * Reads the same store the screens write, through the application context.
     */
    private final NoteDao notes = new NoteDao(RuntimeEnvironment.getApplication());

    static void addCover(String title) {
        CoverEntity cover = new CoverEntity();
        cover.setTitle(title);
        // Only the title is set before the cover is inserted.
        new CoverDao(RuntimeEnvironment.getApplication()).insertCover(cover);
    }

    /**
     * The year, month and day fields are set apart from the time string, so a note can be filed
     * under any date while showing the fixed time.
     */
    static NoteEntity note(String title, String cover, int year, int month, int day) {
        NoteEntity note = new NoteEntity();
        note.setTitle(title);
        note.setContent(title + "的正文");
        note.setSaveCover(cover);
        note.setTime("2020年01月01日 00:00");
        note.setYear(year);
        note.setMonth(month);
        note.setDay(day);
        new NoteDao(RuntimeEnvironment.getApplication()).insertNote(note);
        // The inserted entity is returned, so callers can flag it and save it again with upNote.
        return note;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void addNoteStoresItUnderTheChosenCover() {
        addCover("默认");
        addCover("旅行");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.iv_add));
        AddNoteActivity add = follow(main, AddNoteActivity.class);
        Spinner spinner = add.findViewById(R.id.spinner);
        // The spinner lists both stored covers in insert order, and index 1 is the cover the note
        // must be saved under.
        assertEquals(2, spinner.getCount());
        spinner.setSelection(1);
        idle();
        ((EditText) add.findViewById(R.id.et_title)).setText("游记");
        // The content editor's first child is a container whose child 0 is the first text field.
        ViewGroup editor = (ViewGroup) ((ViewGroup) add.findViewById(R.id.et_new_content)).getChildAt(0);
        ((EditText) editor.getChildAt(0)).setText("今天去了海边");
        click(add.findViewById(R.id.iv_finish));
        assertEquals("已新建", toast());
        assertTrue(add.isFinishing());

        List<NoteEntity> stored = notes.getIsDeAll(false);
        assertEquals(1, stored.size());
        NoteEntity note = stored.get(0);
        Calendar now = Calendar.getInstance();
        assertEquals("游记", note.getTitle());
        assertEquals("今天去了海边", note.getContent());
        assertEquals("旅行", note.getSaveCover());
        // The time string is zero-padded, for example 2024年03月05日 09:07, while year, month and day
        // are stored as numbers with the month 1-based.
        assertTrue(note.getTime().matches("\\d{4}年\\d{2}月\\d{2}日 \\d{2}:\\d{2}"));
        assertEquals(now.get(Calendar.YEAR), note.getYear());
        assertEquals(now.get(Calendar.MONTH) + 1, note.getMonth());
        assertEquals(now.get(Calendar.DAY_OF_MONTH), note.getDay());
        assertFalse(note.getIsSc());
    }

    @Test
    public void noteNeedsATitle() {
        AddNoteActivity add = start(AddNoteActivity.class);
        click(add.findViewById(R.id.iv_finish));
        assertEquals("标题不能为空", toast());
        assertFalse(add.isFinishing());
        assertTrue(notes.getIsDeAll(false).isEmpty());
    }

    @Test
    public void coverListsItsNotesAndOpensThem() {
        addCover("旅行");
        note("海边", "旅行", 2024, 3, 5);
        // The notes are one in the cover, one under another cover and one in the cover but
        // deleted, so exactly one row is expected.
        note("会议", "工作", 2024, 3, 5);
        notes.upNote(withDele(note("旧的", "旅行", 2024, 3, 6)));
        MainActivity main = start(MainActivity.class);
        click(row(HomeTest.tab(main, 0).findViewById(R.id.ry), 0));
        NotesActivity list = follow(main, NotesActivity.class);
        assertEquals("旅行", ((TextView) list.findViewById(R.id.tv_titie)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.ry);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = row(rows, 0);
        assertEquals("海边", text(row, R.id.tv_notelist_title));
        // The row's date is built from the month and day fields without padding, not from the time
        // string.
        assertEquals("3月5日", text(row, R.id.tv_notelist_time));
        assertEquals("海边的正文", text(row, R.id.tv_notelist_content));
        click(row);
        NotesShowActivity show = follow(list, NotesShowActivity.class);
        assertEquals("海边", ((EditText) show.findViewById(R.id.et_title)).getText().toString());
    }

    static NoteEntity withDele(NoteEntity note) {
        note.setIsDele(true);
        return note;
    }

    @Test
    public void recycleBinDeletesRecoversAndRemoves() {
        NoteEntity note = note("海边", "旅行", 2024, 3, 5);
        Intent intent = new Intent().putExtra("note", note);
        NotesShowActivity show = start(NotesShowActivity.class, intent);
        click(show.findViewById(R.id.btn_delet));
        assertEquals("已删除", toast());
        // After deleting, neither the cover query nor the day query returns the note, yet the
        // recycle bin still lists it, so deleting only sets the flag.
        assertTrue(notes.getSaveCoverAll("旅行").isEmpty());
        assertTrue(notes.getDaySearch(2024, 3, 5).isEmpty());

        MainActivity main = start(MainActivity.class);
        click(HomeTest.tab(main, 0).findViewById(R.id.ll_zjsc));
        DeleteActivity bin = follow(main, DeleteActivity.class);
        RecyclerView rows = bin.findViewById(R.id.ry);
        assertEquals("海边", text(row(rows, 0), R.id.tv_notelist_title));
        // Recovering removes the row from the bin and puts the note back under its cover.
        click(row(rows, 0).findViewById(R.id.tv_recover));
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(1, notes.getSaveCoverAll("旅行").size());

        // The same entity is flagged again and a fresh bin is started to hold it.
        notes.upNote(withDele(note));
        rows = start(DeleteActivity.class).findViewById(R.id.ry);
        click(row(rows, 0).findViewById(R.id.tv_delete));
        // Cancel keeps the deleted row. Confirm removes it from both flag queries, so it is gone
        // from the store.
        clickDialog("取消");
        assertEquals(1, notes.getIsDeAll(true).size());
        click(row(rows, 0).findViewById(R.id.tv_delete));
        clickDialog("确定");
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(notes.getIsDeAll(true).isEmpty());
        assertTrue(notes.getIsDeAll(false).isEmpty());
    }
}
