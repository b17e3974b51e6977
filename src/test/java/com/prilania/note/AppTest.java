/*
 * Base class for Robolectric tests of the app. Before each test, RxJava's schedulers are swapped
 * so that work runs on the calling thread, while timers wait on a manual clock; after each test
 * they are reset. The helpers start activities, follow the intent an activity launched, click
 * views and dialog buttons, find views by text, lay out list rows and poll for a condition. Each
 * helper that changes the UI drains the main looper afterwards, so its effects are visible when it
 * returns.
 */
package com.prilania.note;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric. RxJava's worker and main-thread schedulers run in line, the
 * timer's on {@link #clock}; Glide's threads are waited for with {@link #waitUntil}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Work scheduled on the computation scheduler runs only when the test moves this clock
     * forward, for example with advanceTimeBy.
     */
    protected final TestScheduler clock = new TestScheduler();

    @Before
    public void inLine() {
        // Trampoline runs each task on the calling thread, after any task already running there,
        // so io and new-thread work completes before the call returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // Puts back the default schedulers so the handlers set in inLine do not leak into the next
        // test.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start, resume and becoming visible.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs the tasks the activity posted to the main looper while starting, so they are done
        // when start returns.
        idle();
        return activity;
    }

    /** Starts the activity that from opened last, which must be cls. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity returns the intent and removes it from the queue. It returns null
        // when nothing was started, and then getComponent throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void clickDialog(String text) {
        // Uses the most recent dialog shown; if none was shown, or no view carries text, the click
        // throws NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(byText(dialog.getWindow().getDecorView(), text));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first view in root's tree whose text is text, or null. */
    protected static TextView byText(View root, String text) {
        // Checks the view itself before its children, so the search is depth-first and returns the
        // first match in child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row at position, once the list is laid out. */
    protected static View row(RecyclerView list, int position) {
        // Measures and lays out the list at 1080×1920 pixels so that RecyclerView binds its
        // visible rows. A position outside that area has no holder, and the lookup then throws
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Checks up to 250 times with 20 ms sleeps, about 5 seconds in all, draining the main
        // looper each time. It returns quietly when time runs out, so the caller has to assert the
        // condition itself.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }
}
