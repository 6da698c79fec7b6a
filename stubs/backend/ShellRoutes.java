/*
 * Part of the stub backend (see StubBackend): the paths of the app shell (version and update, short topic videos).
 */
package backend;

import com.google.gson.JsonObject;

public final class ShellRoutes {

    private ShellRoutes() {
    }

    static void install(StubBackend b) {
        b.route("api/version/index/*", false, call -> version(b, call));
    }

    /** Path: api/version/index/{platform}; the latest version the data gives for it, its url on this server. */
    private static Object version(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        JsonObject version = b.find("versions", "platform", call.tail);
        if (version == null) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "没有版本信息");
        }
        JsonObject result = version.deepCopy();
        result.remove("platform");
        result.addProperty("url", b.getRootUrl() + version.get("url").getAsString());
        return result;
    }
}
