/*
 * Exercises LegalAidActivity against the stub backend with a logged-in user. Each test fills the
 * content field by typing or through ServiceUi.speak, then taps the submit button linear_right. It
 * then checks the toast, whether the screen closes, and what the backend stored in its legalAids
 * array.
 */
package com.rz.cjr.service.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rz.cjr.R;
import com.rz.cjr.service.ServiceUi;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.StubBackend;
import okio.Okio;
import backend.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The legal-aid job: a request by text (form post) or with its recording (multipart post). */
@RunWith(RobolectricTestRunner.class)
public class ServiceLegalAidTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Login happens in setUp, so every test submits as the same user; only the permission test
        // builds the screen directly instead of through ServiceUi.openLegalAid.
        TestBackend.login("zhangsan");
    }

    @Test
    public void sendTextRequest() throws Exception {
        LegalAidActivity activity = ServiceUi.openLegalAid();
        ((EditText) activity.findViewById(R.id.content_ed)).setText("房东拒不退还押金");
        // Success is known only from the toast, which appears after the post completes.
        activity.findViewById(R.id.linear_right).performClick();
        TestBackend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        JsonObject sent = backend.array("legalAids").get(0).getAsJsonObject();
        assertEquals("房东拒不退还押金", sent.get("content").getAsString());
        // A text-only submission leaves audioUrl out of the stored entry entirely.
        assertFalse(sent.has("audioUrl"));
    }

    @Test
    public void sendRecordedRequest() throws Exception {
        // The bytes are arbitrary; what matters is that the same bytes come back from the stored
        // audioUrl.
        byte[] recording = "RIFF-recording".getBytes(StandardCharsets.US_ASCII);
        LegalAidActivity activity = ServiceUi.openLegalAid();
        // The two recognised phrases are appended in order, giving 我需要法律援助 in the field.
        ServiceUi.speak(activity, recording, "我需要", "法律援助");
        assertEquals("我需要法律援助", ((EditText) activity.findViewById(R.id.content_ed)).getText().toString());
        activity.findViewById(R.id.linear_right).performClick();
        TestBackend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = backend.array("legalAids").get(0).getAsJsonObject();
        assertEquals("我需要法律援助", sent.get("content").getAsString());
        assertEquals("1", sent.get("time").getAsString());
        // Reading the file back through audioUrl proves the multipart upload was stored byte for
        // byte.
        try (InputStream in = new URL(sent.get("audioUrl").getAsString()).openStream()) {
            assertArrayEquals(recording, Okio.buffer(Okio.source(in)).readByteArray());
        }
    }

    @Test
    public void permissionReminderComesBackAfterBack() {
        LegalAidActivity activity = Robolectric.buildActivity(LegalAidActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LegalAidActivity.class)).setup().get();
        // Building the screen shows a reminder dialog at once; cancelling it is what back does to
        // a dialog.
        AlertDialog reminder = ShadowAlertDialog.getLatestAlertDialog();
        reminder.cancel();
        ServiceUi.settle();
        // A touch-down on the record area must raise the reminder again, as a new dialog instance
        // that is showing.
        activity.findViewById(R.id.record_ly).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertNotSame(reminder, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void emptyRequestIsNotSent() throws Exception {
        LegalAidActivity activity = ServiceUi.openLegalAid();
        // With the field empty, submitting shows the 请输入内容 toast; the screen stays open and
        // nothing is posted.
        activity.findViewById(R.id.linear_right).performClick();
        ServiceUi.settle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, backend.array("legalAids").size());
    }
}
