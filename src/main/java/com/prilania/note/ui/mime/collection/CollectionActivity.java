/*
 * Shows the notes saved for one calendar day. The screen has a calendar whose day cells come from
 * setCaledar, a title with the chosen year/month/day, and a vertical list of notes. initView
 * creates one list and hands it to NotesAdapter. A tap on a day and each onResume both refill that
 * same list in place from NoteDao.getDaySearch and notify the adapter. The data array remembers
 * which day to reload. ivError is shown whenever the chosen day has no notes. Tapping a note opens
 * NotesShowActivity with the note as the "note" extra.
 */
package com.prilania.note.ui.mime.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarUtil;
import com.codbking.calendar.CalendarView;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.prilania.note.R;
import com.prilania.note.databinding.ActivityCollectionBinding;
import com.prilania.note.entity.NoteEntity;
import com.prilania.note.greendao.daoUtils.NoteDao;
import com.prilania.note.ui.adapter.NotesAdapter;
import com.prilania.note.ui.mime.notes.NotesShowActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CollectionActivity extends BaseActivity<ActivityCollectionBinding, BasePresenter> {
    /**
     * Only assigned in initView and later cleared and refilled, never replaced, because the
     * adapter keeps this object and reads it.
     */
    private List<NoteEntity> list;
    private NotesAdapter adapter;
    private NoteDao dao;
    /**
     * Year, month and day of the shown day, today from CalendarUtil.getYMD until a day is tapped,
     * used as indexes 0, 1 and 2; onResume reloads this day.
     */
    private int[] data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_collection);
    }

    @Override
    public void initView() {
        setCaledar();
        data = CalendarUtil.getYMD(new Date());
        // Plain int concatenation, so there is no zero padding: month 3, day 7 show as "/3/7".
        binding.title.setText(data[0] + "/" + data[1] + "/" + data[2]);
        dao = new NoteDao(mContext);
        list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ry.setLayoutManager(layoutManager);

        adapter = new NotesAdapter(mContext, list, R.layout.item_note_list);
        binding.ry.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {

        binding.ivBack.setOnClickListener(this);
        // Tapping a day changes the title, the list and data, so returning from another screen
        // reloads the tapped day.
        binding.calendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, CalendarBean bean) {
                binding.title.setText(bean.year + "/" + bean.moth + "/" + bean.day);
                data = new int[]{bean.year, bean.moth, bean.day};
                // Clearing before addAll keeps the list the adapter holds, without stale notes
                // from the previous day.
                list.clear();
                list.addAll(dao.getDaySearch(bean.year, bean.moth, bean.day));
                if (list.size() == 0) {
                    binding.ivError.setVisibility(View.VISIBLE);
                } else {
                    binding.ivError.setVisibility(View.GONE);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the same list the adapter draws from, so it matches the
                // tapped row.
                bundle.putSerializable("note", list.get(position));
                skipAct(NotesShowActivity.class, bundle);
            }

        });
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
        // Reading the day again from the dao lets changes made on another screen show once this
        // one is back in front.
        if (list != null) {
            list.clear();
            list.addAll(dao.getDaySearch(data[0], data[1], data[2]));
            binding.ivError.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void setCaledar() {
        binding.calendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup container, CalendarBean bean) {

                // A recycled cell is reused as it is, and only a new one is inflated; its text is
                // then reset for the new bean.
                if (convertView == null) {
                    convertView = LayoutInflater.from(
                            container.getContext()).inflate(
                            R.layout.item_rili, null);
                }

                TextView chineseTextView = convertView
                        .findViewById(R.id.chinaText);
                TextView textView = convertView
                        .findViewById(R.id.text);
                textView.setText(bean.day + "");
                // Days whose mothFlag is not 0 get the lighter grey and days with 0 the dark grey;
                // both colours are ARGB with full alpha.
                if (bean.mothFlag != 0) {
                    textView.setTextColor(0xff9299a1);
                } else {
                    textView.setTextColor(0xff444444);
                }

                chineseTextView.setText(bean.chinaDay);
                return convertView;
            }
        });
    }
}
