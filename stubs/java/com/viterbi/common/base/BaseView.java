/* Stand-in for the maker's base library (stubs/): what every presenter's view answers. */
package com.viterbi.common.base;

public interface BaseView {
    void hideLoading();

    default void networkstateChange(boolean netWorkState) {
    }
}
