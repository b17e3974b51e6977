/*
 * Looks up the add-note screen's views once from the inflated root and keeps them in final fields.
 * Callers get an instance only through bind.
 */
package com.prilania.note.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.sendtion.xrichtext.RichTextEditor;
import com.prilania.note.R;

/**
 * The views of activity_add_note.xml that the code uses, found by id.
 */
public final class ActivityAddNoteBinding {
    public final View ivBack;
    public final EditText etTitle;
    public final View ivFinish;
    public final Spinner spinner;
    public final View btnAddImg;
    /**
     * The cast happens at assignment, so a view of another type under this id throws
     * ClassCastException when bind runs.
     */
    public final RichTextEditor etNewContent;

    private ActivityAddNoteBinding(View root) {
        ivBack = root.findViewById(R.id.iv_back);
        etTitle = root.findViewById(R.id.et_title);
        ivFinish = root.findViewById(R.id.iv_finish);
        spinner = root.findViewById(R.id.spinner);
        btnAddImg = root.findViewById(R.id.btn_add_img);
        etNewContent = root.findViewById(R.id.et_new_content);
    }

    public static ActivityAddNoteBinding bind(View root) {
        return new ActivityAddNoteBinding(root);
    }
}
