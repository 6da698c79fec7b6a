/*
 * Drives the course screens under Robolectric against a stub backend. Tests either open
 * CourseActivity through ServiceUi or build CourseVideoPlayActivity and CourseDetailsActivity
 * straight from intents. They act on the views, then poll with TestBackend.await until the screen
 * or the backend's stored records show the change. The play helper makes the player intent the
 * tests share, and lesson reads a lesson's record back so playNum and likeNum can be checked after
 * the app has sent its requests.
 */
package com.rz.cjr.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rz.cjr.R;
import com.rz.cjr.mine.activity.LoginPlusActivity;
import com.rz.cjr.service.ServiceUi;
import com.rz.cjr.theater.activity.AllEpisodeActivity;
import com.rz.cjr.voice.CourseJzvdStdSpeed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.MediaRoutes;
import backend.StubBackend;
import backend.TestBackend;
import cn.jzvd.Jzvd;
import io.reactivex.plugins.RxJavaPlugins;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The course jobs: the list from 服务 → 课程培训, the course player with its lesson picker, the detail page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCourseTest {

    private StubBackend backend;

    /**
     * Every test gets a new backend here; the exact counts checked below, such as playNum 411 for
     * lesson 2031, depend on each test starting from the same data.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        ServiceUi.onWifi();
    }

    /**
     * Reads the course record by its id field and passes it with the lesson id to
     * MediaRoutes.resource; callers invoke it again on each poll, so every read sees the backend's
     * current values.
     */
    static JsonObject lesson(StubBackend backend, String courseId, String lessonId) {
        return MediaRoutes.resource(backend.find("courses", "id", courseId), lessonId);
    }

    /** The player's intent, as CourseVideoPlayActivity.jumpVideoPlay makes it (mode 1). */
    static Intent play(String courseId, int position) {
        // position is the lesson index the player opens on: play("201", 2) opens the last of three
        // lessons.
        return new Intent(RuntimeEnvironment.getApplication(), CourseVideoPlayActivity.class)
                .putExtra("courseId", courseId).putExtra("position", position).putExtra("mode", 1);
    }

    @Test
    public void browseCoursesAndOpenOne() throws Exception {
        // Without this login, openFromMain yields LoginPlusActivity instead, as coursesNeedLogin
        // checks.
        TestBackend.login("zhangsan");
        Intent intent = ServiceUi.openFromMain(R.id.linear_service, "课程培训");
        CourseActivity list = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        // The tapped course is 202, which has two lessons; 共2课 is looked up in the list itself,
        // and the player is checked only through the intent the tap fired.
        ServiceUi.tap(list, "手语日常会话");
        assertNotNull(TestBackend.viewWithText(list.getWindow().getDecorView(), "共2课"));
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(CourseVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("202", play.getStringExtra("courseId"));
    }

    @Test
    public void coursesNeedLogin() throws Exception {
        Intent intent = ServiceUi.openFromMain(R.id.linear_service, "课程培训");
        assertEquals(LoginPlusActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void watchCourseLikeFavoriteAndSaveProgress() throws Exception {
        JsonObject user = backend.find("users", "username", "zhangsan");
        TestBackend.login("zhangsan");
        ActivityController<CourseVideoPlayActivity> controller = Robolectric.buildActivity(CourseVideoPlayActivity.class, play("203", 0)).setup();
        CourseVideoPlayActivity activity = controller.get();
        TestBackend.await(() -> TestBackend.viewWithText(activity.getWindow().getDecorView(), "电脑读屏软件使用") != null);
        // Playing the lesson counts one play of it.
        TestBackend.await(() -> {
            // settle runs inside the condition, so it repeats on every poll until the stored count
            // reaches 411.
            ServiceUi.settle();
            return "411".equals(lesson(backend, "203", "2031").get("playNum").getAsString());
        });
        TextView like = activity.findViewById(R.id.like_num_tv);
        like.performClick();
        // The stored likeNum is read only after the screen shows 21, so the like request has
        // completed by then.
        TestBackend.await(() -> "21".equals(like.getText().toString()));
        assertEquals("21", lesson(backend, "203", "2031").get("likeNum").getAsString());
        TextView favorite = activity.findViewById(R.id.favorite_num_tv);
        favorite.performClick();
        TestBackend.await(() -> "10".equals(favorite.getText().toString()));
        assertTrue(MediaRoutes.isCollected(backend, user, "2", "203"));
        // Leaving the screen saves the lesson and time reached.
        controller.pause();
        TestBackend.await(() -> MediaRoutes.entry(backend, "watchHistory", user, "2", "203", "2031") != null);
    }

    /** The lesson's other mode can't be signed (the connection drops): the switch shows the player's error. */
    @Test
    public void failedSigningOnModeSwitchShowsTheError() throws Exception {
        TestBackend.login("zhangsan");
        CourseVideoPlayActivity activity = Robolectric.buildActivity(CourseVideoPlayActivity.class, play("203", 0)).setup().get();
        // Waiting for the first play to be counted shows the first URL was signed before signing
        // is made to fail.
        TestBackend.await(() -> {
            ServiceUi.settle();
            return "411".equals(lesson(backend, "203", "2031").get("playNum").getAsString());
        });
        // Signing for paths matching course/203/ fails from here on, so the mode switch cannot get
        // its URL.
        TestBackend.failSigning("course/203/");
        CourseJzvdStdSpeed player = activity.findViewById(R.id.jz_video);
        player.audioSwitchIm.performClick();
        TestBackend.await(() -> {
            ServiceUi.settle();
            return player.currentState == Jzvd.CURRENT_STATE_ERROR;
        });
    }

    @Test
    public void courseWithoutLessonsOpens() throws Exception {
        backend.find("courses", "id", "202").remove("videoResourceVoList");
        // What the details callback throws would end the app; RxJava hands it to its error handler.
        List<Throwable> crashes = new ArrayList<>();
        // Undeliverable errors from Rx callbacks are recorded here instead of ending the run; the
        // reset in finally keeps this handler from reaching later tests even if the wait fails.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            CourseVideoPlayActivity activity = Robolectric.buildActivity(CourseVideoPlayActivity.class, play("202", 0)).setup().get();
            // content_ly turning visible shows the details were handled despite the missing lesson
            // list.
            TestBackend.await(() -> activity.findViewById(R.id.content_ly).getVisibility() == View.VISIBLE);
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void pickLessonFromEpisodes() throws Exception {
        TestBackend.login("zhangsan");
        // Opened on the last lesson, after which nothing plays on by itself.
        CourseVideoPlayActivity activity = Robolectric.buildActivity(CourseVideoPlayActivity.class, play("201", 2)).setup().get();
        TestBackend.await(() -> TestBackend.viewWithText(activity.getWindow().getDecorView(), "播放列表（3）") != null);
        activity.findViewById(R.id.select_gather_tv).performClick();
        // Robolectric does not launch the picker, so it is built from the intent the player
        // started for a result, and receiveResult below hands the picker's code and intent back.
        Intent episodes = shadowOf(activity).getNextStartedActivityForResult().intent;
        AllEpisodeActivity picker = Robolectric.buildActivity(AllEpisodeActivity.class, episodes).setup().get();
        ServiceUi.tap(picker, "2");
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(episodes, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The second lesson is played.
        TestBackend.await(() -> {
            ServiceUi.settle();
            // Lesson 2012 counting a play (81) shows the picked second lesson is the one that
            // started.
            return "81".equals(lesson(backend, "201", "2012").get("playNum").getAsString());
        });
    }

    @Test
    public void courseDetailsShowLessons() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("courseId", "202");
        CourseDetailsActivity activity = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The second lesson's title is awaited because it appears only once the lessons have
        // loaded; the course title, lesson count and playlist header are then read from the same
        // page.
        TestBackend.await(() -> {
            ServiceUi.settle();
            return TestBackend.viewWithText(root, "第二课 购物") != null;
        });
        assertNotNull(TestBackend.viewWithText(root, "手语日常会话"));
        assertNotNull(TestBackend.viewWithText(root, "共2节课"));
        assertNotNull(TestBackend.viewWithText(root, "播放列表（2）"));
    }
}
