/*
 * Looks up the note display screen's views from the inflated root and keeps them in final fields.
 * These are the title, cover and time texts, buttons, rich-text editor and container. Callers
 * create an instance through bind.
 */
package com.prilania.note.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sendtion.xrichtext.RichTextEditor;
import com.prilania.note.R;

/**
 * The views of activity_notes_show.xml that the code uses, found by id.
 */
public final class ActivityNotesShowBinding {
    public final View ivBack;
    public final TextView tvTitie;
    public final View ivFinish;
    public final EditText etTitle;
    public final TextView tvCover;
    public final TextView tvTime;
    public final View btnAddImg;
    public final View btnDelet;
    public final RichTextEditor etNewContent;
    public final FrameLayout container;

    /**
     * Each lookup is independent, so an id missing from the layout leaves only that field null.
     */
    private ActivityNotesShowBinding(View root) {
        ivBack = root.findViewById(R.id.iv_back);
        tvTitie = root.findViewById(R.id.tv_titie);
        ivFinish = root.findViewById(R.id.iv_finish);
        etTitle = root.findViewById(R.id.et_title);
        tvCover = root.findViewById(R.id.tv_cover);
        tvTime = root.findViewById(R.id.tv_time);
        btnAddImg = root.findViewById(R.id.btn_add_img);
        btnDelet = root.findViewById(R.id.btn_delet);
        // The cast to the rich-text editor type happens at assignment, so a mismatched view under
        // this id throws ClassCastException when bind runs.
        etNewContent = root.findViewById(R.id.et_new_content);
        container = root.findViewById(R.id.container);
    }

    public static ActivityNotesShowBinding bind(View root) {
        return new ActivityNotesShowBinding(root);
    }
}
