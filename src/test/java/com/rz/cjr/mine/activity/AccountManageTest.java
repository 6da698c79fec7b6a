/*
 * Drives the account screens end to end under Robolectric against a stub backend, checking both
 * what each screen shows and what the backend records afterwards. Each test starts a fresh backend
 * in setUp and counts ModifyAccountEvent posts on the default EventBus. Helpers chain screens: a
 * click on one activity starts another, next() builds that activity from the started intent, and
 * requestCode() waits for a verification code the backend issued. logIn() caches a password-free
 * copy of the backend's user record as "userInfo", which account info and data screens read.
 */
package com.rz.cjr.mine.activity;

import static com.rz.cjr.mine.activity.AccountLoginTest.click;
import static com.rz.cjr.mine.activity.AccountLoginTest.loginScreen;
import static com.rz.cjr.mine.activity.AccountLoginTest.submit;
import static com.rz.cjr.mine.activity.AccountLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.R;
import com.rz.cjr.event.ModifyAccountEvent;

import backend.AccountRoutes;
import backend.StubBackend;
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

/** The account jobs after login and around it: register, passwords, data, approval, fingerprint, account info, log out, cancel. */
@RunWith(RobolectricTestRunner.class)
public class AccountManageTest {

    private StubBackend backend;
    /**
     * Number of ModifyAccountEvent posts seen while this instance is registered;
     * submitDisabilityCertificateForApproval expects exactly one.
     */
    private int accountEvents;

    @Subscribe
    public void onModifyAccount(ModifyAccountEvent event) {
        accountEvents++;
    }

    @Before
    public void setUp() throws Exception {
        // A fresh backend for every test, so user records changed by one test (passwords,
        // cancelStatus) do not leak into the next.
        backend = TestBackend.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide, so without unregistering, earlier test instances
        // would keep counting events from later tests.
        EventBus.getDefault().unregister(this);
    }

    /** Logs in and caches the user's profile as the Mine tab does (from the backend's record of the user). */
    private LoginResult logIn(String username) {
        LoginResult result = TestBackend.login(username);
        // deepCopy keeps the removal below off the backend's own record, which later assertions
        // still read the password from.
        JsonObject profile = AccountRoutes.user(backend, username).deepCopy();
        profile.remove("password");
        SharePCach.saveStringCach("userInfo", profile.toString());
        return result;
    }

    /** The activity that from started, built and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Consumes the intent the source activity last started; if none was started this is null
        // and the test fails on getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the very intent that was started so its extras reach the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static SettingActivity setting() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private AccountInfoActivity accountInfo() throws Exception {
        SettingActivity setting = setting();
        click(root(setting), "账号信息");
        return next(setting, AccountInfoActivity.class);
    }

    /** Asks for a code on the screen and waits until the backend has issued it and the countdown runs. */
    private String requestCode(Activity screen, String phone) throws Exception {
        type(screen, R.id.phone, phone);
        click(root(screen), "获取验证码");
        // The count_down button turns disabled once the countdown runs, which is used as the sign
        // the request finished; reading the code before this could find none issued.
        TestBackend.await(() -> !screen.findViewById(R.id.count_down).isEnabled());
        return AccountRoutes.code(backend, phone);
    }

    @Test
    public void registerCreatesAnAccountAwaitingApproval() throws Exception {
        LoginPlusActivity login = loginScreen(R.id.pwd_login);
        click(root(login), "注册");
        RegisterActivity screen = next(login, RegisterActivity.class);
        // The code is read from the backend by phone number, so the typed phone and this argument
        // must match.
        String code = requestCode(screen, "13900000009");
        type(screen, R.id.verify_code, code);
        type(screen, R.id.disabled_card, "11010519491231002X11");
        type(screen, R.id.user_name, "赵六");
        type(screen, R.id.pwd, "zhao2024");
        type(screen, R.id.confirm_pwd, "zhao2024");
        screen.findViewById(R.id.agreement_check).performClick();
        click(root(screen), "注册");
        TestBackend.await(screen::isFinishing);
        JsonObject user = AccountRoutes.user(backend, "13900000009");
        assertEquals("赵六", user.get("name").getAsString());
        assertEquals("zhao2024", user.get("password").getAsString());
        // The backend is expected to hold the new account with approval "0" right after
        // registering.
        assertEquals("0", user.get("approval").getAsString());
    }

    @Test
    public void registerChecksItsFieldsAndRefusesAKnownPhone() throws Exception {
        // Opened directly, with no login screen before it, since only the field checks matter
        // here.
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(root(screen), "注册");
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.phone, "1");
        click(root(screen), "注册");
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.phone, "13800000001");
        click(root(screen), "注册");
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        // The three refusals above are expected to come only as toasts, with no dialog shown.
        assertNull(ShadowDialog.getLatestDialog());
        // 13800000001 is zhangsan's phone (see accountInfoShowsTheBoundPhone), so the full form is
        // refused by the backend and the screen stays open.
        String code = requestCode(screen, "13800000001");
        type(screen, R.id.verify_code, code);
        type(screen, R.id.disabled_card, "11010519491231002X11");
        type(screen, R.id.user_name, "张三");
        type(screen, R.id.pwd, "abc12345");
        type(screen, R.id.confirm_pwd, "abc12345");
        screen.findViewById(R.id.agreement_check).performClick();
        click(root(screen), "注册");
        TestBackend.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        LoginPlusActivity login = loginScreen(R.id.pwd_login);
        click(root(login), "忘记密码？");
        ForgotPasswordActivity screen = next(login, ForgotPasswordActivity.class);
        // 13800000002 is lisi's phone, so the reset applies to the lisi account used to log in
        // below.
        type(screen, R.id.verify_code, requestCode(screen, "13800000002"));
        type(screen, R.id.pwd, "lisi2025");
        type(screen, R.id.pwd_two, "lisi2025");
        click(root(screen), "保存");
        TestBackend.await(screen::isFinishing);
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        // The login screen is still open after the reset screen finishes, so the new password is
        // tried on it.
        type(login, R.id.account_et, "lisi");
        type(login, R.id.pwd_edit, "lisi2025");
        login.findViewById(R.id.agreement_check).performClick();
        submit(login);
        TestBackend.await(login::isFinishing);
        assertTrue(SharePCach.loadBooleanCach("isLogin"));
    }

    @Test
    public void changePasswordFromAccountInfo() throws Exception {
        logIn("zhangsan");
        AccountInfoActivity info = accountInfo();
        click(root(info), "修改密码");
        ModifyPasswordActivity screen = next(info, ModifyPasswordActivity.class);
        type(screen, R.id.old_pwd, "abc12345");
        type(screen, R.id.new_pwd, "abc67890");
        type(screen, R.id.new_pwd_two, "abc67890");
        click(root(screen), "保存");
        TestBackend.await(screen::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc67890", AccountRoutes.user(backend, "zhangsan").get("password").getAsString());
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        logIn("zhangsan");
        // Built directly rather than through account info, after logIn has cached the profile.
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(screen, R.id.old_pwd, "nope");
        type(screen, R.id.new_pwd, "abc67890");
        type(screen, R.id.new_pwd_two, "abc67890");
        click(root(screen), "保存");
        TestBackend.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The backend password stays at zhangsan's starting value when the old password is wrong.
        assertEquals("abc12345", AccountRoutes.user(backend, "zhangsan").get("password").getAsString());
    }

    @Test
    public void completeDataAfterLogin() throws Exception {
        LoginResult result = TestBackend.login("lisi");
        // Cleared on purpose so the assertion after launching shows that
        // PerfectInfoActivity.launch itself marks the user as logged in.
        SharePCach.saveBooleanCach("isLogin", false);
        LoginPlusActivity login = loginScreen(R.id.pwd_login);
        PerfectInfoActivity.launch(login, result);
        PerfectInfoActivity screen = next(login, PerfectInfoActivity.class);
        assertTrue(SharePCach.loadBooleanCach("isLogin"));
        // The phone field is expected to be filled in from lisi's login result.
        assertEquals("13800000002", ((TextView) screen.findViewById(R.id.phone)).getText().toString());
        type(screen, R.id.user_name, "李四");
        type(screen, R.id.id_card, "11010519491231002X");
        type(screen, R.id.disabled_card, "11010519491231002X11");
        type(screen, R.id.pwd, "lisi2025");
        click(root(screen), "保存");
        TestBackend.await(screen::isFinishing);
        JsonObject user = AccountRoutes.user(backend, "lisi");
        assertEquals("李四", user.get("name").getAsString());
        assertEquals("11010519491231002X11", user.get("disableCardNo").getAsString());
        assertEquals("lisi2025", user.get("password").getAsString());
    }

    @Test
    public void submitDisabilityCertificateForApproval() throws Exception {
        logIn("lisi");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ModifyAccountActivity.launch(host);
        ModifyAccountActivity screen = next(host, ModifyAccountActivity.class);
        type(screen, R.id.user_name, "李四");
        // Typed with a lowercase x; the backend record is expected to hold an uppercase X, so the
        // screen upper-cases the numbers before sending.
        type(screen, R.id.id_card, "11010519491231002x");
        type(screen, R.id.disabled_card, "11010519491231002x11");
        click(root(screen), "提交");
        TestBackend.await(() -> screen.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE);
        assertEquals(1, accountEvents);
        JsonObject user = AccountRoutes.user(backend, "lisi");
        assertEquals("11010519491231002X11", user.get("disableCardNo").getAsString());
        assertTrue(user.get("auditStatus").getAsBoolean());
    }

    /** Opened from a player before the 我的 tab has cached the profile: there are no earlier values to differ from. */
    @Test
    public void submitDisabilityCertificateWithNoCachedProfile() throws Exception {
        // Logs in without logIn(), so no "userInfo" profile is cached; the ID card field is also
        // left empty.
        TestBackend.login("lisi");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ModifyAccountActivity.launch(host);
        ModifyAccountActivity screen = next(host, ModifyAccountActivity.class);
        type(screen, R.id.user_name, "李四");
        type(screen, R.id.disabled_card, "11010519491231002X11");
        click(root(screen), "提交");
        TestBackend.await(() -> screen.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void enableThenDisableFingerprintLogin() throws Exception {
        LoginResult login = logIn("zhangsan");
        Context app = RuntimeEnvironment.getApplication();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        AccountInfoActivity info = accountInfo();
        click(root(info), "指纹登录");
        BiometricOpenActivity screen = next(info, BiometricOpenActivity.class);
        screen.findViewById(R.id.agreement_check).performClick();
        click(root(screen), "开启指纹登录");
        // Runs pending main-thread work so the biometric prompt is actually shown before the
        // shadow completes its session.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        TestBackend.await(() -> screen.findViewById(R.id.has_open_layout).getVisibility() == View.VISIBLE);
        assertTrue(SharePCach.loadBooleanCach("biometric_login_open"));
        // The login token is stored for later fingerprint logins.
        assertEquals(login.getToken(), SharePCach.loadStringCach("biometric_login_token"));

        // A fresh screen reads the saved flag and so shows the close layout instead of the open
        // one.
        BiometricOpenActivity again = Robolectric.buildActivity(BiometricOpenActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.close_layout).getVisibility());
        click(root(again), "关闭指纹登录");
        // Closing is checked without waiting, so it is expected to update the cache synchronously.
        assertFalse(SharePCach.loadBooleanCach("biometric_login_open"));
        assertEquals("已关闭指纹登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountInfoShowsTheBoundPhone() throws Exception {
        logIn("zhangsan");
        AccountInfoActivity info = accountInfo();
        assertEquals("13800000001", ((TextView) info.findViewById(R.id.account_info_phone_tv)).getText().toString());
    }

    @Test
    public void logOutClearsTheLogin() throws Exception {
        LoginResult login = logIn("zhangsan");
        SettingActivity setting = setting();
        click(root(setting), "退出登录");
        // The log-out confirmation dialog is the latest dialog shown.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertTrue(setting.isFinishing());
        assertFalse(SharePCach.loadBooleanCach("isLogin"));
        assertTrue(TextUtils.isEmpty(SharePCach.loadStringCach("loginData")));
        assertEquals("2", SharePCach.loadStringCach("user_approval_state"));
        // The fingerprint token survives log-out, so fingerprint login can still be offered
        // afterwards.
        assertEquals(login.getToken(), SharePCach.loadStringCach("biometric_login_token"));
    }

    @Test
    public void cancelTheAccount() throws Exception {
        LoginResult login = logIn("zhangsan");
        AccountInfoActivity info = accountInfo();
        click(root(info), "注销账号");
        Dialog agreement = ShadowDialog.getLatestDialog();
        click(agreement.getWindow().getDecorView(), "确认注销");
        // Confirming before the cancellation agreement is checked is refused with a toast and the
        // same dialog stays up.
        assertEquals("请阅读并同意注销协议", ShadowToast.getTextOfLatestToast());
        agreement.findViewById(R.id.agreement_check).performClick();
        agreement.findViewById(R.id.confirm_btn).performClick();
        // Confirming the agreement opens a second dialog, which asks for a verification code.
        Dialog verify = ShadowDialog.getLatestDialog();
        verify.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        verify.findViewById(R.id.count_down).performClick();
        TestBackend.await(() -> !verify.findViewById(R.id.count_down).isEnabled());
        ((TextView) verify.findViewById(R.id.verify_code)).setText(AccountRoutes.code(backend, "13800000001"));
        verify.findViewById(R.id.confirm_btn).performClick();
        TestBackend.await(info::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(SharePCach.loadBooleanCach("isLogin"));
        // Cancelling ends the session on the backend as well as clearing the local login flag.
        assertFalse(AccountRoutes.signedIn(backend, login.getToken()));
        assertEquals("1", AccountRoutes.user(backend, "zhangsan").get("cancelStatus").getAsString());
    }
}
