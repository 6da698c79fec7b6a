/*
 * Covers LoginPlusActivity's login types, chosen by a login_type extra holding a view id, plus the
 * return to login on an expired session, against a fresh stub backend. The test object registers
 * itself on the default EventBus in setUp, counts RefreshUserInfoEvents in refreshes, and
 * unregisters in tearDown. Fields are filled with type, the agreement box is ticked, and submit
 * clicks the 登录 button found by clickIn's depth-first search. Results are read back from
 * SharePCach and from the push preferences the app writes.
 */
package com.rz.cjr.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.R;
import com.rz.cjr.event.RefreshUserInfoEvent;
import com.rz.cjr.main.activity.MainActivity;

import java.util.Collections;

import backend.TestBackend;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login jobs: one-tap (falling back), account and password, braille account, fingerprint; session expiry. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    /**
     * Counts the RefreshUserInfoEvents posted during this test; JUnit makes a new instance for
     * each test, so it starts at 0.
     */
    private int refreshes;

    @Subscribe
    public void onRefresh(RefreshUserInfoEvent event) {
        refreshes++;
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * login_type is a view id such as R.id.pwd_login, and it picks the login form the screen
     * starts on.
     */
    static LoginPlusActivity loginScreen(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginPlusActivity.class).putExtra("login_type", type);
        return Robolectric.buildActivity(LoginPlusActivity.class, intent).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void submit(LoginPlusActivity screen) {
        click(screen.getWindow().getDecorView(), "登录");
    }

    /** Clicks the clickable view under root whose text is text (a title may carry the same text). */
    static void click(View root, String text) {
        // Throws when no shown, clickable TextView with exactly this text exists, so a missing
        // button fails the test at once.
        if (!clickIn(root, text)) {
            throw new AssertionError("nothing to click: " + text);
        }
    }

    private static boolean clickIn(View root, String text) {
        // A view must be shown and clickable to match, so a title carrying the same text is passed
        // over; the text must match in full.
        if (root.isShown() && root.isClickable() && root instanceof TextView
                && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        // Searches depth first, children in order; the first match wins and its performClick
        // result is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickIn(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static SharedPreferences push() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    @Test
    public void accountAndPasswordLogsIn() throws Exception {
        // The city code saved before the login becomes the push tag after it.
        SharePCach.saveStringCach("location_city_code", "330100");
        LoginPlusActivity screen = loginScreen(R.id.pwd_login);
        type(screen, R.id.account_et, "zhangsan");
        type(screen, R.id.pwd_edit, "abc12345");
        screen.findViewById(R.id.agreement_check).performClick();
        submit(screen);
        TestBackend.await(screen::isFinishing);
        // A login stores the flag, the user record as JSON under loginData, the same token for
        // fingerprint login, and the approval state; this account is approved.
        assertTrue(SharePCach.loadBooleanCach("isLogin"));
        LoginResult saved = new Gson().fromJson(SharePCach.loadStringCach("loginData"), LoginResult.class);
        assertEquals("1001", saved.getId());
        assertEquals(saved.getToken(), SharePCach.loadStringCach("biometric_login_token"));
        assertTrue(SharePCach.loadBooleanCach("user_approval"));
        assertEquals("1001", push().getString("alias", null));
        assertEquals(Collections.singleton("330100"), push().getStringSet("tags", null));
        // Exactly one refresh event per successful login.
        assertEquals(1, refreshes);
    }

    @Test
    public void oneTapLoginWithoutGatewayFallsBackToPasswordLogin() {
        // With no one logged in, the settings entry sends the user to the login screen; without a
        // one-tap gateway, that screen opens on the password form.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linear_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rlSetting).performClick();
        // ButterKnife's click debouncing re-enables clicks in a posted runnable: run it, or later tests lose their clicks.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginPlusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.id.pwd_login, next.getIntExtra("login_type", 0));
    }

    @Test
    public void brailleAccountLogsIn() throws Exception {
        LoginPlusActivity screen = loginScreen(R.id.braille_sso_login);
        type(screen, R.id.braille_sso_account, "mw_wangwu");
        type(screen, R.id.braille_sso_pwd, "mw123456");
        screen.findViewById(R.id.agreement_check).performClick();
        submit(screen);
        TestBackend.await(screen::isFinishing);
        assertEquals("1003", new Gson().fromJson(SharePCach.loadStringCach("loginData"), LoginResult.class).getId());
        assertTrue(SharePCach.loadBooleanCach("isLogin"));
        assertEquals(1, refreshes);
    }

    @Test
    public void fingerprintLogsInWithTheSavedToken() throws Exception {
        // Fingerprint login is switched on with the token of a real backend session, then isLogin
        // is cleared so the screen starts logged out.
        SharePCach.saveBooleanCach("biometric_login_open", true);
        SharePCach.saveStringCach("biometric_login_token", TestBackend.login("lisi").getToken());
        SharePCach.saveBooleanCach("isLogin", false);
        Context app = RuntimeEnvironment.getApplication();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        LoginPlusActivity screen = loginScreen(R.id.biometric_login);
        screen.findViewById(R.id.agreement_check).performClick();
        submit(screen);
        // Idling lets the app show the biometric prompt; the success then makes it log in with the
        // saved token.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        TestBackend.await(screen::isFinishing);
        assertTrue(SharePCach.loadBooleanCach("isLogin"));
        assertEquals("1002", new Gson().fromJson(SharePCach.loadStringCach("loginData"), LoginResult.class).getId());
        // This account is not approved, so user_approval is stored as false.
        assertFalse(SharePCach.loadBooleanCach("user_approval"));
    }

    @Test
    public void fingerprintNotEnabledShowsTheDialog() {
        // Without biometric_login_open set, submitting shows a dialog that points to the setting
        // that turns fingerprint login on.
        LoginPlusActivity screen = loginScreen(R.id.biometric_login);
        submit(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(TestBackend.viewWithText(dialog.getWindow().getDecorView(), "您未开启指纹登录，请登录后前往'个人心中>账号信息>指纹登录'开启"));
    }

    @Test
    public void emptyFieldsOrNoAgreementSendNothing() {
        // The checks run in order, account, then password, then agreement; each failure toasts and
        // stops without a dialog or a login.
        LoginPlusActivity screen = loginScreen(R.id.pwd_login);
        submit(screen);
        assertEquals("请填写账号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.account_et, "zhangsan");
        submit(screen);
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.pwd_edit, "abc12345");
        submit(screen);
        assertEquals("请阅读并同意服务条款和隐私权政策", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(SharePCach.loadBooleanCach("isLogin"));
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() throws Exception {
        LoginPlusActivity screen = loginScreen(R.id.pwd_login);
        type(screen, R.id.account_et, "zhangsan");
        type(screen, R.id.pwd_edit, "wrong");
        screen.findViewById(R.id.agreement_check).performClick();
        submit(screen);
        // The backend's error message is shown as it stands, and the screen stays open.
        TestBackend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertFalse(SharePCach.loadBooleanCach("isLogin"));
    }

    @Test
    public void expiredSessionClearsLoginAndOpensLoginScreen() throws Exception {
        // Logs in, then replaces the saved loginData with the same id and a token the backend does
        // not know, so the next authenticated request is answered as an expired session.
        TestBackend.login("zhangsan");
        SharePCach.saveStringCach("loginData", "{\"id\":\"1001\",\"token\":\"expired\"}");
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(screen, R.id.old_pwd, "abc12345");
        type(screen, R.id.new_pwd, "abc67890");
        type(screen, R.id.new_pwd_two, "abc67890");
        // Saving the password change sends the first request that carries the dead token.
        click(screen.getWindow().getDecorView(), "保存");
        // peek leaves the intent queued, so getNextStartedActivity can still read it after the
        // wait.
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertFalse(SharePCach.loadBooleanCach("isLogin"));
        assertEquals(LoginPlusActivity.class.getName(), next.getComponent().getClassName());
    }
}
