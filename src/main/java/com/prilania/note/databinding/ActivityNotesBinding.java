/*
 * Looks up the notes screen's views once from the inflated root and keeps them in final fields.
 * Callers create an instance through bind.
 */
package com.prilania.note.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.prilania.note.R;

/**
 * The views of activity_notes.xml that the code uses, found by id.
 */
public final class ActivityNotesBinding {
    public final View ivBack;
    public final TextView tvTitie;
    public final RecyclerView ry;
    public final FrameLayout container;

    private ActivityNotesBinding(View root) {
        ivBack = root.findViewById(R.id.iv_back);
        // The field and id keep the layout's own spelling, so renaming one means renaming both.
        tvTitie = root.findViewById(R.id.tv_titie);
        ry = root.findViewById(R.id.ry);
        container = root.findViewById(R.id.container);
    }

    public static ActivityNotesBinding bind(View root) {
        return new ActivityNotesBinding(root);
    }
}
