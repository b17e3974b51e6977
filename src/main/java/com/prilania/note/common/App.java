/*
 * Registers itself as the process-wide instance and tracks live activities through lifecycle
 * callbacks added in onCreate. exit depends on that list, because it finishes what the list holds
 * before killing the process. Event-manager setup is not part of onCreate; it waits for a later
 * call to initThirdSdk.
 */
package com.prilania.note.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The application. It keeps the open activities so that exit can close them all; the third-party
 * SDKs start only once privacy consent is given (initThirdSdk).
 */
public class App extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static App instance;
    /**
     * Holds each activity from onActivityCreated until onActivityDestroyed, so it reflects only
     * activities created after the callbacks were registered.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Toast setup comes before any activity exists, so activities can show toasts from their
        // first callback.
        ToastUtils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public void initThirdSdk() {
        VTBEventMgr.getInstance().init(this);
    }

    /**
     * Finishes every open activity, then ends the process.
     */
    public void exit() {
        // Loops over a copy so that removals made by onActivityDestroyed cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Ends the process without waiting for the finished activities to reach their destroy
        // callbacks.
        Process.killProcess(Process.myPid());
    }
}
