/*
 * Tests the job list WorkActivity and WorkDetailsActivity against the stub backend. Each test
 * builds WorkActivity directly and taps a row or its button by text. For details, it builds
 * WorkDetailsActivity from the intent the list fired. Results are read from the screen, toasts,
 * the web page's loaded URL and the backend's enrollments array.
 */
package com.rz.cjr.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvonor.common_lib.common.Constants;
import com.rz.cjr.R;
import com.rz.cjr.mine.activity.LoginPlusActivity;
import com.rz.cjr.service.ServiceUi;

import backend.StubBackend;
import backend.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The jobs job: 就业推荐 (WorkActivity, which nothing opens) lists jobs; enroll from the list or a job's details. */
@RunWith(RobolectricTestRunner.class)
public class ServiceWorkTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * Built from an explicit intent with no extras, so the list loads with whatever login state
     * the test set first.
     */
    private static WorkActivity openJobs() {
        return Robolectric.buildActivity(WorkActivity.class, new Intent(RuntimeEnvironment.getApplication(), WorkActivity.class)).setup().get();
    }

    @Test
    public void openJobAndEnroll() throws Exception {
        TestBackend.login("zhangsan");
        WorkActivity jobs = openJobs();
        ServiceUi.tap(jobs, "按摩理疗师");
        // The list's started intent is used as is, so the details screen receives the job the tap
        // selected, job 402 here.
        WorkDetailsActivity details = Robolectric.buildActivity(WorkDetailsActivity.class, shadowOf(jobs).getNextStartedActivity()).setup().get();
        // mApply_fl is the tap target and mApply_tv the label; enrollment is confirmed by the
        // label text, then by the stored jobId.
        details.findViewById(R.id.mApply_fl).performClick();
        TextView apply = details.findViewById(R.id.mApply_tv);
        TestBackend.await(() -> "已报名，请等待联系".equals(apply.getText().toString()));
        assertEquals("402", backend.array("enrollments").get(0).getAsJsonObject().get("jobId").getAsString());
    }

    @Test
    public void jobPageNamesItsJob() throws Exception {
        WorkActivity jobs = openJobs();
        // Two different jobs are opened from the same list in turn, and each page's heading must
        // match the title tapped.
        for (String title : new String[] {"客服专员", "按摩理疗师"}) {
            ServiceUi.tap(jobs, title);
            WorkDetailsActivity details = Robolectric.buildActivity(WorkDetailsActivity.class, shadowOf(jobs).getNextStartedActivity()).setup().get();
            WebView web = TestBackend.web(details);
            // The page is fetched from the backend by the URL the WebView loaded, so the check
            // covers the id the app put into that URL.
            assertTrue(TestBackend.get(shadowOf(web).getLastLoadedUrl()).contains("<h1>" + title + "</h1>"));
        }
        // An id the backend does not know, such as 999, yields no page at all.
        assertNull(TestBackend.get(Constants.H5.WORK_DETAILS_URL + "999"));
    }

    @Test
    public void schemeLinkWithNoAppStaysOffThePage() throws Exception {
        WorkActivity jobs = openJobs();
        ServiceUi.tap(jobs, "客服专员");
        WorkDetailsActivity details = Robolectric.buildActivity(WorkDetailsActivity.class, shadowOf(jobs).getNextStartedActivity()).setup().get();
        WebView web = TestBackend.web(details);
        // With checkActivities on, starting an activity that nothing can handle throws instead of
        // succeeding silently.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The client returning true means the WebView does not load the scheme link itself, even
        // though no app takes it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "scheme://job/401"));
    }

    @Test
    public void enrollingTwiceShowsTheBackendsMessage() throws Exception {
        TestBackend.login("zhangsan");
        WorkActivity jobs = openJobs();
        // The list's own 报名面试 button enrolls without opening the details; after success the button
        // reads 已报名.
        ServiceUi.tap(jobs, "报名面试");
        TestBackend.await(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        ServiceUi.tap(jobs, "已报名");
        // The second tap still reaches the backend, which refuses it; its message shows as a toast
        // and the enrollment count stays at 1.
        TestBackend.await(() -> "您已报名该职位，请等待联系".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.array("enrollments").size());
    }

    @Test
    public void enrollingLoggedOutAsksToLogIn() throws Exception {
        WorkActivity jobs = openJobs();
        // Logged out, the tap opens LoginPlusActivity and sends nothing.
        ServiceUi.tap(jobs, "报名面试");
        assertEquals(LoginPlusActivity.class.getName(), shadowOf(jobs).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, backend.array("enrollments").size());
    }
}
