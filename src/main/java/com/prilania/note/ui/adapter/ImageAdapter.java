/*
 * Binds a grid of drawable resource ids for picking a cover, and highlights a cell when its index
 * is in AddCoverActivity's static positionSet.
 */
package com.prilania.note.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.note.R;
import com.prilania.note.ui.mime.add.AddCoverActivity;

import java.util.List;

public class ImageAdapter extends BaseRecylerAdapter<Integer> {
    private Context context;
    public ImageAdapter(Context context, List<Integer> list, int layout) {
        super(context, list, layout);
        this.context=context;
    }
    @Override
    public void convert(MyRecylerViewHolder myRecylerViewHolder,int position) {
        // Unselected cells get their background cleared, because a recycled view may still carry
        // the highlight from an earlier row.
        if(AddCoverActivity.positionSet.contains(position)){
            myRecylerViewHolder.itemView.findViewById(R.id.iv_item_img).
                    setBackground(ContextCompat.getDrawable(context, R.drawable.shape_item_bg));
        }else{
            myRecylerViewHolder.itemView.findViewById(R.id.iv_item_img).setBackground(null);
        }
        myRecylerViewHolder.setImageResource(R.id.iv_item_img,mDatas.get(position));
    }

}
