/* Stand-in for the codbking calendar's CalendarBean (stubs/): one day cell of the month grid. */
package com.codbking.calendar;

public class CalendarBean {
    public int year;
    /** Month, 1..12. */
    public int moth;
    public int day;
    /** -1 for a day of the previous month, 0 for the shown month, 1 for the next month. */
    public int mothFlag;
    /** Lunar day name. */
    public String chinaDay;

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
    }
}
