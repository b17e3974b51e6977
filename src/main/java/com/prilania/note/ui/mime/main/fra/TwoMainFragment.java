/*
 * Shows the fra_main_two layout and nothing more: every hook is empty, and it extends the raw
 * BaseFragment type with no binding or presenter parameters.
 */
package com.prilania.note.ui.mime.main.fra;

import android.view.View;

import com.viterbi.common.base.BaseFragment;
import com.prilania.note.R;

public class TwoMainFragment extends BaseFragment {

    public static TwoMainFragment newInstance() {
        TwoMainFragment fragment = new TwoMainFragment();
        return fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {

        }
    }
}
