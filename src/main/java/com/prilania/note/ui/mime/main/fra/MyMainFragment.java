/*
 * Builds the settings-style "my" tab: it shows the current cache size, loads banner and express ad
 * views into two containers, and sends four row taps to feedback, the about page, the privacy page
 * or a cache-clearing confirmation. bindEvent registers this fragment as the click listener on the
 * four rows, and onClickCallback then switches on the tapped view's id to pick the destination.
 */
package com.prilania.note.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;

import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.prilania.note.R;
import com.prilania.note.databinding.FraMainMyBinding;
import com.prilania.note.utils.CacheUtils;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    public static MyMainFragment newInstance() {
        MyMainFragment fragment = new MyMainFragment();
        return fragment;
    }

    @Override
    public void initView() {
        try {
            // Reading the cache size can throw; the catch keeps that failure from skipping the ad
            // setup below, and the label keeps whatever text the layout gave it.
            binding.tvCache.setText(CacheUtils.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        VTBEventMgr.getInstance().statEventBanner(getActivity(),binding.container);
        VTBEventMgr.getInstance().statEventExpress(getActivity(),binding.container5);
    }

    @Override
    public void bindEvent() {
        binding.llMineMessage.setOnClickListener(this);
        binding.llMineAboutUs.setOnClickListener(this);
        binding.llMineYinsi.setOnClickListener(this);
        binding.llMineClear.setOnClickListener(this);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void onClickCallback(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_mine_yinsi:
                // The privacy page gets its mode as the enum constant's name, not the constant
                // itself, plus two display names as plain string extras.
                intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例公司");
                intent.putExtra("replayAppName", "写作的猫咪");
                startActivity(intent);
                break;
            case R.id.ll_mine_clear:
                DialogUtil.showConfirmRreceiptDialog(mContext, "清理缓存", "是否清除缓存"
                        , new ConfirmDialog.OnDialogClickListener() {
                            @Override
                            public void confirm() {
                                CacheUtils.clearAllCache(mContext);
                                ToastUtils.showShort("已清除缓存");
                                // After clearing, the label is set to a fixed zero value rather
                                // than recomputed through getTotalCacheSize.
                                binding.tvCache.setText("0KB");
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                break;
        }
    }
}
