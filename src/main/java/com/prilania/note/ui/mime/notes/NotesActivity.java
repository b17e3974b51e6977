/*
 * Lists the notes that belong to one cover, named by the "cover" intent extra, and opens a note's
 * detail screen when a row is tapped. initView reads the cover, creates the DAO and binds the list
 * to the adapter. onResume reloads that cover's notes each time the screen returns to the front,
 * so edits made elsewhere show up.
 */
package com.prilania.note.ui.mime.notes;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.prilania.note.R;
import com.prilania.note.databinding.ActivityNotesBinding;
import com.prilania.note.entity.NoteEntity;
import com.prilania.note.greendao.daoUtils.NoteDao;
import com.prilania.note.ui.adapter.NotesAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotesActivity extends BaseActivity<ActivityNotesBinding, BasePresenter> {
    private NoteDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_notes);
    }

    private List<NoteEntity> list;
    private NotesAdapter adapter;
    /**
     * Set once from the intent in initView and used both as the screen title and as the note
     * filter; bindEvent calls equals on it, so the extra must be present.
     */
    String cover;

    @Override
    public void initView() {
        cover = getIntent().getStringExtra("cover");
        dao = new NoteDao(mContext);
        binding.tvTitie.setText(cover);
        list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.ry.setLayoutManager(layoutManager);
        adapter = new NotesAdapter(mContext, list, R.layout.item_note_list);
        binding.ry.setAdapter(adapter);
        VTBEventMgr.getInstance().statEventBanner(this,binding.container);
        VTBEventMgr.getInstance().statEventActivity(this);
    }

    @Override
    public void bindEvent() {
        binding.ivBack.setOnClickListener(this);
        // With cover "delete" rows get no click listener, so notes listed under that value cannot
        // be opened.
        if (!cover.equals("delete")) {
            adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int i) {
                    Bundle bundle = new Bundle();
                    // The full note entity, not an id, is handed to the detail screen as a
                    // Serializable under "note".
                    bundle.putSerializable("note", list.get(i));
                    skipAct(NotesShowActivity.class, bundle);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (list != null) {
            list.clear();
            // Notes are fetched by the cover title passed in from the grid, so the list shows only
            // that cover's notes.
            list.addAll(dao.getSaveCoverAll(cover));
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
