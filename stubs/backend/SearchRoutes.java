/*
 * Part of the stub backend (see StubBackend): the paths of the search, watch history and favorites jobs.
 * Searches match names in the data: theater programs ("programs"), courses ("courses", category 18),
 * rehabilitation videos ("recoveries", 19) and short topic videos ("videos"); a program's or video's category is
 * its parent class (pid, e.g. "231" is under 23), else its class. Every combined search counts its word in
 * "searchWords", whose most counted words are the hot words. Watch history and favorites are read from
 * MediaRoutes' per-user stores "watchHistory" and "collections".
 */
package backend;

import static backend.StubBackend.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SearchRoutes {

    /** How many hot words api/search/keyList gives. */
    static final int HOT_WORDS = 8;

    private SearchRoutes() {
    }

    static void install(StubBackend b) {
        b.route("api/search/keyList", false, call -> hotWords(b));
        b.route("api/search/index", false, call -> searchAll(b, call));
        b.route("api/program/search", false, call -> searchTheater(b, call));
        b.route("watchHistory/listlimit", true, call -> history(b, call));
        b.route("watchHistory/remove", true, call -> clearHistory(b, call));
        b.route("api/member/searchCollection", true, call -> favorites(b, call));
    }

    /** The category of a program or short video: the first two digits of its parent class, else of its class. */
    static String category(JsonObject item) {
        String id = string(item, "pid") != null && string(item, "pid").length() >= 2 ? string(item, "pid") : string(item, "classId");
        return id == null || id.length() < 2 ? id : id.substring(0, 2);
    }

    private static boolean matches(JsonObject item, String keyWord) {
        String name = string(item, "name");
        return name != null && name.toLowerCase().contains(keyWord.toLowerCase());
    }

    private static String keyWord(StubBackend.Call call) throws StubBackend.Refused {
        String keyWord = call.str("keyWord") == null ? "" : call.str("keyWord").trim();
        if (keyWord.isEmpty()) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "搜索内容不能为空");
        }
        return keyWord;
    }

    /** The most searched words, most counted first, as SearchHotWordBean {name}. */
    private static Object hotWords(StubBackend b) {
        List<JsonObject> words = new ArrayList<>();
        for (JsonElement e : b.array("searchWords")) {
            words.add(e.getAsJsonObject());
        }
        words.sort((x, y) -> y.get("count").getAsInt() - x.get("count").getAsInt());
        JsonArray result = new JsonArray();
        for (JsonObject word : words.subList(0, Math.min(HOT_WORDS, words.size()))) {
            JsonObject hot = new JsonObject();
            hot.add("name", word.get("name"));
            result.add(hot);
        }
        return result;
    }

    /**
     * Body: keyWord. Result: the items whose names hold it, one MovieBean {classId, programItemVoList} per
     * category (theater categories, then courses 18, rehabilitation 19, then short videos); the word is counted.
     */
    private static Object searchAll(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        String keyWord = keyWord(call);
        JsonObject word = b.find("searchWords", "name", keyWord);
        if (word == null) {
            word = new JsonObject();
            word.addProperty("name", keyWord);
            word.addProperty("count", 0);
            b.array("searchWords").add(word);
        }
        word.addProperty("count", word.get("count").getAsInt() + 1);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (String items : new String[]{"programs", "courses", "recoveries", "videos"}) {
            for (JsonElement e : b.array(items)) {
                JsonObject item = e.getAsJsonObject();
                String group = "courses".equals(items) ? "18" : "recoveries".equals(items) ? "19" : category(item);
                if (matches(item, keyWord)) {
                    groups.computeIfAbsent(group, k -> new JsonArray()).add(item);
                }
            }
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject movie = new JsonObject();
            movie.addProperty("classId", group.getKey());
            movie.add("programItemVoList", group.getValue());
            result.add(movie);
        }
        return result;
    }

    /** Body: id (theater category 20-23), keyWord, pageNum, pageSize. Result: a page of its matching programs. */
    private static Object searchTheater(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        String keyWord = keyWord(call);
        JsonArray found = new JsonArray();
        for (JsonElement e : b.array("programs")) {
            if (String.valueOf(call.str("id")).equals(category(e.getAsJsonObject())) && matches(e.getAsJsonObject(), keyWord)) {
                found.add(e);
            }
        }
        return StubBackend.page(found, call);
    }

    /** The user's entries in a per-user store, newest first. */
    private static List<JsonObject> entries(StubBackend b, String store, JsonObject user) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : b.array(store)) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(user.get("id").getAsString())) {
                entries.add(0, e.getAsJsonObject());
            }
        }
        return entries;
    }

    /** The item an entry names, or null when it is no longer there. */
    private static JsonObject item(StubBackend b, JsonObject entry) {
        String items = MediaRoutes.itemsOf(string(entry, "videoType"));
        return items == null ? null : b.find(items, "id", string(entry, "programId"));
    }

    /**
     * Result: what the user watched, newest first, as SeeHistoryListBean: id and programId the item's id, type the
     * video type, programType a program's category, resourceName the episode or lesson, watchTime the position
     * reached (ms), and the addresses of what was watched (a rehabilitation video's own).
     */
    private static Object history(StubBackend b, StubBackend.Call call) {
        JsonArray result = new JsonArray();
        for (JsonObject entry : entries(b, "watchHistory", call.user)) {
            JsonObject item = item(b, entry);
            if (item == null) {
                continue;
            }
            JsonObject resource = string(entry, "resourceId") == null ? item : MediaRoutes.resource(item, string(entry, "resourceId"));
            JsonObject seen = new JsonObject();
            seen.add("id", item.get("id"));
            seen.addProperty("type", entry.get("videoType").getAsInt());
            seen.add("programId", item.get("id"));
            seen.add("programName", item.get("name"));
            seen.addProperty("programType", "1".equals(string(entry, "videoType")) ? category(item) : null);
            seen.addProperty("resourceName", resource == item ? null : string(resource, "name"));
            seen.add("pic", item.get("pic"));
            seen.add("watchTime", entry.get("playTime"));
            for (String url : new String[]{"url", "standardUrl", "audioUrl"}) {
                seen.addProperty(url, string(resource, url));
            }
            result.add(seen);
        }
        return result;
    }

    /** Forgets the user's watch history; refused when there is none. */
    private static Object clearHistory(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        List<JsonObject> entries = entries(b, "watchHistory", call.user);
        if (entries.isEmpty()) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "暂无观看记录");
        }
        for (JsonObject entry : entries) {
            b.array("watchHistory").remove(entry);
        }
        return "清空成功";
    }

    /**
     * Body: pageNum, pageSize. Result: a page of the user's favorites, newest first, as FavoriteBean: type the
     * video type, programTypeId a program's category.
     */
    private static Object favorites(StubBackend b, StubBackend.Call call) {
        JsonArray result = new JsonArray();
        for (JsonObject entry : entries(b, "collections", call.user)) {
            JsonObject item = item(b, entry);
            if (item == null) {
                continue;
            }
            JsonObject favorite = new JsonObject();
            favorite.add("programId", item.get("id"));
            favorite.add("programName", item.get("name"));
            favorite.addProperty("programTypeId", "1".equals(string(entry, "videoType")) ? category(item) : null);
            favorite.add("type", entry.get("videoType"));
            favorite.add("pic", item.get("pic"));
            favorite.add("description", item.get("description"));
            result.add(favorite);
        }
        return StubBackend.page(result, call);
    }
}
