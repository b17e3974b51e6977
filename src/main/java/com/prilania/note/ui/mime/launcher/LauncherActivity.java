/*
 * Splash screen that waits briefly, settles the privacy agreement, then hands off to the main
 * screen. onCreate starts a short countdown, and when it completes permissionsCheck runs. If
 * agreement is already stored, presenter.initWithPermissions runs at once. If not, a
 * PermissionsDialog asks first; accepting starts the third-party SDK, runs the same presenter call
 * and stores the agreement, while refusing exits the app. toMain, declared by
 * LauncherContract.View, plays a splash event inside binding.container and then opens
 * MainActivity. onDestroy disposes the countdown.
 */
package com.prilania.note.ui.mime.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;
import com.prilania.note.common.App;
import com.prilania.note.databinding.ActivityLauncherBinding;
import com.prilania.note.ui.mime.main.MainActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherContract.Presenter> implements LauncherContract.View {
    private Disposable timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(com.prilania.note.R.layout.activity_launcher);
        createPresenter(new LauncherPresenter(this));
        // interval emits 0 at once and then once a second, map turns 0, 1, 2 into 2, 1, 0, and
        // take(3) completes after the third value, about two seconds in. The values themselves are
        // ignored.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) throws Exception {
                        return 2 - increaseTime.intValue();
                    }
                })
                .take(3)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs during subscribe(), so timer is set before onDestroy
                        // can use it.
                        timer = d;
                    }

                    @Override
                    public void onNext(Integer value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // observeOn puts this callback on the main thread, where the dialog may be
                        // shown.
                        permissionsCheck();
                    }
                });
    }


    @Override
    public void initView() {

    }

    private void start() {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        // Finishing keeps the splash off the back stack, so back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View view) {
    }

    private void permissionsCheck() {
        //第一次进入必须同意协议后才进行初始化
        if (!SharedPreferencesUtil.getArgeePrivacy(this)) {
            showPermissionsDialog();
        } else {
            presenter.initWithPermissions();
        }
    }

    //首次打开的时候的权限声明
    private void showPermissionsDialog() {
        PermissionsDialog dialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {

            @Override
            public void onYes() {
                // The SDK is started before the presenter work, and the agreement is stored last,
                // so later launches skip the dialog.
                App.getInstance().initThirdSdk();
                presenter.initWithPermissions();
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);
            }

            @Override
            public void onNo() {
                App.getInstance().exit();//退出
            }

            @Override
            public void onYinsi() {//隐私政策
                // The "type" extra chooses the privacy page, and the two replay extras are the
                // company and app names that page displays.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例公司");
                intent.putExtra("replayAppName", "写作的猫咪");
                startActivity(intent);
            }

            @Override
            public void onXieyi() {//用户协议
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例公司");
                intent.putExtra("replayAppName", "写作的猫咪");
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    public void toMain() {
        // start() runs only from eventFinish, so MainActivity opens after the splash event ends.
        VTBEventMgr.getInstance().statEventSplash(this, binding.container, new VTBEventMgr.EventCallback() {
            @Override
            public void eventFinish() {
                start();
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * A splash closed before the timer ends asks for nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.dispose();
    }

}
