/*
 * Part of the stub backend (see StubBackend): the paths of the service (courses, rehabilitation, jobs, legal aid, organisations, provinces and cities) jobs.
 * Seed data (seed-service.json): "courses" (lessons in videoResourceVoList), "recoveries", "jobs", "organisations"
 * (with lat/lng and the cityId they are in), "provinces" and "cities" (each with its provinceId). Kept per user:
 * "enrollments" ({userId, jobId, time}) and "legalAids" ({id, userId, content, audioUrl, time, createTime}); a
 * recorded legal-aid request's audio is served at legal/{id}.wav.
 */
package backend;

import static backend.StubBackend.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ServiceRoutes {

    private ServiceRoutes() {
    }

    static void install(StubBackend b) {
        b.route("api/trainVideo/trainList", false, call -> StubBackend.page(listed(b, "courses", "name", call), call));
        b.route("api/trainVideo/programDetail", false, call -> courseDetail(b, call));
        b.route("api/trainVideo/play", false, call -> play(b, call));
        b.route("api/recover/trainList", false, call -> StubBackend.page(listed(b, "recoveries", "name", call), call));
        b.route("api/recover/play", false, call -> play(b, call));
        b.route("api/job/jobList", false, call -> StubBackend.page(listed(b, "jobs", "title", call), call));
        b.route("api/job/my/enroll", true, call -> enroll(b, call));
        b.route("api/job/my/myEnroll", true, call -> StubBackend.page(myEnrollments(b, call), call));
        b.route("api/legal_aid/sendAidFile", true, call -> sendAid(b, call));
        b.route("api/legal_aid/list", true, call -> StubBackend.page(legalAids(b, call.user), call));
        b.route("api/publish_org/index", false, call -> organisations(b, call));
        b.route("api/publish_org/city", false, call -> organisationCities(b));
        b.route("api/classification/searchProvince", false, call -> b.array("provinces"));
        b.route("api/classification/searchCity", false, call -> cities(b, call));
    }

    /**
     * Body: pageNum, pageSize [, keyWord]. The items of a list whose name field holds keyWord, as the user sees them:
     * courses without their lessons, rehabilitation videos with isLike and the playTime reached, jobs with isEnroll.
     */
    private static JsonArray listed(StubBackend b, String items, String nameField, StubBackend.Call call) {
        String keyWord = call.str("keyWord");
        JsonArray out = new JsonArray();
        for (JsonElement e : b.array(items)) {
            JsonObject item = e.getAsJsonObject();
            if (keyWord != null && !keyWord.isEmpty() && !string(item, nameField).contains(keyWord)) {
                continue;
            }
            out.add(seenBy(b, items, item.deepCopy(), call.user));
        }
        return out;
    }

    /** The user's state on a copy of a listed item. */
    private static JsonObject seenBy(StubBackend b, String items, JsonObject copy, JsonObject user) {
        String id = copy.get("id").getAsString();
        if (items.equals("courses")) {
            copy.remove("videoResourceVoList");
        } else if (items.equals("recoveries")) {
            boolean liked = user != null && MediaRoutes.entry(b, "likes", user, "3", id, null) != null;
            copy.addProperty("isLike", liked ? "1" : "0");
            JsonObject seen = user == null ? null : MediaRoutes.entry(b, "watchHistory", user, "3", id, null);
            if (seen != null) {
                copy.addProperty("playTime", seen.get("playTime").getAsString());
            }
        } else if (items.equals("jobs")) {
            copy.addProperty("isEnroll", user != null && enrollment(b, user, id) != null ? "1" : "0");
        }
        return copy;
    }

    /** Body: id. A course with its lessons, whether the user has it among favorites, and the lesson and time reached. */
    private static Object courseDetail(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        JsonObject course = MediaRoutes.item(b, "2", call.str("id")).deepCopy();
        course.addProperty("collection", MediaRoutes.isCollected(b, call.user, "2", call.str("id")));
        JsonObject seen = call.user == null ? null : MediaRoutes.entry(b, "watchHistory", call.user, "2", call.str("id"), null);
        if (seen != null) {
            course.addProperty("resourceId", string(seen, "resourceId"));
            course.addProperty("playTime", string(seen, "playTime"));
        }
        return course;
    }

    /** Body: programId [, resourceId], videoType ("2" a lesson, "3" a rehabilitation video). Counts one play. */
    private static Object play(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        JsonObject item = MediaRoutes.item(b, call.str("videoType"), call.str("programId"));
        List<JsonObject> counted = new ArrayList<>();
        counted.add(item);
        if (call.str("resourceId") != null) {
            JsonObject lesson = MediaRoutes.resource(item, call.str("resourceId"));
            if (lesson == null) {
                throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "视频不存在");
            }
            counted.add(lesson);
        }
        for (JsonObject o : counted) {
            int plays = o.has("playNum") ? o.get("playNum").getAsInt() : 0;
            o.addProperty("playNum", String.valueOf(plays + 1));
        }
        return "播放成功";
    }

    private static JsonObject enrollment(StubBackend b, JsonObject user, String jobId) {
        for (JsonElement e : b.array("enrollments")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsString().equals(user.get("id").getAsString()) && o.get("jobId").getAsString().equals(jobId)) {
                return o;
            }
        }
        return null;
    }

    /** The job's page (Constants.H5.WORK_DETAILS_URL): its title, company, salary range and description; null (404) for no job. */
    static byte[] jobPage(JsonObject job) {
        return job == null ? null : ("<html><head><meta charset=\"utf-8\"><title>" + string(job, "title") + "</title></head><body><h1>"
                + string(job, "title") + "</h1><p>" + string(job, "company") + "</p><p>" + string(job, "minSalary") + "-"
                + string(job, "maxSalary") + "元/月</p><p>" + string(job, "description") + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    /** Body: jobId. Enrolls the user for an interview, once per job. */
    private static Object enroll(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        String jobId = call.str("jobId");
        if (jobId == null || b.find("jobs", "id", jobId) == null) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "职位不存在");
        }
        if (enrollment(b, call.user, jobId) != null) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "您已报名该职位，请等待联系");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", call.user.get("id").getAsString());
        o.addProperty("jobId", jobId);
        o.addProperty("time", System.currentTimeMillis());
        b.array("enrollments").add(o);
        return "报名成功";
    }

    /** The jobs the user enrolled for, the newest enrollment first. */
    private static JsonArray myEnrollments(StubBackend b, StubBackend.Call call) {
        JsonArray out = new JsonArray();
        JsonArray all = b.array("enrollments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (o.get("userId").getAsString().equals(call.user.get("id").getAsString())) {
                out.add(seenBy(b, "jobs", b.find("jobs", "id", o.get("jobId").getAsString()).deepCopy(), call.user));
            }
        }
        return out;
    }

    /**
     * Form: content; or multipart: audio (the recording), content, time (seconds). Keeps the request; a recording
     * is served at legal/{id}.wav.
     */
    private static Object sendAid(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        String content = call.str("content");
        if (content == null || content.trim().isEmpty()) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "请输入内容");
        }
        JsonArray all = b.array("legalAids");
        String id = String.valueOf(all.size() + 1);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("userId", call.user.get("id").getAsString());
        o.addProperty("content", content);
        Multipart.Part audio = call.parts.get("audio");
        if (audio != null) {
            if (audio.content.length == 0) {
                throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "录音文件为空");
            }
            b.putFile("legal/" + id + ".wav", audio.content);
            o.addProperty("audioUrl", b.getRootUrl() + "legal/" + id + ".wav");
            o.addProperty("time", call.str("time"));
        }
        o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        all.add(o);
        return "提交成功";
    }

    /** The user's legal-aid requests, the newest first. */
    private static JsonArray legalAids(StubBackend b, JsonObject user) {
        JsonArray out = new JsonArray();
        JsonArray all = b.array("legalAids");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (o.get("userId").getAsString().equals(user.get("id").getAsString())) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * Body: keyWord, cityId, lat, lng. The organisations in the city (all when no cityId) whose name holds keyWord,
     * each with its distance in km from lat/lng, the nearest first.
     */
    private static Object organisations(StubBackend b, StubBackend.Call call) {
        String keyWord = call.str("keyWord");
        String cityId = call.str("cityId");
        double lat = call.str("lat") == null ? 0 : Double.parseDouble(call.str("lat"));
        double lng = call.str("lng") == null ? 0 : Double.parseDouble(call.str("lng"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.array("organisations")) {
            JsonObject org = e.getAsJsonObject();
            if ((cityId == null || cityId.isEmpty() || cityId.equals(string(org, "cityId")))
                    && (keyWord == null || keyWord.isEmpty() || string(org, "name").contains(keyWord))) {
                JsonObject copy = org.deepCopy();
                copy.addProperty("distance", String.valueOf(km(lat, lng, org.get("lat").getAsDouble(), org.get("lng").getAsDouble())));
                found.add(copy);
            }
        }
        found.sort((x, y) -> Double.compare(x.get("distance").getAsDouble(), y.get("distance").getAsDouble()));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The cities that have organisations. */
    private static Object organisationCities(StubBackend b) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.array("cities")) {
            String cityId = e.getAsJsonObject().get("cityId").getAsString();
            if (b.find("organisations", "cityId", cityId) != null) {
                out.add(e);
            }
        }
        return out;
    }

    /** Query: provinceId. The province's cities. */
    private static Object cities(StubBackend b, StubBackend.Call call) throws StubBackend.Refused {
        String provinceId = call.str("provinceId");
        if (provinceId == null || b.find("provinces", "cityId", provinceId) == null) {
            throw new StubBackend.Refused(StubBackend.CODE_REFUSED, "省份不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : b.array("cities")) {
            if (provinceId.equals(e.getAsJsonObject().get("provinceId").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }
}
