/*
 * Checks that the calendar, opened from the first home page, lists each day's notes. The test
 * stores notes straight through NoteDao for today and for another day of the current month, and
 * marks one of them deleted. It then clicks day cells and reads the title, the note list and the
 * error image after each click. cell finds a day in the grid by its number and its text color.
 */
package com.prilania.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.prilania.note.greendao.daoUtils.NoteDao;
import com.prilania.note.ui.mime.collection.CollectionActivity;
import com.prilania.note.ui.mime.main.MainActivity;
import com.prilania.note.ui.mime.notes.NotesShowActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The calendar of notes by day. */
public class CalendarTest extends AppTest {

    /** The cell of day in the shown month (dark text), or of another month (grey) when shown is false. */
    static View cell(CollectionActivity activity, int day, boolean shown) {
        // The grid's rows are ViewGroups whose cells each hold a TextView with id text, so the
        // loop scans row by row and returns the first match in display order.
        ViewGroup grid = activity.findViewById(R.id.calendarDateView);
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView text = row.getChildAt(c).findViewById(R.id.text);
                // A day number can appear twice in the grid: once in the shown month and once in a
                // neighbouring month. The color test tells the two apart, so cell(activity, 1,
                // false) finds the grey 1 of another month.
                if (text.getText().toString().equals(String.valueOf(day))
                        && (text.getCurrentTextColor() == 0xff444444) == shown) {
                    return row.getChildAt(c);
                }
            }
        }
        // Null when no cell has that number and color.
        return null;
    }

    @Test
    public void daysListTheirNotes() {
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH) + 1, d = now.get(Calendar.DAY_OF_MONTH);
        // Both days are kept apart from today and from each other. If today is the 3rd, other is 1
        // and empty is 4. If today is the 1st, other is 2 and empty is 3.
        int other = d == 1 ? 2 : 1;
        int empty = d == 3 ? 4 : 3;
        NoteTest.note("今天", "默认", y, m, d);
        NoteTest.note("那天", "默认", y, m, other);
        // This note shares other's day but is saved again with its deleted flag set, so the later
        // count of 1 for that day shows that deleted notes are left out.
        new NoteDao(RuntimeEnvironment.getApplication()).upNote(NoteTest.withDele(NoteTest.note("删了", "默认", y, m, other)));
        MainActivity main = start(MainActivity.class);
        click(HomeTest.tab(main, 0).findViewById(R.id.ll_sc));
        CollectionActivity calendar = follow(main, CollectionActivity.class);
        TextView title = calendar.findViewById(R.id.title);
        RecyclerView list = calendar.findViewById(R.id.ry);
        View error = calendar.findViewById(R.id.iv_error);
        // The title has no zero padding, for example 2024/3/5.
        assertEquals(y + "/" + m + "/" + d, title.getText().toString());
        assertEquals("今天", NoteTest.text(row(list, 0), R.id.tv_notelist_title));
        // The lunar day name must appear somewhere in the calendar's window.
        assertNotNull(byText(calendar.getWindow().getDecorView(), "初一"));

        click(cell(calendar, empty, true));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, error.getVisibility());

        click(cell(calendar, other, true));
        assertEquals(y + "/" + m + "/" + other, title.getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("那天", NoteTest.text(row(list, 0), R.id.tv_notelist_title));
        assertEquals(View.GONE, error.getVisibility());
        click(row(list, 0));
        click(follow(calendar, NotesShowActivity.class).findViewById(R.id.btn_delet));
        // The pause and resume pair lets the calendar refresh when it comes back before the list
        // is counted again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(calendar);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(calendar);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, error.getVisibility());

        // Clicking a grey day 1 moves to the next month. The expected title is built left to
        // right, so with y 2024 and m 12 it is 2024 + 1 = 2025, giving 2025/1/1.
        click(cell(calendar, 1, false));
        assertEquals((m == 12 ? y + 1 + "/1" : y + "/" + (m + 1)) + "/1", title.getText().toString());
        ViewGroup firstWeek = (ViewGroup) ((ViewGroup) calendar.findViewById(R.id.calendarDateView)).getChildAt(0);
        // After the move, day 1 of the new month must sit in the grid's first row.
        assertTrue(firstWeek.indexOfChild(cell(calendar, 1, true)) >= 0);
    }
}
