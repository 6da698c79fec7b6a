/*
 * Part of the stub backend (see StubBackend): the paths of the theater (recommendations, programs by category, program details and play counts, narrated theater) jobs.
 * The categories are in data "classes" ({id, name, pid}: the sections 20 films, 21 series, 22 documentaries and
 * 23 narrated theater, their sub-categories below them). A program ("programs") is in its section (classId) and
 * its category (pid); it is also in each sub-category of that category whose name its type ("喜剧/剧情") names.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class TheaterRoutes {

    /** The sections the recommendations are made from: films, series, documentaries. */
    private static final List<String> SECTIONS = Arrays.asList("20", "21", "22");
    /** How many programs a row of the home page or of a section shows. */
    private static final int ROW_SIZE = 6;

    private TheaterRoutes() {
    }

    static void install(StubBackend b) {
        b.route("api/recommended/indexPage", false, call -> indexPage(b));
        b.route("api/recommended/getYouLike", false, call -> StubBackend.page(youLike(b, call.user), call));
        b.route("api/recommended/youLike", false, call -> StubBackend.page(youLike(b, call.user), call));
        b.route("api/recommended/changeBatch", false, call -> changeBatch(b, call));
        b.route("api/program/indexRecommond", false, call -> indexRecommend(b, call));
        b.route("api/classification/classList", false, call -> classList(b, call));
        b.route("api/program/classProgramList", false, call -> classPrograms(b, call));
        b.route("api/program/programDetail", false, call -> detail(b, call));
        b.route("api/program/play", false, call -> play(b, call));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return str(o, key).isEmpty() ? 0 : Integer.parseInt(str(o, key));
    }

    /** The programs of the films, series and documentaries, most played first. */
    private static List<JsonObject> popular(StubBackend b) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.array("programs")) {
            if (SECTIONS.contains(str(e.getAsJsonObject(), "classId"))) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingInt((JsonObject p) -> num(p, "playNum")).reversed());
        return list;
    }

    private static JsonArray array(List<JsonObject> list, int max) {
        JsonArray array = new JsonArray();
        for (int i = 0; i < list.size() && i < max; i++) {
            array.add(list.get(i));
        }
        return array;
    }

    /** HomeRecommendBean: the most played programs (popularList) and those of each section. */
    private static Object indexPage(StubBackend b) {
        JsonObject result = new JsonObject();
        List<JsonObject> popular = popular(b);
        result.add("popularList", array(popular, ROW_SIZE));
        String[] lists = {"filmList", "teleplayList", "documentaryList"};
        for (int i = 0; i < lists.length; i++) {
            List<JsonObject> section = new ArrayList<>();
            for (JsonObject p : popular) {
                if (SECTIONS.get(i).equals(str(p, "classId"))) {
                    section.add(p);
                }
            }
            result.add(lists[i], array(section, ROW_SIZE));
        }
        return result;
    }

    /** Body: type (a section's id), programIds (those shown). List<programItemVoListBean>: the section's other programs. */
    private static Object changeBatch(StubBackend b, StubBackend.Call call) {
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject p : popular(b)) {
            if (str(p, "classId").equals(call.str("type")) && !call.body.getAsJsonArray("programIds").contains(p.get("id"))) {
                others.add(p);
            }
        }
        return array(others, ROW_SIZE);
    }

    /** "猜你喜欢": the programs by play count; those the user has watched come last. */
    private static JsonArray youLike(StubBackend b, JsonObject user) {
        List<JsonObject> list = popular(b);
        if (user != null) {
            list.sort(Comparator.comparing((JsonObject p) -> MediaRoutes.entry(b, "watchHistory", user, "1", str(p, "id"), null) != null));
        }
        return array(list, list.size());
    }

    /** The category with this id, or Refused. */
    private static JsonObject category(StubBackend b, String id) throws StubBackend.Refused {
        JsonObject category = b.find("classes", "id", String.valueOf(id));
        if (category == null) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "分类不存在");
        }
        return category;
    }

    private static List<JsonObject> children(StubBackend b, String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.array("classes")) {
            if (str(e.getAsJsonObject(), "pid").equals(id)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static boolean inCategory(JsonObject program, JsonObject category) {
        String id = str(category, "id");
        String parent = str(category, "pid");
        if (id.equals(str(program, "classId")) || id.equals(str(program, "pid"))) {
            return true;
        }
        return (parent.equals(str(program, "classId")) || parent.equals(str(program, "pid")))
                && Arrays.asList(str(program, "type").split("/")).contains(str(category, "name"));
    }

    private static JsonArray programsOf(StubBackend b, JsonObject category) {
        JsonArray list = new JsonArray();
        for (JsonElement e : b.array("programs")) {
            if (inCategory(e.getAsJsonObject(), category)) {
                list.add(e);
            }
        }
        return list;
    }

    /** Body: id of a section. List<MovieBean>: one row per category below it, with its first programs. */
    private static Object indexRecommend(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        category(b, call.str("id"));
        JsonArray rows = new JsonArray();
        for (JsonObject category : children(b, call.str("id"))) {
            JsonObject row = new JsonObject();
            row.addProperty("classId", str(category, "id"));
            row.addProperty("className", str(category, "name"));
            JsonArray programs = programsOf(b, category);
            JsonArray first = new JsonArray();
            for (int i = 0; i < programs.size() && i < ROW_SIZE; i++) {
                first.add(programs.get(i));
            }
            row.add("programItemVoList", first);
            rows.add(row);
        }
        return rows;
    }

    /** Body: id of a category. List<ClassListBean>: the categories below it. */
    private static Object classList(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        category(b, call.str("id"));
        JsonArray list = new JsonArray();
        for (JsonObject category : children(b, call.str("id"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(category, "id"));
            item.addProperty("name", str(category, "name"));
            list.add(item);
        }
        return list;
    }

    /** Body: id of a category, pageNum, pageSize. ClassProgramBean: one page of its programs. */
    private static Object classPrograms(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        return StubBackend.page(programsOf(b, category(b, call.str("id"))), call);
    }

    /**
     * Body: id [, classId]. The program with its category names, whether the user keeps it among favorites, and
     * the episode and position the user reached last (resourceId, playTime).
     */
    private static Object detail(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        JsonObject detail = MediaRoutes.item(b, "1", call.str("id")).deepCopy();
        JsonObject category = b.find("classes", "id", str(detail, "pid"));
        JsonObject section = b.find("classes", "id", str(detail, "classId"));
        detail.addProperty("className", category == null ? "" : str(category, "name"));
        detail.addProperty("pClassName", section == null ? "" : str(section, "name"));
        detail.addProperty("collection", MediaRoutes.isCollected(b, call.user, "1", call.str("id")));
        JsonObject watched = call.user == null ? null
                : MediaRoutes.entry(b, "watchHistory", call.user, "1", call.str("id"), null);
        if (watched != null) {
            detail.addProperty("resourceId", str(watched, "resourceId"));
            detail.addProperty("playTime", str(watched, "playTime"));
        }
        return detail;
    }

    /** Body: programId, resourceId, videoType 1. Counts one play of the episode and of its program. */
    private static Object play(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        JsonObject program = MediaRoutes.item(b, "1", call.str("programId"));
        JsonObject episode = MediaRoutes.resource(program, call.str("resourceId"));
        if (episode == null) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "视频不存在");
        }
        program.addProperty("playNum", String.valueOf(num(program, "playNum") + 1));
        episode.addProperty("playNum", String.valueOf(num(episode, "playNum") + 1));
        return "播放成功";
    }
}
