/*
 * Looks up the main screen's pager, add button and two radio buttons from the inflated root. They
 * are kept in final fields, and callers create an instance through bind.
 */
package com.prilania.note.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;
import com.prilania.note.R;

/**
 * The views of activity_main.xml that the code uses, found by id.
 */
public final class ActivityMainBinding {
    public final ViewPager2 mainPage;
    public final View ivAdd;
    public final RadioButton rbOne;
    public final RadioButton rbMy;

    private ActivityMainBinding(View root) {
        mainPage = root.findViewById(R.id.main_page);
        ivAdd = root.findViewById(R.id.iv_add);
        rbOne = root.findViewById(R.id.rb_one);
        rbMy = root.findViewById(R.id.rb_my);
    }

    public static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding(root);
    }
}
