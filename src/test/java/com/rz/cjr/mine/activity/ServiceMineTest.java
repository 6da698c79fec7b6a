/*
 * Creates service records first, a job enrollment through WorkActivity and a recorded legal-aid
 * request through ServiceUi. It then opens 我的面试 and 法律援助 from the 我的 tab and checks that those
 * screens list and act on what was just created. setUp logs zhangsan in once, so creating and
 * listing run as the same user.
 */
package com.rz.cjr.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rz.cjr.R;
import com.rz.cjr.service.ServiceUi;
import com.rz.cjr.service.activity.WorkActivity;
import com.rz.cjr.service.activity.WorkDetailsActivity;
import com.rz.cjr.service.bean.JobBean;
import com.rz.cjr.voice.AudioPlayer;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import backend.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The service jobs reached from 我的: my job enrollments (我的面试) and my legal-aid requests (法律援助). */
@RunWith(RobolectricTestRunner.class)
public class ServiceMineTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.login("zhangsan");
    }

    @Test
    public void myInterviewsListWhatIEnrolledFor() throws Exception {
        // The job list is built from its own Intent; tapping 报名面试 enrolls, which the 报名成功 toast
        // confirms.
        WorkActivity jobs = Robolectric.buildActivity(WorkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkActivity.class)).setup().get();
        ServiceUi.tap(jobs, "报名面试");
        TestBackend.await(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));

        Intent intent = ServiceUi.openFromMain(R.id.linear_mine, "我的面试");
        MineSignUpInterviewActivity mine = Robolectric.buildActivity(MineSignUpInterviewActivity.class, intent).setup().get();
        // Tapping the 客服专员 row must start WorkDetailsActivity with the job passed as a
        // serializable RecordsBean whose id is "401".
        ServiceUi.tap(mine, "客服专员");
        Intent details = shadowOf(mine).getNextStartedActivity();
        assertEquals(WorkDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("401", ((JobBean.RecordsBean) details.getSerializableExtra("records")).getId());
    }

    @Test
    public void myLegalAidsPlayTheirRecording() throws Exception {
        ServiceUi.sendRecordedLegalAid("我需要法律援助", "RIFF-recording".getBytes(StandardCharsets.US_ASCII));
        // The device plays the recording it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        Intent intent = ServiceUi.openFromMain(R.id.linear_mine, "法律援助");
        // The controller is kept so the screen can be paused at the end of the test.
        ActivityController<MineLegalAidActivity> screen = Robolectric.buildActivity(MineLegalAidActivity.class, intent).setup();
        MineLegalAidActivity mine = screen.get();
        ServiceUi.tap(mine, "我需要法律援助");
        // The row shows the request's date; the voice bubble shows the recording's length.
        assertNotNull(TestBackend.viewWithText(mine.getWindow().getDecorView(), new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // The 1000 ms duration set through ShadowMediaPlayer appears in the bubble as 1″.
        assertNotNull(TestBackend.viewWithText(mine.findViewById(R.id.llVoice), "1″"));
        mine.findViewById(R.id.llVoice).performClick();
        // Tapping the bubble starts the shared AudioPlayer; the test polls until it reports
        // playing.
        TestBackend.await(() -> AudioPlayer.get().isPlaying());
        // Leaving the screen stops the shared player, which later tests use again.
        screen.pause();
    }
}
