/* Stand-in for the codbking calendar's CalendarDateView (stubs/): the month calendar used in
 * layouts. */
package com.codbking.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class CalendarDateView extends CalendarView {
    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
