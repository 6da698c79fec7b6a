/*
 * Part of the stub backend (see StubBackend): the paths of the my area (profile, personal info, work experience, messages, feedback, settings, documents) jobs.
 * The profile is kept on the user's entry in "users" (UserInfoBean's field names, work experiences in
 * workExperienceVoList, playback preferences in userConfig); messages ("messages", each with its userId and isRead,
 * a type "2" one with the text of its page), feedback ("feedbacks") and documents ("documents", text by id) are in
 * their own arrays.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

public final class MineRoutes {

    /** The longest feedback kept, in characters. */
    static final int FEEDBACK_MAX = 250;

    private MineRoutes() {
    }

    static void install(StubBackend b) {
        b.route("api/member/userInfo", true, call -> userInfo(call));
        b.route("api/member/sendAidFile", true, call -> sendAvatar(b, call));
        b.route("api/member/changeInfo", true, call -> changeInfo(call));
        b.route("api/member/addWorkExperience", true, call -> addWork(call));
        b.route("api/member/delWorkExperience", true, call -> delWork(call));
        b.route("api/member/messageList", true, call -> StubBackend.page(messages(b, call.user), call));
        b.route("api/member/readMessage", true, call -> readMessage(b, call));
        b.route("api/member/feedBack", true, call -> feedBack(b, call));
        b.route("api/trainVideo/saveConfig", true, call -> saveConfig(call));
        b.route("api/trainVideo/getUserConfig", true, call -> config(call.user));
        b.route("api/member/smsOpen", true, call -> smsOpen(call));
        b.route("api/common/getText", false, call -> text(b, call));
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonArray works(JsonObject user) {
        if (!user.has("workExperienceVoList")) {
            user.add("workExperienceVoList", new JsonArray());
        }
        return user.getAsJsonArray("workExperienceVoList");
    }

    /** The profile as UserInfoBean reads it: the user's fields without the password, name and phone also masked. */
    private static Object userInfo(StubBackend.Call call) {
        JsonObject info = call.user.deepCopy();
        info.remove("password");
        info.remove("userConfig");
        String name = string(info, "name");
        String phone = string(info, "phone");
        info.addProperty("nameHide", name.isEmpty() ? "" : name.charAt(0) + name.substring(1).replaceAll(".", "*"));
        info.addProperty("phoneHide", phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7));
        info.add("workExperienceVoList", works(call.user).deepCopy());
        return info;
    }

    /** Multipart part "pic": the new avatar, served on this server; the user's pic becomes its URL. */
    private static Object sendAvatar(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        Multipart.Part pic = call.parts.get("pic");
        if (pic == null || pic.content.length == 0) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "请选择图片");
        }
        String path = "avatar/" + call.user.get("id").getAsString() + "/" + System.nanoTime() + "-" + pic.filename;
        b.putFile(path, pic.content);
        call.user.addProperty("pic", b.getRootUrl() + path);
        return b.getRootUrl() + path;
    }

    private static LocalDate date(String value, String message) throws StubBackend.Refused {
        try {
            return LocalDate.parse(String.valueOf(value));
        } catch (DateTimeParseException e) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, message);
        }
    }

    /** Body: name, sex (1 or 2), birthday (yyyy-MM-dd), disability (0..7), skill, cityName [, provinceName]. */
    private static Object changeInfo(StubBackend.Call call) throws StubBackend.Refused {
        if (call.str("name") == null || call.str("name").trim().isEmpty()) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "请填写姓名");
        }
        if (!"1".equals(call.str("sex")) && !"2".equals(call.str("sex"))) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "性别不正确");
        }
        if (date(call.str("birthday"), "出生日期不正确").isAfter(LocalDate.now())) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "出生日期不正确");
        }
        if (!String.valueOf(call.str("disability")).matches("[0-7]")) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "残疾类别不正确");
        }
        for (String key : new String[]{"name", "sex", "birthday", "disability", "skill", "cityName", "provinceName"}) {
            if (call.str(key) != null) {
                call.user.addProperty(key, call.str(key));
            }
        }
        return "修改成功";
    }

    private static JsonObject work(JsonObject user, String id) throws StubBackend.Refused {
        for (JsonElement e : works(user)) {
            if (string(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "工作经历不存在");
    }

    /** Body: beginTime, endTime (yyyy-MM-dd), company, position, jobContent [, id of the one to change]. */
    private static Object addWork(StubBackend.Call call) throws StubBackend.Refused {
        LocalDate begin = date(call.str("beginTime"), "入职日期不正确");
        if (date(call.str("endTime"), "离职日期不正确").isBefore(begin)) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "离职日期不能早于入职日期");
        }
        for (String key : new String[]{"company", "position", "jobContent"}) {
            if (call.str(key) == null || call.str(key).trim().isEmpty()) {
                throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "请填写完整的工作经历");
            }
        }
        JsonObject work;
        if (call.str("id") == null) {
            int next = 1;
            for (JsonElement e : works(call.user)) {
                next = Math.max(next, Integer.parseInt(string(e.getAsJsonObject(), "id")) + 1);
            }
            work = new JsonObject();
            work.addProperty("id", String.valueOf(next));
            works(call.user).add(work);
        } else {
            work = work(call.user, call.str("id"));
        }
        for (String key : new String[]{"beginTime", "endTime", "company", "position", "jobContent"}) {
            work.addProperty(key, call.str(key));
        }
        return "保存成功";
    }

    /** Body: id. */
    private static Object delWork(StubBackend.Call call) throws StubBackend.Refused {
        works(call.user).remove(work(call.user, call.str("id")));
        return "删除成功";
    }

    /** The user's messages, newest (the seed's first) first. */
    private static JsonArray messages(StubBackend b, JsonObject user) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : b.array("messages")) {
            if (string(e.getAsJsonObject(), "userId").equals(user.get("id").getAsString())) {
                mine.add(e);
            }
        }
        return mine;
    }

    /** Query: messageId, one of the user's messages, or "0" for all of them. */
    private static Object readMessage(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        boolean found = false;
        for (JsonElement e : messages(b, call.user)) {
            if ("0".equals(call.str("messageId")) || string(e.getAsJsonObject(), "id").equals(call.str("messageId"))) {
                e.getAsJsonObject().addProperty("isRead", 1);
                found = true;
            }
        }
        if (!found && !"0".equals(call.str("messageId"))) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "消息不存在");
        }
        return "已读";
    }

    /** Body: content, kept with the user and the time. */
    private static Object feedBack(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        String content = call.str("content") == null ? "" : call.str("content").trim();
        if (content.isEmpty()) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "请输入反馈内容");
        }
        if (content.length() > FEEDBACK_MAX) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "反馈内容不能超过" + FEEDBACK_MAX + "字");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("userId", call.user.get("id").getAsString());
        feedback.addProperty("content", content);
        feedback.addProperty("time", System.currentTimeMillis());
        b.array("feedbacks").add(feedback);
        return "提交成功";
    }

    /** The user's playback preferences as UserConfigBean reads them; "0" (off) until saved. */
    private static JsonObject config(JsonObject user) {
        if (!user.has("userConfig")) {
            JsonObject config = new JsonObject();
            for (String key : new String[]{"htbfOpen", "yyflOpen", "yyswlOpen", "gxhtjOpen"}) {
                config.addProperty(key, "0");
            }
            user.add("userConfig", config);
        }
        return user.getAsJsonObject("userConfig");
    }

    /** Query: htbfkg (background play), yyflkg (audio mode), yyskg (mobile-network autoplay), gxhtj (recommendations), each "1" or "0". */
    private static Object saveConfig(StubBackend.Call call) throws StubBackend.Refused {
        String[] params = {"htbfkg", "yyflkg", "yyskg", "gxhtj"};
        String[] keys = {"htbfOpen", "yyflOpen", "yyswlOpen", "gxhtjOpen"};
        for (String param : params) {
            if (!"1".equals(call.str(param)) && !"0".equals(call.str(param))) {
                throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "参数错误");
            }
        }
        for (int i = 0; i < params.length; i++) {
            config(call.user).addProperty(keys[i], call.str(params[i]));
        }
        return "保存成功";
    }

    /** Body: smsOpen "Y" or "N". Result: the stored value (SmsOpenBean). */
    private static Object smsOpen(StubBackend.Call call) throws StubBackend.Refused {
        if (!"Y".equals(call.str("smsOpen")) && !"N".equals(call.str("smsOpen"))) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "参数错误");
        }
        call.user.addProperty("smsOpen", call.str("smsOpen"));
        JsonObject result = new JsonObject();
        result.addProperty("smsOpen", call.str("smsOpen"));
        return result;
    }

    /** Body: id, a document's code ("private", "third") or a type "2" message's id. Result: TextResultBean. */
    private static Object text(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        JsonObject document = b.find("documents", "id", String.valueOf(call.str("id")));
        JsonObject message = b.find("messages", "id", String.valueOf(call.str("id")));
        if (document == null && message != null && "2".equals(string(message, "type"))) {
            document = message;
        }
        if (document == null) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "文档不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("text", string(document, "text"));
        return result;
    }
}
