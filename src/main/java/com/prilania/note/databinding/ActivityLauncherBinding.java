package com.prilania.note.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.prilania.note.R;

/**
 * The views of activity_launcher.xml that the code uses, found by id.
 */
public final class ActivityLauncherBinding {
    public final FrameLayout container;

    private ActivityLauncherBinding(View root) {
        container = root.findViewById(R.id.container);
    }

    public static ActivityLauncherBinding bind(View root) {
        return new ActivityLauncherBinding(root);
    }
}
