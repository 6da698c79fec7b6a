/*
 * Drives MainActivity under Robolectric against a stub backend started fresh in setUp, checking
 * the shell behaviour around the bottom tabs. The version tests first edit the backend's platform
 * "1" version record through newVersion, then build the activity and wait for the update dialog it
 * raises. The tab, back-key, share and push tests tap through the bottom bar with click, which
 * runs the main looper after every tap so the next tap is accepted. Dialog and toast state is read
 * from Robolectric's shadows, and push state from the app's "jpush_stand_in" shared preferences.
 */
package com.rz.cjr.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.AppInit;
import com.rz.cjr.R;
import com.rz.cjr.event.RefreshMoveEvent;
import com.rz.cjr.jpush.PushService;
import com.rz.cjr.mine.activity.FeedBackActivity;
import com.rz.cjr.mine.activity.SettingActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.zip.ZipFile;

import backend.StubBackend;
import backend.TestBackend;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import okio.Okio;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shell jobs on the main screen: new version, tabs and exit, sharing the app, push. */
@RunWith(RobolectricTestRunner.class)
public class ShellMainTest {

    private StubBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a MainActivity and runs it through create, start and resume, so its startup requests
     * go out at once; the version tests rely on this to get the update check.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs every task queued on the main looper, since Robolectric's paused looper otherwise
     * leaves posted work waiting.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and lets the main looper run (ButterKnife takes the next click only after that). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Makes the backend report version 1.1.0 with versionCode 2 and the given release note, so the
     * app sees an update; conpel picks the kind of offer: "0" gives an optional update with a
     * dismiss button, and "1" a forced one, as the two tests below show.
     */
    private void newVersion(String conpel) {
        JsonObject version = backend.find("versions", "platform", "1");
        version.addProperty("version", "1.1.0");
        version.addProperty("versionCode", "2");
        version.addProperty("conpel", conpel);
        version.addProperty("context", "修复已知问题");
    }

    /**
     * The dialog only appears after the backend has answered, so this waits until Robolectric has
     * recorded a dialog and then returns the latest one.
     */
    private static Dialog awaitDialog() throws InterruptedException {
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private static TextView view(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void newVersionOffersUpdateThatDownloadsTheApk() throws Exception {
        // Optional update: the dialog's title carries the version name, its message carries the
        // release note, and the negative button stays visible.
        newVersion("0");
        main();
        Dialog dialog = awaitDialog();
        assertEquals("发现新版本 1.1.0", view(dialog, R.id.common_lib_dialog_title).getText().toString());
        assertEquals("修复已知问题", view(dialog, R.id.common_lib_dialog_msg).getText().toString());
        assertEquals(View.VISIBLE, view(dialog, R.id.common_lib_dialog_negative).getVisibility());
        // Confirming closes the dialog and starts the download.
        view(dialog, R.id.common_lib_dialog_positive).performClick();
        assertFalse(dialog.isShowing());

        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand back the intent it polled for.
        Intent[] install = new Intent[1];
        TestBackend.await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The download lands as disability.apk in the app's files directory; its version.txt entry
        // reads "1.1.0 (2)", the name and code set in newVersion, which shows that the archive the
        // backend served for this version was saved.
        try (ZipFile apk = new ZipFile(new File(app.getFilesDir(), "disability.apk"));
                InputStream in = apk.getInputStream(apk.getEntry("version.txt"))) {
            assertEquals("1.1.0 (2)", Okio.buffer(Okio.source(in)).readUtf8());
        }
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        // Forced update ("1"): there is no negative button, and the dialog cannot be cancelled by
        // back or by an outside tap.
        newVersion("1");
        main();
        Dialog dialog = awaitDialog();
        assertEquals(View.GONE, view(dialog, R.id.common_lib_dialog_negative).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        // The backend's version record is left as seeded, the same version as the app.
        main();
        // The backend serves the APK once it has answered the version request.
        TestBackend.await(() -> served(backend.getRootUrl() + "files/disability.apk"));
        // The wait above only shows that the reply was sent; the short sleep and idle give the app
        // time to handle it and post any dialog before the test asserts there is none.
        Thread.sleep(300);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * True only when a GET of url answers 200; a refused connection or any other IOException
     * counts as not served yet, so the wait keeps polling.
     */
    private static boolean served(String url) {
        try {
            return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    /** Receives the event the theater lists refresh on. */
    public static class RefreshMoveListener {
        /**
         * Number of RefreshMoveEvents delivered since the listener was registered.
         */
        int count;

        @Subscribe
        public void onEvent(RefreshMoveEvent event) {
            count++;
        }
    }

    @Test
    public void retappingTheaterPostsRefreshMoveEvent() {
        MainActivity main = main();
        RefreshMoveListener listener = new RefreshMoveListener();
        EventBus.getDefault().register(listener);
        try {
            // Switching to the 我的 tab first makes the theater tab not current, so the next tap
            // only switches back and must post nothing; a second tap on the already current
            // theater tab posts exactly one event.
            click(main, R.id.linear_mine);
            click(main, R.id.linear_theater);
            assertEquals(0, listener.count);
            click(main, R.id.linear_theater);
            assertEquals(1, listener.count);
        } finally {
            // Unregistered in finally so the listener does not stay on the process-wide default
            // bus for later tests.
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void backTwiceClosesEveryActivity() {
        MainActivity main = main();
        // Opens a second activity from the 我的 tab, so the exit has more than one activity to
        // close.
        click(main, R.id.linear_mine);
        click(main, R.id.rlAboutUs);
        Activity other = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // The first back only shows the press-again toast and keeps the activity; the second back
        // finishes both main and the activity opened above.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void shareWithoutWeChatAsksToInstallIt() {
        AppInit.getInstance().appInit(); // as CjrApp does on a start after the agreement was accepted
        MainActivity main = main();
        click(main, R.id.linear_mine);
        // rlShareApp opens the llShare panel; choosing tvWeChat with that app absent toasts the
        // install request and hides the panel again.
        click(main, R.id.rlShareApp);
        assertEquals(View.VISIBLE, main.findViewById(R.id.llShare).getVisibility());
        click(main, R.id.tvWeChat);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.llShare).getVisibility());
    }

    @Test
    public void pushHasCityTagAndUserAliasUntilLogout() throws Exception {
        // getServiceInfo throws NameNotFoundException when PushService is not declared in the
        // manifest, so the test fails here if the service is missing.
        assertNotNull(app.getPackageManager().getServiceInfo(new ComponentName(app, PushService.class), 0));
        // The city code is saved before the login so that it is the push tag once MainActivity
        // starts.
        SharePCach.saveStringCach("location_city_code", "310100");
        LoginResult user = TestBackend.login("zhangsan");
        MainActivity main = main();
        SharedPreferences push = app.getSharedPreferences("jpush_stand_in", 0);
        // The city code becomes the only tag and the user id becomes the alias; push_stopped is
        // read with a default of true, so a missing key fails the check rather than passing it.
        assertEquals(Collections.singleton("310100"), push.getStringSet("tags", null));
        assertEquals(user.getId(), push.getString("alias", null));
        assertFalse(push.getBoolean("push_stopped", true));

        // Logout goes through the 我的 tab, the settings screen, its 退出登录 entry and the confirm
        // dialog.
        click(main, R.id.linear_mine);
        click(main, R.id.rlSetting);
        Intent setting = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, setting).setup().get();
        TestBackend.viewWithText(settings.getWindow().getDecorView(), "退出登录").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认退出登录？", view(confirm, R.id.common_lib_dialog_msg).getText().toString());
        view(confirm, R.id.common_lib_dialog_positive).performClick();
        // Here the default is false for the same reason: only a written true passes, so after
        // confirming, push must be stopped and isLogin cleared.
        assertTrue(push.getBoolean("push_stopped", false));
        assertFalse(SharePCach.loadBooleanCach("isLogin"));
    }
}
