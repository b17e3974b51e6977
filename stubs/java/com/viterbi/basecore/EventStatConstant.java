/* Stand-in for the maker's ad and statistics library (stubs/): the names of the counted pages. */
package com.viterbi.basecore;

public class EventStatConstant {
    public static final String PAGE_TAB1 = "tab1";
}
