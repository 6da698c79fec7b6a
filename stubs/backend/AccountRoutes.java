/*
 * Part of the stub backend (see StubBackend): the paths of the account (login, register, passwords, approval, account cancellation) jobs.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

public final class AccountRoutes {

    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void install(StubBackend b) {
        b.route("api/common/oneClickMobile/v3", false, call -> oneClickMobile(b, call));
        b.route("api/common/brailleLogin/v3", false, call -> brailleLogin(b, call));
        b.route("api/common/fingerprintLogin/v3", true, call -> b.signIn(call.user));
        b.route("api/common/getCode", false, call -> getCode(b, call));
        b.route("api/common/register", false, call -> register(b, call));
        b.route("api/common/forgetPassword", false, call -> forgetPassword(b, call));
        b.route("api/common/information", true, call -> information(b, call));
        b.route("api/common/editPassword", true, call -> editPassword(call));
        b.route("api/common/updateUserInfo", true, call -> updateUserInfo(call));
        b.route("api/member/pendingCancel", true, call -> pendingCancel(call));
    }

    /** The SMS code last issued for phone (data "smsCodes": phone -> code), or null. */
    public static String code(StubBackend b, String phone) {
        JsonObject codes = codes(b);
        return codes.has(phone) ? codes.get(phone).getAsString() : null;
    }

    /** The user record (account name or phone), as the backend keeps it, or null. */
    public static JsonObject user(StubBackend b, String account) {
        return b.findUser(account);
    }

    /** Whether the token is one the backend knows. */
    public static boolean signedIn(StubBackend b, String token) {
        return b.tokens.containsKey(token);
    }

    private static JsonObject codes(StubBackend b) {
        if (!b.data.has("smsCodes")) {
            b.data.add("smsCodes", new JsonObject());
        }
        return b.data.getAsJsonObject("smsCodes");
    }

    private static StubBackend.Refused refused(String msg) {
        return new StubBackend.Refused(StubBackend.CODE_REFUSED, msg);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** Refused unless code is the one issued for phone; a code is used once. */
    private static void useCode(StubBackend b, String phone, String code) throws StubBackend.Refused {
        if (empty(code) || phone == null || !code.equals(code(b, phone))) {
            throw refused("验证码错误");
        }
        codes(b).remove(phone);
    }

    /** Body: token (the carrier gateway's token for the SIM's number, data "gatewayTokens"). */
    private static Object oneClickMobile(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        JsonObject gateway = b.find("gatewayTokens", "token", String.valueOf(call.str("token")));
        JsonObject user = gateway == null ? null : b.findUser(gateway.get("phone").getAsString());
        if (user == null) {
            throw refused("一键登录失败，请使用其他方式登录");
        }
        return b.signIn(user);
    }

    /** Body: username, code (the password), as accountLogin; the account is one of the braille platform's (data "brailleAccounts"), tied to an app user. */
    private static Object brailleLogin(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        JsonObject account = b.find("brailleAccounts", "account", String.valueOf(call.str("username")));
        if (account == null || !account.get("password").getAsString().equals(call.str("code"))) {
            throw refused("盲文平台账号或密码错误");
        }
        return b.signIn(b.find("users", "id", account.get("userId").getAsString()));
    }

    /** Body: username (the phone). Issues a 6-digit code for the phone and keeps it. */
    private static Object getCode(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        String phone = call.str("username");
        if (empty(phone) || !phone.matches("1\\d{10}")) {
            throw refused("手机号格式错误");
        }
        codes(b).addProperty(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
        return "验证码已发送";
    }

    /** Body: code, disableCardNo, idCard, password, phone, username (the name). The new account awaits approval ("0"). */
    private static Object register(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        String phone = call.str("phone");
        useCode(b, phone, call.str("code"));
        if (b.findUser(phone) != null) {
            throw refused("该手机号已注册");
        }
        JsonObject user = new JsonObject();
        int id = 0;
        for (JsonElement e : b.array("users")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        user.addProperty("id", String.valueOf(id + 1));
        user.addProperty("username", phone);
        user.addProperty("name", call.str("username"));
        user.addProperty("password", call.str("password"));
        user.addProperty("phone", phone);
        user.addProperty("idCard", call.str("idCard"));
        user.addProperty("disableCardNo", call.str("disableCardNo"));
        user.addProperty("approval", "0");
        b.array("users").add(user);
        return "注册成功";
    }

    /** Body: code, password (the new one), phone. */
    private static Object forgetPassword(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        String phone = call.str("phone");
        useCode(b, phone, call.str("code"));
        JsonObject user = b.findUser(phone);
        if (user == null) {
            throw refused("该手机号未注册");
        }
        user.addProperty("password", call.str("password"));
        return "密码已重置";
    }

    /** Body: phone, code (needed when the phone is not the account's), idCard, disableCardNo, username (the name), password. */
    private static Object information(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        String phone = call.str("phone");
        if (!phone.equals(call.user.get("phone").getAsString())) {
            useCode(b, phone, call.str("code"));
            if (b.findUser(phone) != null) {
                throw refused("该手机号已注册");
            }
        }
        call.user.addProperty("phone", phone);
        call.user.addProperty("idCard", call.str("idCard"));
        call.user.addProperty("disableCardNo", call.str("disableCardNo"));
        call.user.addProperty("name", call.str("username"));
        call.user.addProperty("password", call.str("password"));
        return "保存成功";
    }

    /** Body: oldPassword, password. */
    private static Object editPassword(StubBackend.Call call) throws StubBackend.Refused {
        if (!call.user.get("password").getAsString().equals(call.str("oldPassword"))) {
            throw refused("原密码错误");
        }
        call.user.addProperty("password", call.str("password"));
        return "修改成功";
    }

    /** Body: idCard, disableCardNo, username (the name). The certificate goes for review: approval "0", auditStatus set. */
    private static Object updateUserInfo(StubBackend.Call call) throws StubBackend.Refused {
        if (empty(call.str("disableCardNo"))) {
            throw refused("请填写残疾证号");
        }
        call.user.addProperty("idCard", call.str("idCard"));
        call.user.addProperty("disableCardNo", call.str("disableCardNo"));
        call.user.addProperty("name", call.str("username"));
        call.user.addProperty("approval", "0");
        call.user.addProperty("auditStatus", true);
        return "提交成功";
    }

    /** No body: the user's account is marked for cancellation. */
    private static Object pendingCancel(StubBackend.Call call) {
        call.user.addProperty("cancelStatus", "1");
        return "已提交注销";
    }
}
