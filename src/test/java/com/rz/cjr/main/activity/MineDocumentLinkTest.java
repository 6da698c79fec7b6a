/*
 * Follows the 《服务协议》 link in the first launch's consent dialog through to the page it loads. The
 * test finds the ClickableSpan that covers the phrase in the dialog's message and calls its
 * onClick, as a tap would. It then builds the AboutUseActivity from the intent that was recorded.
 * It checks that screen's title, that its WebView loaded Constants.H5.TREM_URL, and that the
 * backend answers that URL with the terms heading.
 */
package com.rz.cjr.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvonor.common_lib.common.Constants;
import com.rz.cjr.R;
import com.rz.cjr.mine.activity.AboutUseActivity;

import backend.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The 《服务协议》 link of the first launch's consent dialog opens the service terms, which the backend serves. */
@RunWith(RobolectricTestRunner.class)
public class MineDocumentLinkTest {

    @Test
    public void consentLinkOpensTheTerms() throws Exception {
        TestBackend.start();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.common_lib_dialog_msg);
        Spanned text = (Spanned) message.getText();
        // getSpans takes the spans over the phrase's first character, and the [0] expects the link
        // to be the only, or first, clickable span there.
        int start = text.toString().indexOf("《服务协议》");
        text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(message);

        Intent started = shadowOf(launch).getNextStartedActivity();
        // Robolectric does not start activities by itself, so the recorded intent is built into
        // the terms screen by hand.
        AboutUseActivity terms = Robolectric.buildActivity(AboutUseActivity.class, started).setup().get();
        assertEquals("服务协议", ((TextView) terms.findViewById(R.id.tv_title)).getText().toString());
        WebView web = TestBackend.web(terms);
        assertEquals(Constants.H5.TREM_URL, shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView only records the URL it was given, so the test fetches that URL
        // from the backend itself to check the served body.
        assertTrue(TestBackend.get(shadowOf(web).getLastLoadedUrl()).contains("<h1>服务条款</h1>"));
    }
}
