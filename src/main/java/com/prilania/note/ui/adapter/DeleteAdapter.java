/*
 * Binds note rows that each carry a recover and a delete button. Recover clears the note's deleted
 * flag, saves it through NoteDao and drops the row. Delete asks for confirmation, then removes the
 * record from the database and the row from the list. In both paths the database write comes
 * before the list removal, so the entity can still be reached by its index when it is written.
 */
package com.prilania.note.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.prilania.note.R;
import com.prilania.note.entity.NoteEntity;
import com.prilania.note.greendao.daoUtils.NoteDao;

import java.util.List;

public class DeleteAdapter extends BaseRecylerAdapter<NoteEntity> {
    /**
     * Created again from the context on every recover or confirmed delete, not in the constructor.
     */
    private NoteDao dao;  //数据库
    private Context context;

    public DeleteAdapter(Context context, List<NoteEntity> list, int layout) {
        super(context, list, layout);
        this.context=context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.tv_notelist_title,mDatas.get(position).getTitle());
        // Month and day are joined with the 月 and 日 characters, so month 3 and day 7 show as 3月7日.
        holder.setText(R.id.tv_notelist_time,mDatas.get(position).getMonth()+"月"+
                mDatas.get(position).getDay()+"日");
        holder.setText(R.id.tv_notelist_content,mDatas.get(position).getContent());
        TextView tv_delete=holder.itemView.findViewById(R.id.tv_delete);
        TextView tv_recover=holder.itemView.findViewById(R.id.tv_recover);
        tv_recover.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The row's current position, not the one it was bound at; none while the list
                // is laid out again after a removal.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                dao = new NoteDao(context);
                // The flag is cleared on the entity first so that upNote writes the restored
                // state.
                mDatas.get(position).setIsDele(false);
                dao.upNote(mDatas.get(position));
                mDatas.remove(position);
                // Rebinds every row after the removal so the remaining rows show at their new
                // indexes.
                notifyDataSetChanged();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Nothing changes until the user confirms, and cancel leaves both the database and
                // the list as they were. The position read above, when the button was tapped, is
                // the one confirm uses.
                DialogUtil.showConfirmRreceiptDialog(context, "删除",
                        "是否永久删除", new ConfirmDialog.OnDialogClickListener() {
                            @Override
                            public void confirm() {
                                dao = new NoteDao(context);
                                dao.deleNote(mDatas.get(position));
                                mDatas.remove(position);
                                notifyDataSetChanged();
                            }
                            @Override
                            public void cancel() {

                            }

                        });
            }
        });
    }
}
