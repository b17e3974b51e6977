package com.prilania.note.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.prilania.note.R;

/**
 * The views of activity_delete.xml that the code uses, found by id.
 */
public final class ActivityDeleteBinding {
    public final View ivBack;
    public final RecyclerView ry;

    private ActivityDeleteBinding(View root) {
        ivBack = root.findViewById(R.id.iv_back);
        ry = root.findViewById(R.id.ry);
    }

    public static ActivityDeleteBinding bind(View root) {
        return new ActivityDeleteBinding(root);
    }
}
