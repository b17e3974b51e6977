/*
 * Home screen that keeps a two-page ViewPager2 and two radio buttons in step. initView puts
 * OneMainFragment and MyMainFragment in mFragmentList and rbOne and rbMy in radiobuttons, so index
 * i of each list belongs together. Swiping checks the matching button, and checking a button moves
 * the pager. The add button first runs a common stat event and only then opens AddNoteActivity.
 */
package com.prilania.note.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.prilania.note.R;
import com.prilania.note.databinding.ActivityMainBinding;
import com.prilania.note.ui.adapter.MainPager2Adapter;
import com.prilania.note.ui.mime.add.AddNoteActivity;
import com.prilania.note.ui.mime.main.fra.MyMainFragment;
import com.prilania.note.ui.mime.main.fra.OneMainFragment;
import com.prilania.note.ui.mime.main.fra.TwoMainFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainContract.Presenter> implements MainContract.View {
    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private MyMainFragment myFra;

    /**
     * Order matters: onPageSelected uses the page position as an index into this list.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();
        mFragmentList.add(oneFra);
        mFragmentList.add(myFra);
        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbMy);

        MainPager2Adapter pager2Adapter = new MainPager2Adapter(mContext, mFragmentList);
        // With two pages, a limit of 2 keeps both fragments alive instead of recreating them on
        // each swipe.
        binding.mainPage.setOffscreenPageLimit(2);
        binding.mainPage.setAdapter(pager2Adapter);
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                RadioButton radioButton = radiobuttons.get(position);
                // The listener is detached while checking, so this programmatic check doesn't run
                // onCheckedChangeListener and set the page back in return.
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });

        // The listener field is already set here, because instance field initializers run when the
        // activity is constructed.
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);

        VTBEventMgr.getInstance().statEventFirst(this);
    }

    @Override
    public void bindEvent() {
        binding.ivAdd.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        int vId = view.getId();
        if (vId == binding.ivAdd.getId()) {
            VTBEventMgr.getInstance().statEventCommon(this, new VTBEventMgr.EventCallback() {
                @Override
                public void eventFinish() {
                    // The screen opens inside eventFinish, so nothing opens until the stat event
                    // calls back.
                    skipAct(AddNoteActivity.class);
                }
            });

        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void networkstateChange(boolean netWorkState) {

    }

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A button being unchecked also fires with false and is ignored; only the newly
            // checked button moves the pager, rb_one to page 0 and rb_my to page 1.
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(1);
                        break;
                }
            }
        }
    };
}
