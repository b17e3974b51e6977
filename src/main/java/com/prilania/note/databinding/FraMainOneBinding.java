/*
 * Looks up the first main page's views from the inflated root: its container, buttons and list.
 * They are kept in final fields, and callers create an instance through bind.
 */
package com.prilania.note.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.prilania.note.R;

/**
 * The views of fra_main_one.xml that the code uses, found by id.
 */
public final class FraMainOneBinding {
    public final FrameLayout container;
    public final View ivAddCover;
    public final View llZjsc;
    public final View llSc;
    public final RecyclerView ry;

    private FraMainOneBinding(View root) {
        container = root.findViewById(R.id.container);
        ivAddCover = root.findViewById(R.id.iv_add_cover);
        llZjsc = root.findViewById(R.id.ll_zjsc);
        // The field names keep the layout ids as they are, without the underscores.
        llSc = root.findViewById(R.id.ll_sc);
        ry = root.findViewById(R.id.ry);
    }

    public static FraMainOneBinding bind(View root) {
        return new FraMainOneBinding(root);
    }
}
