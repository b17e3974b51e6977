/*
 * Binds a plain note row with the title, the date as month and day joined with 月 and 日, and the
 * content string.
 */
package com.prilania.note.ui.adapter;

import android.content.Context;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.note.R;
import com.prilania.note.entity.NoteEntity;

import java.util.List;

public class NotesAdapter extends BaseRecylerAdapter<NoteEntity> {


    public NotesAdapter(Context context, List<NoteEntity> list, int layout) {
        super(context, list, layout);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.tv_notelist_title,mDatas.get(position).getTitle());
        holder.setText(R.id.tv_notelist_time,mDatas.get(position).getMonth()+"月"+
                mDatas.get(position).getDay()+"日");
        // The content is the stored string, which holds an img tag for each image added in
        // AddNoteActivity.
        holder.setText(R.id.tv_notelist_content,mDatas.get(position).getContent());
    }
}
