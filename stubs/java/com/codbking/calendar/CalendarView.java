/* Stand-in for the codbking calendar's CalendarView (stubs/): a 6 x 7 month grid, weeks starting
 * on Sunday, with each day's view made by a CaledarAdapter. */
package com.codbking.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.Date;

public class CalendarView extends LinearLayout {
    private final View[] cells = new View[42];
    private final CalendarBean[] beans = new CalendarBean[42];
    private int year;
    /** Shown month, 1..12. */
    private int month;
    private CaledarAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int[] ymd = CalendarUtil.getYMD(new Date());
        year = ymd[0];
        month = ymd[1];
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, CalendarBean bean);
    }

    public void setAdapter(CaledarAdapter adapter) {
        this.adapter = adapter;
        draw();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void draw() {
        removeAllViews();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            for (int col = 0; col < 7; col++) {
                final int position = r * 7 + col;
                CalendarBean bean = new CalendarBean(c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                bean.mothFlag = Integer.signum((bean.year - year) * 12 + bean.moth - month);
                bean.chinaDay = Solar.fromYmd(bean.year, bean.moth, bean.day).getLunar().getDayInChinese();
                View cell = adapter.getView(null, row, bean);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCellClick(position);
                    }
                });
                row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                cells[position] = cell;
                beans[position] = bean;
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    /** A day outside the shown month first turns the grid to its month, then is reported there. */
    private void onCellClick(int position) {
        CalendarBean bean = beans[position];
        if (bean.mothFlag != 0) {
            year = bean.year;
            month = bean.moth;
            draw();
            position = 0;
            while (beans[position].mothFlag != 0 || beans[position].day != bean.day) {
                position++;
            }
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(cells[position], position, beans[position]);
        }
    }
}
