/* Stand-in for the maker's base library (stubs/): what every presenter is. */
package com.viterbi.common.base;

public interface BasePresenter {
}
