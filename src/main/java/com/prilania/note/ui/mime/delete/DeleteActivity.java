/*
 * Lists the notes that dao.getIsDeAll(true) returns, in a vertical RecyclerView drawn by
 * DeleteAdapter. initView only builds the empty list and binds it, and onResume fills it, so the
 * contents are read again from the dao each time the screen comes to the front. The back button is
 * the only click handled, and it closes the screen.
 */
package com.prilania.note.ui.mime.delete;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.note.R;
import com.prilania.note.databinding.ActivityDeleteBinding;
import com.prilania.note.entity.NoteEntity;
import com.prilania.note.greendao.daoUtils.NoteDao;
import com.prilania.note.ui.adapter.DeleteAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeleteActivity extends BaseActivity<ActivityDeleteBinding, BasePresenter> {
    private List<NoteEntity> list;
    private DeleteAdapter adapter;
    private NoteDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_delete);
    }

    @Override
    public void initView() {
        dao = new NoteDao(mContext);
        list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ry.setLayoutManager(layoutManager);

        adapter = new DeleteAdapter(mContext, list, R.layout.item_delete);
        binding.ry.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        int vId = view.getId();
        if (vId == binding.ivBack.getId()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (list != null) {
            // Cleared first so repeated resumes don't stack copies, and refilled in place so the
            // adapter keeps seeing the same list object.
            list.clear();
            list.addAll(dao.getIsDeAll(true));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
