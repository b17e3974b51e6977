/*
 * Looks up the "my" page's rows, cache-size text and two containers from the inflated root. They
 * are kept in final fields, and callers create an instance through bind.
 */
package com.prilania.note.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilania.note.R;

/**
 * The views of fra_main_my.xml that the code uses, found by id.
 */
public final class FraMainMyBinding {
    public final FrameLayout container;
    public final View llMineMessage;
    public final View llMineAboutUs;
    public final View llMineYinsi;
    public final View llMineClear;
    public final TextView tvCache;
    public final FrameLayout container5;

    private FraMainMyBinding(View root) {
        // container and container5 are separate ids in the layout, so each field refers to its own
        // view.
        container = root.findViewById(R.id.container);
        llMineMessage = root.findViewById(R.id.ll_mine_message);
        llMineAboutUs = root.findViewById(R.id.ll_mine_about_us);
        llMineYinsi = root.findViewById(R.id.ll_mine_yinsi);
        llMineClear = root.findViewById(R.id.ll_mine_clear);
        tvCache = root.findViewById(R.id.tv_cache);
        container5 = root.findViewById(R.id.container5);
    }

    public static FraMainMyBinding bind(View root) {
        return new FraMainMyBinding(root);
    }
}
