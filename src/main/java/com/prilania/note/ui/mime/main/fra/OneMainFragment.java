/*
 * Shows the stored covers as a two-column grid and opens the notes of a tapped cover, with buttons
 * that lead to adding a cover, the delete screen and the collection screen. initView creates the
 * DAO, the backing list and the adapter. onResume then makes sure at least one cover exists,
 * reloads the list from the DAO and refreshes the grid, so covers changed in other screens appear
 * on return. Three of the four navigation paths are wrapped in a statEventCommon call and run only
 * in its eventFinish callback.
 */
package com.prilania.note.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.prilania.note.R;
import com.prilania.note.databinding.FraMainOneBinding;
import com.prilania.note.entity.CoverEntity;
import com.prilania.note.greendao.daoUtils.CoverDao;
import com.prilania.note.ui.adapter.MainOneAdapter;
import com.prilania.note.ui.mime.add.AddCoverActivity;
import com.prilania.note.ui.mime.collection.CollectionActivity;
import com.prilania.note.ui.mime.delete.DeleteActivity;
import com.prilania.note.ui.mime.notes.NotesActivity;

import java.util.ArrayList;
import java.util.List;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> {
    /**
     * The adapter is given this same list instance, so onResume refills it in place instead of
     * replacing it, and the item click handler indexes into it by adapter position.
     */
    private List<CoverEntity> list;
    private MainOneAdapter adapter;

    private CoverDao coverDao;

    public static OneMainFragment newInstance() {
        OneMainFragment fragment = new OneMainFragment();
        return fragment;
    }

    private CoverEntity coverEntity;

    @Override
    public void initView() {
        coverDao = new CoverDao(mContext);
        if (list == null) {
            list = new ArrayList<>();
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
        binding.ry.setLayoutManager(gridLayoutManager);
        adapter = new MainOneAdapter(mContext,list,R.layout.item_main_one);
        binding.ry.setAdapter(adapter);
        VTBEventMgr.getInstance().statEventBanner(getActivity(),binding.container);
    }

    @Override
    public void bindEvent() {
        binding.ivAddCover.setOnClickListener(this);
        binding.llZjsc.setOnClickListener(this);
        binding.llSc.setOnClickListener(this);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int i) {
                VTBEventMgr.getInstance().statEventCommon(getActivity(), new VTBEventMgr.EventCallback() {
                    @Override
                    public void eventFinish() {
                        Bundle bundle = new Bundle();
                        // Only the cover's title is passed on; NotesActivity reads it from "cover"
                        // and uses it to query the notes for that cover.
                        bundle.putString("cover", list.get(i).getTitle());
                        skipAct(NotesActivity.class, bundle);
                    }
                });
            }
        });
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_add_cover:
                VTBEventMgr.getInstance().statEventCommon(getActivity(), new VTBEventMgr.EventCallback() {
                    @Override
                    public void eventFinish() {
                        skipAct(AddCoverActivity.class);
                    }
                });
                break;
            case R.id.ll_zjsc:
                VTBEventMgr.getInstance().statEventCommon(getActivity(), new VTBEventMgr.EventCallback() {
                    @Override
                    public void eventFinish() {
                        skipAct(DeleteActivity.class);
                    }
                });
                break;
            case R.id.ll_sc:
                // Unlike the other actions, the collection screen opens directly, without the
                // statEventCommon wrapper.
                skipAct(CollectionActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        // This relies on initView having already created coverDao. When the store holds no covers,
        // one cover titled as the default with background value 0 is inserted, so the grid shows
        // at least that entry.
        if (coverDao.getAllCover().size() == 0) {
            coverEntity = new CoverEntity();
            coverEntity.setTitle("默认");
            coverEntity.setImg_bg(0);
            coverDao.insertCover(coverEntity);
        }
        super.onResume();
        // Clearing and refilling the list the adapter holds, then notifying, redraws the grid with
        // every stored cover, including one just inserted above.
        if (list != null) {
            list.clear();
            list.addAll(coverDao.getAllCover());
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();

        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB1);
    }
}
