/*
 * Checks the launch flow: the consent dialog on first launch, the delayed hand-off to
 * MainActivity, and the main screen's tabs. Each test starts the test backend, launches
 * LaunchActivity through its launcher intent, and then reads what it started once the paused main
 * looper has been advanced by 2000 ms. The boolean "user_prococol_confirm" in SharePCach decides
 * whether the dialog appears, and agreeing is what saves it. The last test clicks each tab of
 * MainActivity and checks that only that tab's fragment is visible.
 */
package com.rz.cjr.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.R;
import com.rz.cjr.main.fragment.AudioTheaterFragment;
import com.rz.cjr.main.fragment.MineFragment;
import com.rz.cjr.main.fragment.ServiceFragment;
import com.rz.cjr.main.fragment.TheaterFragment;

import java.time.Duration;

import backend.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The launch job: consent on first launch, then the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** Starts the launcher activity through its MAIN/LAUNCHER intent, as the host does. */
    private static ActivityController<LaunchActivity> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup();
    }

    /**
     * Finds the button by its label among the dialog's positive and negative buttons and clicks
     * the first match. Tests therefore name a button by its text, not by its side, and a label
     * that neither button carries fails the test.
     */
    private static void click(Dialog dialog, String text) {
        for (int id : new int[]{R.id.common_lib_dialog_positive, R.id.common_lib_dialog_negative}) {
            TextView button = dialog.findViewById(id);
            if (text.equals(button.getText().toString())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static Intent afterDelay(LaunchActivity activity) {
        // idleFor moves the paused looper's clock forward 2000 ms and runs every post due by then.
        // getNextStartedActivity then returns the intent started in that time, or null if nothing
        // was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeOpensMain() {
        LaunchActivity activity = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog, "同意协议并登录");
        assertTrue(SharePCach.loadBooleanCach("user_prococol_confirm"));
        assertEquals(MainActivity.class.getName(), afterDelay(activity).getComponent().getClassName());
        // Once it has forwarded to MainActivity, the launch screen finishes itself, so Back cannot
        // return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondLaunchSkipsConsent() {
        // Saving the flag before launch plays the part of a consent given on an earlier run.
        SharePCach.saveBooleanCach("user_prococol_confirm", true);
        LaunchActivity activity = launch().get();
        // Robolectric resets its shadows between tests, so a null here means this launch created
        // no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), afterDelay(activity).getComponent().getClassName());
    }

    @Test
    public void backBeforeTheDelayOpensNothing() {
        SharePCach.saveBooleanCach("user_prococol_confirm", true);
        ActivityController<LaunchActivity> controller = launch();
        // Back, then the full teardown, both happen before the 2000 ms delay ends. A null intent
        // afterwards shows that the pending start of MainActivity was dropped and not run against
        // a destroyed activity.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        assertNull(afterDelay(controller.get()));
    }

    @Test
    public void refuseThenExitFinishesWithoutSavingConsent() {
        LaunchActivity activity = launch().get();
        // Refusing does not finish the activity at once; it shows a second dialog, and only its
        // exit button finishes the activity. Consent stays unsaved, and nothing starts after the
        // delay.
        click(ShadowDialog.getLatestDialog(), "拒绝");
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        click(second, "退出应用");
        assertTrue(activity.isFinishing());
        assertFalse(SharePCach.loadBooleanCach("user_prococol_confirm"));
        assertNull(afterDelay(activity));
    }

    @Test
    public void tabsShowTheirFragments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tabs and shown are parallel arrays: clicking tabs[i] must leave shown[i] as the only
        // visible fragment among these four classes.
        int[] tabs = {R.id.linear_dynamic, R.id.linear_service, R.id.linear_mine, R.id.linear_theater};
        Class<?>[] shown = {AudioTheaterFragment.class, ServiceFragment.class, MineFragment.class, TheaterFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Draining the looper runs the fragment transaction that the click committed, before
            // visibility is read.
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                for (Class<?> tab : shown) {
                    // For a fragment of any of the four classes, it must be visible exactly when
                    // its class is the clicked tab's. The fragment's class name serves as the
                    // failure message, and fragments of other classes are not checked.
                    if (tab.isInstance(f)) {
                        assertEquals(f.getClass().getSimpleName(), tab == shown[i], f.isVisible());
                    }
                }
            }
        }
    }
}
