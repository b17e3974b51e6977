/*
 * Home-screen presenter and view contracts that add nothing to BasePresenter and BaseView.
 */
package com.prilania.note.ui.mime.main;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;

public interface MainContract {
    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView {

    }
}
