/*
 * Drives the 我的 tab's feedback screen and the screens under 设置 against the backend that setUp
 * starts, then checks both what the screens show and the records the backend holds. setUp logs
 * zhangsan in and keeps his 我的 tab. Each test reaches its screen through settings(), feedBack() or
 * clickText, and MineSteps builds each new Activity from the exact Intent the app started.
 * Assertions read the backend's JSON collections (users, feedbacks, documents, versions) through
 * the shared backend field. Data changes either through the app or by editing those objects in
 * place, as the update check does.
 */
package com.rz.cjr.mine.activity;

import static com.rz.cjr.mine.activity.MineSteps.click;
import static com.rz.cjr.mine.activity.MineSteps.tap;
import static com.rz.cjr.mine.activity.MineSteps.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.common.Constants;
import com.rz.cjr.R;
import com.rz.cjr.main.activity.MainActivity;
import com.rz.cjr.main.fragment.MineFragment;
import com.rz.cjr.manage.PersonalizationManager;

import backend.StubBackend;
import backend.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback, and 设置's playback preferences, privacy settings, permissions, documents and about the app. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {

    /**
     * Set by TestBackend.start(); tests read its collections to see what the app sent, and edit
     * them to change what the app will receive.
     */
    private StubBackend backend;
    /**
     * The 我的 tab of the logged-in zhangsan; settings() and feedBack() find their rows inside its
     * view, so setUp must fill it before any test step.
     */
    private MineFragment mine;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Cleared before the tab is built, so the screens start without personalization info from
        // an earlier step; the preferences test later clears it again and relies on MainActivity
        // to reload it.
        PersonalizationManager.getInstance().setPersonalizationInfo(null);
        mine = MineSteps.mineTab("zhangsan");
    }

    /**
     * Looked up again at each call, so the polling lambdas below see the user record as the app's
     * requests leave it.
     */
    private JsonObject user() {
        return backend.find("users", "username", "zhangsan");
    }

    /**
     * Taps rlSetting and builds the SettingActivity it started; click fails the test if nothing,
     * or another screen, was started.
     */
    private SettingActivity settings() {
        return click(mine.getActivity(), mine.getView().findViewById(R.id.rlSetting), SettingActivity.class);
    }

    /**
     * Opens the screen through the row with id rlAboutUs, types the content and taps mRightTxt to
     * submit. Returns the activity so callers can check whether it closed.
     */
    private FeedBackActivity feedBack(String content) {
        FeedBackActivity feedBack = click(mine.getActivity(), mine.getView().findViewById(R.id.rlAboutUs), FeedBackActivity.class);
        ((EditText) feedBack.findViewById(R.id.edtWorkContent)).setText(content);
        tap(feedBack.findViewById(R.id.mRightTxt));
        return feedBack;
    }

    /**
     * Waits until the WebView has been given either a URL or inline data, then returns the URL if
     * one was loaded and otherwise the data string. A page given both reports its URL.
     */
    private static String shown(WebView web) throws InterruptedException {
        TestBackend.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null || shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl() != null ? shadowOf(web).getLastLoadedUrl() : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void feedbackIsKept() throws Exception {
        FeedBackActivity feedBack = feedBack("希望增加更多口述电影");
        // A valid submission closes the screen once the request returns, so the test polls
        // isFinishing instead of waiting a fixed time.
        TestBackend.await(feedBack::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));
        // get(0) expects this submission to be the first entry in the feedbacks array.
        JsonObject kept = backend.array("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望增加更多口述电影", kept.get("content").getAsString());
        assertEquals("1001", kept.get("userId").getAsString());
    }

    @Test
    public void feedbackChecks() throws Exception {
        // Whitespace alone counts as empty: the 请输入内容 toast appears, and the final size check
        // shows nothing was stored.
        FeedBackActivity feedBack = feedBack("  ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        StringBuilder tooLong = new StringBuilder();
        // 251 characters is one more than the 250 named in the later toast. Setting the text alone
        // already raises the 输入字数已达到上线 toast, before any submit.
        for (int i = 0; i < 251; i++) {
            tooLong.append('字');
        }
        ((EditText) feedBack.findViewById(R.id.edtWorkContent)).setText(tooLong);
        assertEquals("输入字数已达到上线", ShadowToast.getTextOfLatestToast());
        // Submitting the overlong text anyway is refused with the 250-character toast; the screen
        // stays open and the feedbacks array stays empty.
        tap(feedBack.findViewById(R.id.mRightTxt));
        TestBackend.await(() -> ShadowToast.showedToast("反馈内容不能超过250字"));
        assertFalse(feedBack.isFinishing());
        assertEquals(0, backend.array("feedbacks").size());
    }

    @Test
    public void playbackPreferencesAreSavedAndReadBack() throws Exception {
        IndividuationActivity prefs = clickText(settings(), "个性化设置", IndividuationActivity.class);
        // Turns on back_play_sw and gxhtj_sw; play_video_sw is left alone, so its flag yyflOpen
        // stays "0".
        tap(prefs.findViewById(R.id.back_play_sw));
        tap(prefs.findViewById(R.id.gxhtj_sw));
        // Waits until userConfig exists and holds the second switch's flag; the next asserts read
        // the other flags from the same object.
        TestBackend.await(() -> user().has("userConfig") && "1".equals(user().getAsJsonObject("userConfig").get("gxhtjOpen").getAsString()));
        assertEquals("1", user().getAsJsonObject("userConfig").get("htbfOpen").getAsString());
        assertEquals("0", user().getAsJsonObject("userConfig").get("yyflOpen").getAsString());

        // Forgotten here (as logging out does), then read back when the recommendations show.
        PersonalizationManager.getInstance().setPersonalizationInfo(null);
        // Building MainActivity is what reloads the cleared info. The await blocks until that load
        // ends, so the reopened screen's switches come from the backend and not from the first
        // IndividuationActivity.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.await(() -> PersonalizationManager.getInstance().getPersonalizationInfo() != null);
        prefs = clickText(settings(), "个性化设置", IndividuationActivity.class);
        assertTrue(((CompoundButton) prefs.findViewById(R.id.back_play_sw)).isChecked());
        assertTrue(((CompoundButton) prefs.findViewById(R.id.gxhtj_sw)).isChecked());
        assertFalse(((CompoundButton) prefs.findViewById(R.id.play_video_sw)).isChecked());
    }

    @Test
    public void smsSwitchIsSent() throws Exception {
        // message_sw starts checked for zhangsan. One tap must set smsOpen to "N" both in the
        // backend's user record and in the userInfo string cached by SharePCach, which is matched
        // as raw JSON text.
        PrivacySettingActivity privacy = clickText(settings(), "隐私设置", PrivacySettingActivity.class);
        CompoundButton sms = privacy.findViewById(R.id.message_sw);
        assertTrue(sms.isChecked());
        tap(sms);
        TestBackend.await(() -> "N".equals(user().get("smsOpen").getAsString()));
        TestBackend.await(() -> SharePCach.loadStringCach("userInfo").contains("\"smsOpen\":\"N\""));
    }

    @Test
    public void permissionsShowTheirStateAndOpenSystemSettings() {
        // With the camera granted and coarse location denied, row 0 (相机) shows 已开启 and row 1
        // (位置信息) shows 去设置; the test also fixes that row order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        PrivacySettingActivity privacy = clickText(settings(), "隐私设置", PrivacySettingActivity.class);
        PermissionManagerActivity permissions = clickText(privacy, "系统权限管理", PermissionManagerActivity.class);
        RecyclerView rows = permissions.findViewById(R.id.message_rv);
        // Idling lets the RecyclerView lay out its rows, so findViewHolderForAdapterPosition finds
        // holders instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        String[] names = {"相机", "位置信息"};
        String[] states = {"已开启", "去设置"};
        for (int i = 0; i < names.length; i++) {
            TextView name = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.permission_name);
            TextView state = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.permission_status);
            assertEquals(names[i], name.getText().toString());
            assertEquals(states[i], state.getText().toString());
        }
        // Tapping the denied row opens the system app-details settings for this package, addressed
        // as a package: URI.
        tap(rows.findViewHolderForAdapterPosition(1).itemView);
        Intent system = shadowOf(permissions).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:" + permissions.getPackageName(), system.getData().toString());
    }

    @Test
    public void collectionListShowsTheBackendsText() throws Exception {
        PrivacySettingActivity privacy = clickText(settings(), "隐私设置", PrivacySettingActivity.class);
        AboutUseActivity document = clickText(privacy, "个人信息收集清单", AboutUseActivity.class);
        // Compared exactly with the text stored under id "private" in documents, so the screen
        // must show the backend's text unchanged.
        assertEquals(backend.find("documents", "id", "private").get("text").getAsString(), shown(TestBackend.web(document)));
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() throws Exception {
        AboutAppActivity about = clickText(settings(), "关于我们", AboutAppActivity.class);
        // The label is built from the app's version. With the backend's platform "1" record not
        // newer, 检查更新 answers 当前已是最新版本.
        assertEquals("当前版本：V1.0.0", ((TextView) about.findViewById(R.id.about_app_version_tv)).getText().toString());
        tap(TestBackend.viewWithText(about.getWindow().getDecorView(), "检查更新"));
        TestBackend.await(() -> ShadowToast.showedToast("当前已是最新版本"));

        // Editing the record in place sets versionCode "2" and version 1.1.0, so the second check
        // finds an update and titles its dialog 发现新版本 1.1.0.
        JsonObject version = backend.find("versions", "platform", "1");
        version.addProperty("versionCode", "2");
        version.addProperty("version", "1.1.0");
        tap(TestBackend.viewWithText(about.getWindow().getDecorView(), "检查更新"));
        // Requiring the common_lib_dialog_title view means only a showing dialog that has that
        // view ends the wait.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_lib_dialog_title) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1.0", ((TextView) update.findViewById(R.id.common_lib_dialog_title)).getText().toString());
    }

    @Test
    public void privacyPageOpensTheDocuments() throws Exception {
        AboutAppActivity about = clickText(settings(), "关于我们", AboutAppActivity.class);
        PrivacyActivity privacy = clickText(about, "服务条款与隐私政策", PrivacyActivity.class);
        AboutUseActivity document = clickText(privacy, "权限说明", AboutUseActivity.class);
        assertEquals("应用权限说明", ((TextView) document.findViewById(R.id.tv_title)).getText().toString());
        // This document is loaded from Constants.H5.PERMISSION_URL as a URL rather than from
        // backend text, under the title 应用权限说明.
        assertEquals(Constants.H5.PERMISSION_URL, shown(TestBackend.web(document)));
    }
}
