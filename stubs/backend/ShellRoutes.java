/*
 * Part of the stub backend (see StubBackend): the paths of the app shell (version and update, short topic videos).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ShellRoutes {

    private ShellRoutes() {
    }

    static void install(StubBackend b) {
        b.route("api/version/index/*", false, call -> version(b, call));
        b.route("api/video/list", false, call -> videoList(b, call));
    }

    /**
     * Path: api/version/index/{platform}; the latest version the data gives for it, its url on this server,
     * where the APK it names is served.
     */
    private static Object version(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        JsonObject version = b.find("versions", "platform", call.tail);
        if (version == null) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "没有版本信息");
        }
        b.putFile(version.get("url").getAsString(), apk(version));
        JsonObject result = version.deepCopy();
        result.remove("platform");
        result.addProperty("url", b.getRootUrl() + version.get("url").getAsString());
        return result;
    }

    /** The APK of a version: a zip whose only entry names the version (no real build can be had here). */
    static byte[] apk(JsonObject version) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((version.get("version").getAsString() + " (" + version.get("versionCode").getAsString() + ")")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * Body: id (a group of "videoGroups": 30 时政, 31 法律, 32 体育, 33 社会教育), pageNum, pageSize. One page of the
     * group's short videos in "videos" (recommend "1" marks the ones for the banner), in the data's order.
     */
    private static Object videoList(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        String group = call.str("id");
        if (group == null || b.find("videoGroups", "id", group) == null) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "栏目不存在");
        }
        JsonArray videos = new JsonArray();
        for (JsonElement e : b.array("videos")) {
            if (group.equals(e.getAsJsonObject().get("classId").getAsString())) {
                videos.add(e);
            }
        }
        return StubBackend.page(videos, call);
    }
}
