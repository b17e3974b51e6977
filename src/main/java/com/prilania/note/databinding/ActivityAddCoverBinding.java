/*
 * Looks up the add-cover screen's views once from the inflated root and keeps them in final
 * fields; bind is the only way to build one.
 */
package com.prilania.note.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.prilania.note.R;

/**
 * The views of activity_add_cover.xml that the code uses, found by id.
 */
public final class ActivityAddCoverBinding {
    public final View ivBack;
    public final EditText etTitle;
    public final View ivFinish;
    public final RecyclerView ry;
    public final FrameLayout container;

    private ActivityAddCoverBinding(View root) {
        // findViewById returns null for an id missing from the layout, so a field can be null
        // rather than failing here.
        ivBack = root.findViewById(R.id.iv_back);
        etTitle = root.findViewById(R.id.et_title);
        ivFinish = root.findViewById(R.id.iv_finish);
        ry = root.findViewById(R.id.ry);
        container = root.findViewById(R.id.container);
    }

    public static ActivityAddCoverBinding bind(View root) {
        return new ActivityAddCoverBinding(root);
    }
}
