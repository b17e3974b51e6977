/*
 * Lets the user pick one of eight cover images from a two-column grid, type a title, and save both
 * as a CoverEntity. Each tap updates the static positionSet, which ImageAdapter reads to highlight
 * cells, and selectPosition, which becomes the saved image index. Because positionSet is static,
 * it is cleared on resume and when leaving by the back button, so one visit's highlight does not
 * carry into the next.
 */
package com.prilania.note.ui.mime.add;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.note.R;
import com.prilania.note.databinding.ActivityAddCoverBinding;
import com.prilania.note.entity.CoverEntity;
import com.prilania.note.greendao.daoUtils.CoverDao;
import com.prilania.note.ui.adapter.ImageAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddCoverActivity extends BaseActivity<ActivityAddCoverBinding, BasePresenter> {
    /**
     * This order fixes the index saved as img_bg, and MainOneAdapter maps that index back to the
     * same images.
     */
    private int[] imgs={R.mipmap.aa_fm1,R.mipmap.aa_fm2,R.mipmap.aa_fm3,R.mipmap.aa_fm4,R.mipmap.aa_fm5,
            R.mipmap.aa_fm6,R.mipmap.aa_fm7,R.mipmap.aa_fm8};
    private List<Integer> list;
    /**
     * -1 while nothing is selected; otherwise the index of the last tapped cell.
     */
    private int selectPosition=-1;
    private ImageAdapter adapter;
    private boolean selectMode; //false单选，true多选
    /**
     * Shared with ImageAdapter, which reads it in convert to decide each cell's highlight.
     */
    public static Set<Integer> positionSet=new HashSet<>();
    private CoverDao dao;
    private CoverEntity entity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_add_cover);
    }

    @Override
    public void initView() {
        dao = new CoverDao(mContext);
        list=new ArrayList<>();
        for(int i=0;i<imgs.length;i++){
            list.add(imgs[i]);
        }
        // Two columns, vertical, not reversed.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext, 2,RecyclerView.VERTICAL,false);
        binding.ry.setLayoutManager(gridLayoutManager);
        adapter =new ImageAdapter(mContext, list, R.layout.item_img);
        binding.ry.setAdapter(adapter);
        binding.ry.addItemDecoration(new ItemDecorationPading(5));
        VTBEventMgr.getInstance().statEventBanner(this,binding.container);
        VTBEventMgr.getInstance().statEventActivity(this);
    }

    @Override
    public void bindEvent() {
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener(){

            @Override
            public void onItemClick(View view, int position) {
                // In single-select, tapping an unselected cell first clears the set, so at most
                // one index stays in it. Tapping 2 then 5 leaves {5}, and tapping 5 again empties
                // it.
                selectPosition=position;
                if(selectMode){
                    addOrRemove(position);
                }else{
                    if(!positionSet.contains(position)){
                        positionSet.clear();
                    }
                    addOrRemove(position);
                }

            }

        });
        binding.ivBack.setOnClickListener(this);
        binding.ivFinish.setOnClickListener(this);

    }

    @Override
    public void onClickCallback(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            positionSet.clear();
            finish();

        }else if(i==R.id.iv_finish){
            addCoverData();

        }

    }

    private void addCoverData(){
        // -1 means no item is selected. An empty title is also refused.
        if(selectPosition==-1){
            showToast("请选择封面");
        }else if(binding.etTitle.getText().toString().equals("")){
            showToast("请输入标题");
        }else{
            entity = new CoverEntity();
            // Stores the grid index, not the drawable resource id.
            entity.setImg_bg(selectPosition);
            entity.setTitle(binding.etTitle.getText().toString());
            // The activity closes only on a successful insert; on failure the user stays on the
            // screen with the entries kept.
            if (dao.insertCover(entity)) {
                showToast("添加成功");
                finish();
            }else{
                showToast("添加失败");
            }
        }

    }

    private void addOrRemove(int position){
        if (positionSet.contains(position)) {
            positionSet.remove(position);
        } else {
            positionSet.add(position);
        }
        // When the set empties, selectPosition goes back to -1 even though it was just set to the
        // tapped index, so addCoverData then asks for a cover again.
        if(positionSet.size()==0){
            adapter.notifyDataSetChanged();
            selectMode=false;
            selectPosition=-1;
        }else{
            adapter.notifyDataSetChanged();
        }



    }
    @Override
    protected void onResume() {
        super.onResume();
        positionSet.clear();
    }

}
