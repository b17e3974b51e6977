/*
 * Binds cover cards, each showing the cover's title and an image chosen from its stored img_bg
 * index.
 */
package com.prilania.note.ui.adapter;

import android.content.Context;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.note.R;
import com.prilania.note.entity.CoverEntity;

import java.util.List;

public class MainOneAdapter extends BaseRecylerAdapter<CoverEntity> {
    private Context context;

    public MainOneAdapter(Context context, List<CoverEntity> list, int layout) {
        super(context, list, layout);
        this.context=context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {

        // The title is the text typed in AddCoverActivity. AddNoteActivity lists the same string
        // in its spinner and stores it as a note's cover.
        holder.setText(R.id.tv_mainone_item,mDatas.get(position).getTitle());

        // img_bg holds the grid index that AddCoverActivity saved, and cases 0 to 7 follow the
        // order of its imgs array. For example, index 2 picks aa_fm3 here, which is the image that
        // cell showed in the picker.
        switch (mDatas.get(position).getImg_bg()){
            case 0:
                holder.setImageResource(R.id.iv_mainone_item, R.mipmap.aa_fm1);
                break;
            case 1:
                holder.setImageResource(R.id.iv_mainone_item, R.mipmap.aa_fm2);
                break;
            case 2:
                holder.setImageResource(R.id.iv_mainone_item, R.mipmap.aa_fm3);
                break;
            case 3:
                holder.setImageResource(R.id.iv_mainone_item, R.mipmap.aa_fm4);
                break;
            case 4:
                holder.setImageResource(R.id.iv_mainone_item, R.mipmap.aa_fm5);
                break;
            case 5:
                holder.setImageResource(R.id.iv_mainone_item, R.mipmap.aa_fm6);
                break;
            case 6:
                holder.setImageResource(R.id.iv_mainone_item, R.mipmap.aa_fm7);
                break;
            case 7:
                holder.setImageResource(R.id.iv_mainone_item, R.mipmap.aa_fm8);
                break;

        }
    }

}
