/*
 * Looks up the collection screen's views once from the inflated root. These include the calendar
 * and the list, which are held in final fields and created through bind.
 */
package com.prilania.note.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.codbking.calendar.CalendarDateView;
import com.prilania.note.R;

/**
 * The views of activity_collection.xml that the code uses, found by id.
 */
public final class ActivityCollectionBinding {
    public final View ivBack;
    public final TextView title;
    public final CalendarDateView calendarDateView;
    public final View ivError;
    public final RecyclerView ry;

    private ActivityCollectionBinding(View root) {
        ivBack = root.findViewById(R.id.iv_back);
        title = root.findViewById(R.id.title);
        // Typed as the calendar library's view, so the layout must put that class under this id or
        // bind throws ClassCastException.
        calendarDateView = root.findViewById(R.id.calendarDateView);
        ivError = root.findViewById(R.id.iv_error);
        ry = root.findViewById(R.id.ry);
    }

    public static ActivityCollectionBinding bind(View root) {
        return new ActivityCollectionBinding(root);
    }
}
