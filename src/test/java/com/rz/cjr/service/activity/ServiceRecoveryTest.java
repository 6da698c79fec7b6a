/*
 * Runs RecoveryActivity against the stub backend. One test flips its orientation and checks the
 * list is exposed to accessibility again. The other likes one video from the list, opens another
 * full screen, and waits for the backend's like, play count and watch history to change.
 */
package com.rz.cjr.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.google.gson.JsonObject;
import com.rz.cjr.R;
import com.rz.cjr.service.ServiceUi;
import com.rz.cjr.voice.RecoveryJzvdStdSpeed;

import backend.MediaRoutes;
import backend.StubBackend;
import backend.TestBackend;
import cn.jzvd.JzvdMgr;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rehabilitation job: 服务 → 康复治疗, like a video, watch one full screen; the time reached is saved on completion. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRecoveryTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        ServiceUi.onWifi();
    }

    @Test
    public void backToPortraitGivesTheListBackToTheReader() {
        RecoveryActivity activity = Robolectric.buildActivity(RecoveryActivity.class).setup().get();
        // The configuration is copied so only orientation changes; after landscape then portrait,
        // course_rv must be marked important for accessibility.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.onConfigurationChanged(config);
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        activity.onConfigurationChanged(config);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, activity.findViewById(R.id.course_rv).getImportantForAccessibility());
    }

    @Test
    public void likeAndWatchRecoveryVideo() throws Exception {
        JsonObject user = backend.find("users", "username", "zhangsan");
        TestBackend.login("zhangsan");
        Intent intent = ServiceUi.openFromMain(R.id.linear_service, "康复治疗");
        RecoveryActivity activity = Robolectric.buildActivity(RecoveryActivity.class, intent).setup().get();
        // The like count of 下肢力量训练 (7).
        ServiceUi.tap(activity, "7");
        // Tapping the count is the like action; afterwards both the screen and record 302 must
        // read 8.
        TestBackend.await(() -> {
            ServiceUi.settle();
            return TestBackend.viewWithText(activity.getWindow().getDecorView(), "8") != null;
        });
        assertEquals("8", backend.find("recoveries", "id", "302").get("likeNum").getAsString());
        // A likes entry for this user, 3 and recovery 302 must exist; no resource id is passed for
        // recoveries.
        assertTrue(MediaRoutes.entry(backend, "likes", user, "3", "302", null) != null);

        ServiceUi.tap(activity, "颈椎康复操");
        // JzvdMgr's current player becomes a RecoveryJzvdStdSpeed once the video is opened full
        // screen.
        TestBackend.await(() -> JzvdMgr.getCurrentJzvd() instanceof RecoveryJzvdStdSpeed);
        // With no speed stored, the video plays at normal speed.
        RecoveryJzvdStdSpeed player = (RecoveryJzvdStdSpeed) JzvdMgr.getCurrentJzvd();
        // objects[0] holds the speed index; mapped through getSpeedFromIndex it must give exactly
        // 1.
        assertEquals(1f, player.getSpeedFromIndex((int) player.jzDataSource.objects[0]), 0f);
        // Record 301 is the video just opened; its playNum reaching 321 shows the play was counted
        // before the history check.
        TestBackend.await(() -> "321".equals(backend.find("recoveries", "id", "301").get("playNum").getAsString()));
        TestBackend.await(() -> {
            ServiceUi.settle();
            return MediaRoutes.entry(backend, "watchHistory", user, "3", "301", null) != null;
        });
    }
}
