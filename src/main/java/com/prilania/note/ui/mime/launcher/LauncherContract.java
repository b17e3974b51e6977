/*
 * Contract for the launcher: the presenter offers initWithPermissions, and the view offers toMain,
 * which LauncherActivity implements.
 */
package com.prilania.note.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;

public interface LauncherContract {
    interface Presenter extends BasePresenter {

        void initWithPermissions();
    }

    interface View extends BaseView {

        void toMain();

    }
}
