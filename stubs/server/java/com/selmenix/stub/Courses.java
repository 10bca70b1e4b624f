package com.selmenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * 替身服务器的 course/*：课程、章节、听课区、商城、收藏与收听进度
 * 收藏（collections）和收听进度（plays）按用户记在内存里：{userId, rtype, rid, ...}
 */
class Courses {

    static void register() {
        // 听课区
        StubServer.route("course/audio_zone", Courses::audioZone);
        StubServer.route("course/audio_courses", Courses::audioCourses);
        StubServer.route("course/free_audio_courses", Courses::freeAudioCourses);
        // 商城、分类、排序
        StubServer.route("course/recommendations", Courses::recommendations);
        StubServer.route("course/tags", Courses::tags);
        StubServer.route("course/find", Courses::find);
        StubServer.route("course/find_by_tag", Courses::findByTag);
        StubServer.route("course/find_by_trainer", Courses::findByTrainer);
        // 课程详情、学习
        StubServer.route("course/course_product", Courses::courseProduct);
        StubServer.route("course/find_relevant", Courses::findRelevant);
        StubServer.route("course/my_course", Courses::myCourse);
        StubServer.route("course/part", Courses::partDetail);
        StubServer.route("course/share", Courses::share);
        StubServer.route("course/share_part", Courses::sharePart);
        // 收藏、收听进度
        StubServer.route("course/collect", Courses::collect);
        StubServer.route("course/remove_collections", Courses::removeCollections);
        StubServer.route("course/play", Courses::play);
    }

    /** 应答里的课程：带上讲师、章节数；用户未拥有的课程，收费章节不带小节（资源要先购买） */
    static JsonObject view(JsonObject course, JsonObject user) {
        JsonObject view = Data.copy(course);
        view.add("trainer", Trainers.view(course.get("trainerId").getAsInt(), user));
        view.addProperty("chapterNum", course.getAsJsonArray("chapters").size());
        if (!owned(course, user)) {
            for (JsonElement chapter : view.getAsJsonArray("chapters")) {
                if (!"1".equals(chapter.getAsJsonObject().get("free").getAsString())) {
                    chapter.getAsJsonObject().remove("parts");
                }
            }
        }
        return view;
    }

    /** 用户是否已拥有课程：免费课程，或已购买 */
    static boolean owned(JsonObject course, JsonObject user) {
        return course.get("price").getAsDouble() == 0
                || user != null && user.getAsJsonArray("purchases").contains(course.get("id"));
    }

    /** 所有课程里 id 为 partId 的小节，没有时为 null */
    static JsonObject part(String partId) {
        JsonObject[] found = locate(partId);
        return found == null ? null : found[2];
    }

    /** 小节所在的 {课程, 章节, 小节}，没有时为 null */
    static JsonObject[] locate(String partId) {
        for (JsonElement course : StubServer.data.list("courses")) {
            for (JsonElement chapter : course.getAsJsonObject().getAsJsonArray("chapters")) {
                for (JsonElement part : chapter.getAsJsonObject().getAsJsonArray("parts")) {
                    if (part.getAsJsonObject().get("id").getAsString().equals(partId)) {
                        return new JsonObject[]{course.getAsJsonObject(), chapter.getAsJsonObject(), part.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /** 请求里的课程，没有这门课时出错 */
    private static JsonObject course(Req req, String name) {
        return StubServer.data.get("courses", req.need(name, "缺少课程"), "课程不存在");
    }

    private static List<JsonObject> courses(Predicate<JsonObject> test) {
        return StubServer.data.where("courses", test);
    }

    private static boolean audio(JsonObject course) {
        return course.get("ctype").getAsInt() == 2;
    }

    private static boolean free(JsonObject course) {
        return course.get("price").getAsDouble() == 0;
    }

    private static boolean tagged(JsonObject course, String tagId) {
        for (JsonElement tag : course.getAsJsonArray("tagIds")) {
            if (tag.getAsString().equals(tagId)) {
                return true;
            }
        }
        return false;
    }

    /** 排序值：3 热度，2 按时间正序，1 按时间倒序 */
    private static void sort(List<JsonObject> courses, int sort) {
        Comparator<JsonObject> byTime = Comparator.comparing(c -> c.get("createdAt").getAsString());
        if (sort == 3) {
            courses.sort(Comparator.comparingInt((JsonObject c) -> c.get("hit").getAsInt()).reversed());
        } else if (sort == 1) {
            courses.sort(byTime.reversed());
        } else {
            courses.sort(byTime);
        }
    }

    /** 课程的视图列表 */
    private static List<JsonObject> views(List<JsonObject> courses, JsonObject user) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject course : courses) {
            views.add(view(course, user));
        }
        return views;
    }

    /** 某处的轮播图，按 priority */
    private static JsonArray banners(String place) {
        List<JsonObject> banners = StubServer.data.where("banners", b -> place.equals(b.get("place").getAsString()));
        banners.sort(Comparator.comparingInt(b -> b.get("priority").getAsInt()));
        return Data.array(banners);
    }

    /** 免费音频课程，新的在前 */
    private static List<JsonObject> freeAudio() {
        List<JsonObject> list = courses(c -> audio(c) && free(c));
        sort(list, 1);
        return list;
    }

    /** 收费的音频专栏，新的在前 */
    private static List<JsonObject> paidAudio() {
        List<JsonObject> list = courses(c -> audio(c) && !free(c));
        sort(list, 1);
        return list;
    }

    /** 听课区首页：轮播图、最新的免费音频课程（带章节）和收费专栏，各 3 个（“换一批”再换） */
    static Object audioZone(Req req) {
        JsonObject zone = new JsonObject();
        zone.add("banner", banners("listen"));
        zone.add("freeAudioCourses", Data.array(views(first(freeAudio(), 3), req.user())));
        zone.add("audioCourses", Data.array(views(first(paidAudio(), 3), req.user())));
        return zone;
    }

    private static List<JsonObject> first(List<JsonObject> list, int n) {
        return list.subList(0, Math.min(n, list.size()));
    }

    /** 收费音频专栏，分页 */
    static Object audioCourses(Req req) {
        return Data.page(views(paidAudio(), req.user()), req, "list");
    }

    /** 免费音频课程，分页 */
    static Object freeAudioCourses(Req req) {
        return Data.page(views(freeAudio(), req.user()), req, "list");
    }

    /** 商城推荐：轮播图和推荐的课程（热度高的在前） */
    static Object recommendations(Req req) {
        List<JsonObject> list = courses(c -> c.get("recommended").getAsBoolean());
        sort(list, 3);
        JsonObject result = new JsonObject();
        result.add("banner", banners("store"));
        result.add("list", Data.array(views(list, req.user())));
        return result;
    }

    /** 课程分类标签 */
    static Object tags(Req req) {
        return StubServer.data.list("courseTags");
    }

    /** 按类型（ctype）、标签（tagId，空为全部）筛选，按 sort 排序，分页 */
    static Object find(Req req) {
        String ctype = req.get("ctype", "");
        String tagId = req.get("tagId", "");
        List<JsonObject> list = courses(c -> (ctype.isEmpty() || c.get("ctype").getAsString().equals(ctype))
                && (tagId.isEmpty() || tagged(c, tagId)));
        sort(list, req.getInt("sort", 2));
        return Data.page(views(list, req.user()), req, "list");
    }

    /** 某标签下的课程（热度高的在前），分页 */
    static Object findByTag(Req req) {
        String tagId = req.need("tagId", "缺少标签");
        List<JsonObject> list = courses(c -> tagged(c, tagId));
        sort(list, 3);
        return Data.page(views(list, req.user()), req, "list");
    }

    /** 某讲师的课程，新的在前，分页 */
    static Object findByTrainer(Req req) {
        JsonObject trainer = StubServer.data.get("trainers", req.need("trainerId", "缺少讲师"), "讲师不存在");
        List<JsonObject> list = courses(c -> c.get("trainerId").equals(trainer.get("id")));
        sort(list, 1);
        return Data.page(views(list, req.user()), req, "list");
    }

    /** 课程详情：课程（讲师、章节）和是否已购买 */
    static Object courseProduct(Req req) {
        JsonObject course = course(req, "id");
        JsonObject result = new JsonObject();
        result.add("course", view(course, req.user()));
        result.addProperty("purchased", owned(course, req.user()) ? 1 : 0);
        return result;
    }

    /** 相关课程：与课程（或小节所在课程）有相同标签或同一讲师的其他课程，热度高的在前；单节课为推荐的课程 */
    static Object findRelevant(Req req) {
        JsonObject course;
        if (!req.get("courseId", "").isEmpty()) {
            course = course(req, "courseId");
        } else {
            String partId = req.need("partId", "缺少课程");
            JsonObject[] found = locate(partId);
            if (found == null && StubServer.data.find("oparts", partId) != null) {
                // 单节课：推荐的课程
                List<JsonObject> list = courses(c -> c.get("recommended").getAsBoolean());
                sort(list, 3);
                return Data.array(views(first(list, req.getInt("limit", 10)), req.user()));
            }
            if (found == null) {
                throw new StubServer.Fail("课程不存在");
            }
            course = found[0];
        }
        List<JsonObject> list = courses(c -> !c.get("id").equals(course.get("id"))
                && (c.get("trainerId").equals(course.get("trainerId")) || shareTag(c, course)));
        sort(list, 3);
        return Data.array(views(first(list, req.getInt("limit", 10)), req.user()));
    }

    private static boolean shareTag(JsonObject a, JsonObject b) {
        for (JsonElement tag : b.getAsJsonArray("tagIds")) {
            if (tagged(a, tag.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 我的课程（已拥有的课程）：各章节带收听进度（learnings），整体进度，上次学到的小节
     */
    static Object myCourse(Req req) {
        JsonObject course = course(req, "id");
        JsonObject user = req.user();
        if (!owned(course, user)) {
            throw new StubServer.Fail("请先购买课程");
        }
        JsonArray learnings = new JsonArray();
        int total = 0;
        JsonObject lastPlay = null;
        JsonObject lastChapter = null;
        JsonObject lastPart = null;
        for (JsonElement c : course.getAsJsonArray("chapters")) {
            JsonObject chapter = Data.copy(c.getAsJsonObject());
            int sum = 0;
            for (JsonElement p : chapter.getAsJsonArray("parts")) {
                JsonObject play = partPlay(user, p.getAsJsonObject().get("id").getAsString());
                if (play != null) {
                    sum += play.get("scale").getAsInt();
                    if (lastPlay == null || play.get("updatedAt").getAsString().compareTo(lastPlay.get("updatedAt").getAsString()) > 0) {
                        lastPlay = play;
                        lastChapter = chapter;
                        lastPart = p.getAsJsonObject();
                    }
                }
            }
            int parts = chapter.getAsJsonArray("parts").size();
            int progress = parts == 0 ? 0 : sum / parts;
            total += progress;
            chapter.addProperty("progress", progress);
            JsonObject learning = new JsonObject();
            learning.add("chapter", chapter);
            // 1 未解锁 2 未完成 3 已完成；已拥有的课程都已解锁
            learning.addProperty("state", progress >= 100 ? 3 : 2);
            learning.addProperty("unlockIn", -1);
            learning.addProperty("progress", progress);
            learnings.add(learning);
        }
        JsonObject result = new JsonObject();
        result.add("course", view(course, user));
        result.addProperty("progress", learnings.size() == 0 ? 0 : total / learnings.size());
        result.add("learnings", learnings);
        if (lastPart != null) {
            result.add("learningPart", lastPart);
            result.add("learningChapter", lastChapter);
        }
        return result;
    }

    /**
     * 小节详情：资源、是否已收藏、所在章节和课程；收费章节要先购买课程
     */
    static Object partDetail(Req req) {
        JsonObject[] found = locate(req.need("id", "缺少小节"));
        if (found == null) {
            throw new StubServer.Fail("内容不存在");
        }
        JsonObject user = req.user();
        if (!"1".equals(found[1].get("free").getAsString()) && !owned(found[0], user)) {
            throw new StubServer.Fail("请先购买课程");
        }
        JsonObject part = Data.copy(found[2]);
        part.addProperty("collected", findOwn("collections", user, part.get("rtype").getAsInt(), part.get("id").getAsString()) == null ? 0 : 1);
        JsonObject chapter = Data.copy(found[1]);
        chapter.add("course", view(found[0], user));
        part.add("chapter", chapter);
        return part;
    }

    /** 分享课程：课程页的地址、标题、图片、简介 */
    static Object share(Req req) {
        JsonObject course = course(req, "id");
        return shareInfo("course/" + course.get("id").getAsString(), course.get("title").getAsString(),
                course.get("img").getAsString(), course.get("summary").getAsString());
    }

    /** 分享小节 */
    static Object sharePart(Req req) {
        JsonObject[] found = locate(req.need("partId", "缺少小节"));
        if (found == null) {
            throw new StubServer.Fail("内容不存在");
        }
        return shareInfo("part/" + found[2].get("id").getAsString(), found[2].get("title").getAsString(),
                found[0].get("img").getAsString(), found[0].get("title").getAsString());
    }

    private static JsonObject shareInfo(String page, String title, String img, String desc) {
        JsonObject share = new JsonObject();
        share.addProperty("url", "https://www.app.example/share/" + page);
        share.addProperty("title", title);
        share.addProperty("img", img);
        share.addProperty("desc", desc);
        return share;
    }

    /** 用户在 name（collections 收藏、plays 收听进度）里对某资源（rtype, rid）的记录，没有时为 null */
    private static JsonObject findOwn(String name, JsonObject user, int rtype, String rid) {
        for (JsonObject item : StubServer.data.where(name, c -> c.get("userId").equals(user.get("id")))) {
            if (item.get("rtype").getAsInt() == rtype && item.get("rid").getAsString().equals(rid)) {
                return item;
            }
        }
        return null;
    }

    /** 课程的小节或单节课（oparts） */
    private static boolean known(String id) {
        return part(id) != null || StubServer.data.find("oparts", id) != null;
    }

    /** 收藏（cancel=0）或取消收藏（cancel=1）一个资源；rtype 1 视频、2 音频的 rid 为小节或单节课 id */
    static Object collect(Req req) {
        JsonObject user = req.user();
        int rtype = req.getInt("rtype", 0);
        String rid = req.need("rid", "缺少收藏的内容");
        if ((rtype == 1 || rtype == 2) && !known(rid)) {
            throw new StubServer.Fail("内容不存在");
        }
        JsonObject item = findOwn("collections", user, rtype, rid);
        if (req.getInt("cancel", 0) == 1) {
            if (item != null) {
                StubServer.data.list("collections").remove(item);
            }
        } else if (item == null) {
            item = new JsonObject();
            item.addProperty("id", StubServer.data.nextId("collections"));
            item.add("userId", user.get("id"));
            item.addProperty("rtype", rtype);
            item.addProperty("rid", rid);
            item.addProperty("createdAt", Data.now());
            StubServer.data.list("collections").add(item);
        }
        return "ok";
    }

    /** 删除自己的收藏（ids 以逗号分隔），返回删除的个数 */
    static Object removeCollections(Req req) {
        JsonObject user = req.user();
        List<String> ids = new ArrayList<>();
        Collections.addAll(ids, req.need("ids", "请选择要删除的收藏").split(","));
        List<JsonObject> mine = StubServer.data.where("collections", c -> c.get("userId").equals(user.get("id"))
                && ids.contains(c.get("rid").getAsString()));
        for (JsonObject item : mine) {
            StubServer.data.list("collections").remove(item);
        }
        return mine.size();
    }

    /** 用户对某小节（rtype 1 视频、2 音频）的收听进度，没有时为 null */
    private static JsonObject partPlay(JsonObject user, String partId) {
        JsonObject play = findOwn("plays", user, 2, partId);
        return play != null ? play : findOwn("plays", user, 1, partId);
    }

    /** 上报收听进度：rtype（1 视频、2 音频时 rid 为小节 id），rid，progress（秒），scale（百分比） */
    static Object play(Req req) {
        JsonObject user = req.user();
        int rtype = req.getInt("rtype", 0);
        String rid = req.need("rid", "缺少收听的内容");
        if ((rtype == 1 || rtype == 2) && !known(rid)) {
            throw new StubServer.Fail("内容不存在");
        }
        JsonObject play = findOwn("plays", user, rtype, rid);
        if (play == null) {
            play = new JsonObject();
            play.addProperty("id", StubServer.data.nextId("plays"));
            play.add("userId", user.get("id"));
            play.addProperty("rtype", rtype);
            play.addProperty("rid", rid);
            play.addProperty("scale", 0);
            StubServer.data.list("plays").add(play);
        }
        play.addProperty("progress", req.getInt("progress", 0));
        play.addProperty("scale", Math.max(play.get("scale").getAsInt(), Math.min(100, req.getInt("scale", 0))));
        play.addProperty("updatedAt", Data.now());
        return "ok";
    }

    /** 小节所在的课程，没有时为 null（播放历史、我的收藏用） */
    static JsonObject courseOf(String partId) {
        JsonObject[] found = locate(partId);
        return found == null ? null : found[0];
    }
}
