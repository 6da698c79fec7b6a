/*
 * Part of the stub backend (see StubBackend): the paths that every player shares, and the media store.
 * The playable items are kept by video type: "1" theater programs (data "programs", episodes in
 * programResourceVoList), "2" training courses ("courses", lessons in videoResourceVoList), "3" rehabilitation
 * videos ("recoveries"). Likes, favorites and watch history are kept per user in "likes", "collections" and
 * "watchHistory". api/oss/sign signs an object path for a short time; the signed URL is served here as a short
 * WAV tone, which the players can open (this store has no real videos). So is an object URL that the app signs
 * itself with the OSS SDK, when CjrApp.OSS_ENDPOINT points here.
 */
package backend;

import static backend.StubBackend.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MediaRoutes {

    /** How long a signed URL is served, in seconds. */
    static final long SIGN_SECONDS = 1800;
    private static final byte[] SIGN_KEY = "stub-backend-oss-key".getBytes(StandardCharsets.UTF_8);
    /** The OSS keys CjrApp signs object URLs with (VideoListAdapter, SearchAdapter). */
    private static final String OSS_ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String OSS_ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    private MediaRoutes() {
    }

    static void install(StubBackend b) {
        b.route("api/oss/sign", true, call -> sign(b, call));
        b.route("api/member/isLike", true, call -> isLiked(b, call));
        b.route("api/member/like", true, call -> like(b, call, true));
        b.route("api/member/escLike", true, call -> like(b, call, false));
        b.route("api/program/videoCollection", true, call -> collect(b, call));
        b.route("watchHistory/update", true, call -> updateHistory(b, call));
    }

    /** The data array that holds items of a video type ("1", "2" or "3"). */
    public static String itemsOf(String videoType) {
        switch (String.valueOf(videoType)) {
            case "1":
                return "programs";
            case "2":
                return "courses";
            case "3":
                return "recoveries";
            default:
                return null;
        }
    }

    /** The item of a video type with this id, or Refused. */
    public static JsonObject item(StubBackend b, String videoType, String programId) throws StubBackend.Refused {
        String items = itemsOf(videoType);
        JsonObject item = items == null ? null : b.find(items, "id", String.valueOf(programId));
        if (item == null) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "视频不存在");
        }
        return item;
    }

    /** The episode or lesson of an item with this id, or null (rehabilitation videos have none). */
    public static JsonObject resource(JsonObject item, String resourceId) {
        for (String list : new String[]{"programResourceVoList", "videoResourceVoList"}) {
            if (item.has(list)) {
                for (JsonElement e : item.getAsJsonArray(list)) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(String.valueOf(resourceId))) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The user's entry in a per-user store (likes, collections, watchHistory) for this item, or null. */
    public static JsonObject entry(StubBackend b, String store, JsonObject user, String videoType, String programId,
            String resourceId) {
        for (JsonElement e : b.array(store)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsString().equals(user.get("id").getAsString())
                    && o.get("videoType").getAsString().equals(String.valueOf(videoType))
                    && o.get("programId").getAsString().equals(String.valueOf(programId))
                    && (resourceId == null || String.valueOf(resourceId).equals(string(o, "resourceId")))) {
                return o;
            }
        }
        return null;
    }

    /** Whether the user has the item among favorites. */
    public static boolean isCollected(StubBackend b, JsonObject user, String videoType, String programId) {
        return user != null && entry(b, "collections", user, videoType, programId, null) != null;
    }

    private static JsonObject newEntry(JsonObject user, StubBackend.Call call) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", user.get("id").getAsString());
        o.addProperty("videoType", call.str("videoType"));
        o.addProperty("programId", call.str("programId"));
        o.addProperty("resourceId", call.str("resourceId"));
        return o;
    }

    /** Body: keyWord, an object path. Result: its URL on this server, valid for SIGN_SECONDS. */
    static Object sign(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        String path = call.str("keyWord");
        if (path == null || path.isEmpty()) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "文件不存在");
        }
        path = path.replaceFirst("^/+", "");
        long expires = System.currentTimeMillis() / 1000 + SIGN_SECONDS;
        return b.getRootUrl() + "oss/" + path + "?Expires=" + expires + "&Signature=" + signature(path, expires);
    }

    static String signature(String path, long expires) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_KEY, "HmacSHA256"));
            byte[] digest = mac.doFinal((path + "\n" + expires).getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The bytes at a path outside /app/: a signed, unexpired oss/ path, or an object URL that the app signed
     * itself with the OSS SDK (path-style {bucket}/{key}), gives the tone; anything else null.
     */
    static byte[] media(StubBackend b, String path, Map<String, String> query) {
        if (query.get("OSSAccessKeyId") != null && query.get("Expires") != null) {
            return OSS_ACCESS_KEY_ID.equals(query.get("OSSAccessKeyId"))
                    && Long.parseLong(query.get("Expires")) >= System.currentTimeMillis() / 1000
                    && ossSignature(path, query.get("Expires")).equals(query.get("Signature")) ? tone() : null;
        }
        if (!path.startsWith("oss/") || query.get("Expires") == null) {
            return null;
        }
        String object = path.substring("oss/".length());
        long expires = Long.parseLong(query.get("Expires"));
        if (expires < System.currentTimeMillis() / 1000 || !signature(object, expires).equals(query.get("Signature"))) {
            return null;
        }
        return tone();
    }

    /** OSS's V1 signature of a presigned GET of /{bucket}/{key}, with the secret CjrApp signs with. */
    static String ossSignature(String path, String expires) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(OSS_ACCESS_KEY_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] digest = mac.doFinal(("GET\n\n\n" + expires + "\n/" + path).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One second of a 440 Hz tone as a 16-bit mono 8 kHz WAV file. */
    static byte[] tone() {
        int rate = 8000;
        ByteBuffer samples = ByteBuffer.allocate(rate * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < rate; i++) {
            samples.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        }
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate * 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header.array(), 0, 44);
        out.write(samples.array(), 0, rate * 2);
        return out.toByteArray();
    }

    /** Body: programId, resourceId (not for rehabilitation), videoType. Result: whether the user liked it. */
    private static Object isLiked(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        item(b, call.str("videoType"), call.str("programId"));
        return entry(b, "likes", call.user, call.str("videoType"), call.str("programId"), call.str("resourceId")) != null;
    }

    /** Like (or unlike) an episode, lesson or rehabilitation video: its likeNum moves by one, an episode's program's with it. */
    private static Object like(StubBackend b, StubBackend.Call call, boolean like) throws StubBackend.Refused {
        JsonObject item = item(b, call.str("videoType"), call.str("programId"));
        JsonObject resource = call.str("resourceId") == null ? item : resource(item, call.str("resourceId"));
        if (resource == null) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "视频不存在");
        }
        JsonObject entry = entry(b, "likes", call.user, call.str("videoType"), call.str("programId"), call.str("resourceId"));
        if (like == (entry != null)) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, like ? "已点赞" : "未点赞");
        }
        if (like) {
            b.array("likes").add(newEntry(call.user, call));
        } else {
            b.array("likes").remove(entry);
        }
        int likes = resource.has("likeNum") ? resource.get("likeNum").getAsInt() : 0;
        resource.addProperty("likeNum", String.valueOf(likes + (like ? 1 : -1)));
        if ("1".equals(call.str("videoType")) && resource != item) {
            item.addProperty("likeNum", String.valueOf(item.get("likeNum").getAsInt() + (like ? 1 : -1)));
        }
        return like ? "点赞成功" : "取消点赞成功";
    }

    /** Body: programId, resourceId, videoType. Adds the item to the user's favorites, or takes it out. */
    private static Object collect(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        JsonObject item = item(b, call.str("videoType"), call.str("programId"));
        JsonObject entry = entry(b, "collections", call.user, call.str("videoType"), call.str("programId"), null);
        int count = item.has("collectionCount") ? item.get("collectionCount").getAsInt() : 0;
        if (entry == null) {
            JsonObject added = newEntry(call.user, call);
            added.addProperty("time", System.currentTimeMillis());
            b.array("collections").add(added);
        } else {
            b.array("collections").remove(entry);
        }
        item.addProperty("collectionCount", count + (entry == null ? 1 : -1));
        return entry == null ? "收藏成功" : "取消收藏成功";
    }

    /**
     * Body: playTime (ms), programId, resourceId (not for rehabilitation), videoType. Keeps one entry per user
     * and item, the newest last, with the episode and position reached.
     */
    private static Object updateHistory(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        item(b, call.str("videoType"), call.str("programId"));
        JsonArray history = b.array("watchHistory");
        JsonObject entry = entry(b, "watchHistory", call.user, call.str("videoType"), call.str("programId"), null);
        if (entry != null) {
            history.remove(entry);
        }
        entry = newEntry(call.user, call);
        entry.addProperty("playTime", call.str("playTime"));
        entry.addProperty("time", System.currentTimeMillis());
        history.add(entry);
        return "保存成功";
    }
}
