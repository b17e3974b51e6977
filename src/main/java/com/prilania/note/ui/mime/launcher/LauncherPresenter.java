package com.prilania.note.ui.mime.launcher;

/**
 * The start-up work that waits for privacy consent; there is none beyond moving on to the main
 * screen.
 */
public class LauncherPresenter implements LauncherContract.Presenter {
    private final LauncherContract.View view;

    public LauncherPresenter(LauncherContract.View view) {
        this.view = view;
    }

    @Override
    public void initWithPermissions() {
        view.toMain();
    }
}
