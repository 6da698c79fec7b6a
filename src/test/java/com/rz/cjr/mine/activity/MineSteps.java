package com.rz.cjr.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rz.cjr.R;
import com.rz.cjr.main.activity.MainActivity;
import com.rz.cjr.main.fragment.MineFragment;

import backend.TestBackend;
import org.robolectric.Robolectric;

/** Steps the Mine* tests share: the 我的 tab, following a click to the screen it starts, handing a result back. */
public final class MineSteps {

    private MineSteps() {
    }

    /** Logs in, opens the main screen's 我的 tab and waits until it shows the profile. */
    public static MineFragment mineTab(String username) throws Exception {
        TestBackend.login(username);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.linear_mine));
        MineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            mine = f instanceof MineFragment ? (MineFragment) f : mine;
        }
        TextView name = mine.getView().findViewById(R.id.tvMineName);
        TestBackend.await(() -> name.getText().length() > 0);
        return mine;
    }

    /** Clicks the view, then runs what the click posted (ButterKnife's click guard re-opens so). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and starts the screen the click started, which must be of type cls. */
    public static <T extends Activity> T click(Activity from, View view, Class<T> cls) {
        tap(view);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", started);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Clicks the row showing text (a layout's android:onClick row) and starts the screen it started. */
    public static <T extends Activity> T clickText(Activity from, String text, Class<T> cls) {
        View row = TestBackend.viewWithText(from.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, row);
        return click(from, row, cls);
    }

    /** Hands the result of the finished screen back to the screen that started it for a result. */
    public static void giveBack(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }
}
