/*
 * Checks the main screen's two pages, the cover grid on the first page and adding a cover. tab
 * finds a page's fragment by tag and returns its view; the other test classes use it to reach
 * views inside either page. A cover added through AddCoverActivity is read back by starting
 * MainActivity again. assertCover checks one grid cell's title and the resource its image was
 * loaded from.
 */
package com.prilania.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.prilania.note.entity.CoverEntity;
import com.prilania.note.greendao.daoUtils.CoverDao;
import com.prilania.note.ui.mime.add.AddCoverActivity;
import com.prilania.note.ui.mime.main.MainActivity;

import org.junit.Test;

import java.util.List;

/** The two tabs, the covers grid, adding a cover, and no ads in the ad slots. */
public class HomeTest extends AppTest {

    /**
     * "f" plus the position is the tag ViewPager2's fragment adapter gives a page under default
     * item ids, so the page must already have been created for getView to be reached.
     */
    static View tab(MainActivity main, int index) {
        return main.getSupportFragmentManager().findFragmentByTag("f" + index).getView();
    }

    @Test
    public void tabsAndButtonsFollowEachOther() {
        MainActivity main = start(MainActivity.class);
        ViewPager2 pager = main.findViewById(R.id.main_page);
        RadioButton one = main.findViewById(R.id.rb_one);
        RadioButton my = main.findViewById(R.id.rb_my);
        // The link must work both ways: the radio button moves the pager, and moving the pager and
        // idling checks the matching button.
        click(my);
        assertEquals(1, pager.getCurrentItem());
        assertFalse(one.isChecked());
        pager.setCurrentItem(0);
        idle();
        assertTrue(one.isChecked());
        assertFalse(my.isChecked());
        assertNotNull(tab(main, 0).findViewById(R.id.ry));
    }

    @Test
    public void emptyStoreShowsOneDefaultCover() {
        MainActivity main = start(MainActivity.class);
        RecyclerView grid = tab(main, 0).findViewById(R.id.ry);
        // The grid has two columns. With nothing stored it still shows one default cover, while
        // coverNeedsAnImageAndATitle shows the store itself stays empty.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertCover(row(grid, 0), "默认", R.mipmap.aa_fm1);
        // The ad container on the page must have no children.
        assertEquals(0, ((ViewGroup) tab(main, 0).findViewById(R.id.container)).getChildCount());
    }

    static void assertCover(View row, String title, int image) {
        assertEquals(title, ((TextView) row.findViewById(R.id.tv_mainone_item)).getText().toString());
        ImageView imageView = row.findViewById(R.id.iv_mainone_item);
        // The shadow records which resource id the drawable was created from, so the check is by
        // resource rather than by pixels.
        assertEquals(image, shadowOf(imageView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addedCoverShowsOnTheGrid() {
        MainActivity main = start(MainActivity.class);
        click(tab(main, 0).findViewById(R.id.iv_add_cover));
        AddCoverActivity add = follow(main, AddCoverActivity.class);
        RecyclerView images = add.findViewById(R.id.ry);
        click(row(images, 5));
        click(row(images, 2));
        assertNull(row(images, 5).findViewById(R.id.iv_item_img).getBackground());
        assertNotNull(row(images, 2).findViewById(R.id.iv_item_img).getBackground());
        ((EditText) add.findViewById(R.id.et_title)).setText("旅行");
        click(add.findViewById(R.id.iv_finish));
        assertEquals("添加成功", toast());
        assertTrue(add.isFinishing());

        // A fresh MainActivity reads the store again: the default cover sits at 0 and the new one
        // at 1.
        RecyclerView grid = tab(start(MainActivity.class), 0).findViewById(R.id.ry);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertCover(row(grid, 1), "旅行", R.mipmap.aa_fm3);
    }

    @Test
    public void coverNeedsAnImageAndATitle() {
        // The image is checked before the title. With neither set the image toast shows. After
        // picking image 0, the title toast shows. The page stays open and no cover is stored.
        AddCoverActivity add = start(AddCoverActivity.class);
        click(add.findViewById(R.id.iv_finish));
        assertEquals("请选择封面", toast());
        click(row(add.findViewById(R.id.ry), 0));
        click(add.findViewById(R.id.iv_finish));
        assertEquals("请输入标题", toast());
        assertFalse(add.isFinishing());
        List<CoverEntity> covers = new CoverDao(add).getAllCover();
        assertTrue(covers.isEmpty());
    }
}
