package com.selmenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * 替身服务器的我的课堂和课节：我的课程、单独打开的课节（散课 oparts，或课程里的课节）、点赞、章节习题和笔记、
 * 轻松一刻、免费专区、发现
 * 点赞（favors）、提交的习题（savedExercises）和笔记（savedNotes）按用户记在内存里
 */
class Classroom {

    // 免费专区“热门推荐”的条数
    private static final int FREEZONE_HOT = 4;
    // 散课和免费专区课节的类型：1 VR、2 视频、3 音频
    private static final int VR = 1;
    private static final int VIDEO = 2;
    private static final int AUDIO = 3;
    // 单独打开的课节收藏时的 rtype
    private static final int RTYPE_OPART = 11;

    static void register() {
        // 我的课堂
        StubServer.route("course/my_courses", Classroom::myCourses);
        // 单独打开的课节
        StubServer.route("course/opart", Classroom::opart);
        StubServer.route("course/course_of_part", Classroom::courseOfPart);
        StubServer.route("course/favor_part", Classroom::favorPart);
        StubServer.route("course/share_opart", Classroom::shareOpart);
        // 章节习题、笔记
        StubServer.route("course/exercises", Classroom::exercises);
        StubServer.route("course/save_exercises", Classroom::saveExercises);
        StubServer.route("course/notes", Classroom::notes);
        StubServer.route("course/save_notes", Classroom::saveNotes);
        // 轻松一刻、免费专区、发现
        StubServer.route("course/tags_and_oparts", Classroom::tagsAndOparts);
        StubServer.route("course/oparts_by_tag", Classroom::opartsByTag);
        StubServer.route("course/oparts", Classroom::oparts);
        StubServer.route("discovery/freezone", Classroom::freezone);
        StubServer.route("discovery/discovery", Classroom::discovery);
    }

    // ---------------------------------------------------------------- 我的课程

    /**
     * 我的课程（ctype 1 视频、2 音频）：买下或加入的课程（purchases），和学过的免费课程；
     * 带学习进度（与课程页 course/my_course 的算法相同），最近学过的在前，分页
     */
    static Object myCourses(Req req) {
        JsonObject user = req.user();
        String ctype = req.get("ctype", "");
        String tagId = req.get("tagId", "");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject course : StubServer.data.where("courses", c -> ctype.isEmpty() || c.get("ctype").getAsString().equals(ctype))) {
            boolean joined = user.getAsJsonArray("purchases").contains(course.get("id"))
                    || Courses.owned(course, user) && !lastStudy(course, user).isEmpty();
            if (joined && (tagId.isEmpty() || tagged(course, tagId))) {
                mine.add(course);
            }
        }
        mine.sort(Comparator.comparing((JsonObject c) -> lastStudy(c, user)).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject course : mine) {
            JsonObject item = new JsonObject();
            item.add("course", Courses.view(course, user));
            item.addProperty("progress", progress(course, user));
            items.add(item);
        }
        return Data.page(items, req, "list");
    }

    /** 用户在某小节上的收听进度（音频 rtype 2、视频 rtype 1），没有时为 null */
    private static JsonObject played(JsonObject user, JsonElement partId) {
        for (JsonObject play : StubServer.data.where("plays", p -> p.get("userId").equals(user.get("id")))) {
            int rtype = play.get("rtype").getAsInt();
            if ((rtype == 1 || rtype == 2) && play.get("rid").getAsString().equals(partId.getAsString())) {
                return play;
            }
        }
        return null;
    }

    /** 最近一次学这门课的时间，没学过时为 "" */
    private static String lastStudy(JsonObject course, JsonObject user) {
        String last = "";
        for (JsonElement chapter : course.getAsJsonArray("chapters")) {
            for (JsonElement part : chapter.getAsJsonObject().getAsJsonArray("parts")) {
                JsonObject play = played(user, part.getAsJsonObject().get("id"));
                if (play != null && play.get("updatedAt").getAsString().compareTo(last) > 0) {
                    last = play.get("updatedAt").getAsString();
                }
            }
        }
        return last;
    }

    /** 课程的学习进度：各章（小节进度的平均）的平均 */
    private static int progress(JsonObject course, JsonObject user) {
        JsonArray chapters = course.getAsJsonArray("chapters");
        int total = 0;
        for (JsonElement chapter : chapters) {
            JsonArray parts = chapter.getAsJsonObject().getAsJsonArray("parts");
            int sum = 0;
            for (JsonElement part : parts) {
                JsonObject play = played(user, part.getAsJsonObject().get("id"));
                sum += play == null ? 0 : play.get("scale").getAsInt();
            }
            total += parts.size() == 0 ? 0 : sum / parts.size();
        }
        return chapters.size() == 0 ? 0 : total / chapters.size();
    }

    // ---------------------------------------------------------------- 课节

    /** 收费章节要先购买课程 */
    private static void checkOpen(JsonObject course, JsonObject chapter, JsonObject user) {
        if (!"1".equals(chapter.get("free").getAsString()) && !Courses.owned(course, user)) {
            throw new StubServer.Fail("请先购买课程");
        }
    }

    /** 散课，或课程里的小节；都没有时出错 */
    private static JsonObject lesson(String id) {
        JsonObject opart = StubServer.data.find("oparts", id);
        if (opart != null) {
            return opart;
        }
        JsonObject[] found = Courses.locate(id);
        if (found == null) {
            throw new StubServer.Fail("内容不存在");
        }
        return found[2];
    }

    /**
     * 单独打开的课节（横幅、轻松一刻、免费专区）：散课，或课程里的小节（收费章节要先购买）；
     * 带是否已收藏，散课的观看数加一
     */
    static Object opart(Req req) {
        String id = req.need("id", "缺少课节");
        JsonObject user = req.user();
        JsonObject lesson = StubServer.data.find("oparts", id);
        if (lesson != null) {
            lesson.addProperty("visitNum", lesson.get("visitNum").getAsInt() + 1);
        } else {
            JsonObject[] found = Courses.locate(id);
            if (found == null) {
                throw new StubServer.Fail("内容不存在");
            }
            checkOpen(found[0], found[1], user);
            lesson = found[2];
        }
        JsonObject view = Data.copy(lesson);
        view.addProperty("collected", StubServer.data.where("collections", c -> c.get("userId").equals(user.get("id"))
                && c.get("rtype").getAsInt() == RTYPE_OPART && c.get("rid").getAsString().equals(id)).isEmpty() ? 0 : 1);
        return view;
    }

    /** 小节所在的课程（带讲师） */
    static Object courseOfPart(Req req) {
        JsonObject[] found = Courses.locate(req.need("partId", "缺少课节"));
        if (found == null) {
            throw new StubServer.Fail("内容不存在");
        }
        return Courses.view(found[0], req.user());
    }

    /** 给课节点赞（cancel=0）或取消点赞（cancel=1） */
    static Object favorPart(Req req) {
        String id = lesson(req.need("partId", "缺少课节")).get("id").getAsString();
        JsonObject user = req.user();
        JsonArray favors = StubServer.data.list("favors");
        List<JsonObject> mine = StubServer.data.where("favors", f -> f.get("userId").equals(user.get("id"))
                && f.get("rid").getAsString().equals(id));
        if (req.getInt("cancel", 0) == 1) {
            for (JsonObject favor : mine) {
                favors.remove(favor);
            }
        } else if (mine.isEmpty()) {
            JsonObject favor = new JsonObject();
            favor.addProperty("id", StubServer.data.nextId("favors"));
            favor.add("userId", user.get("id"));
            favor.addProperty("rid", id);
            favor.addProperty("createdAt", Data.now());
            favors.add(favor);
        }
        return "ok";
    }

    /** 分享单独打开的课节 */
    static Object shareOpart(Req req) {
        JsonObject lesson = lesson(req.need("id", "缺少课节"));
        JsonObject share = new JsonObject();
        share.addProperty("url", "https://www.app.example/share/opart/" + lesson.get("id").getAsString());
        share.add("title", lesson.get("title"));
        share.addProperty("img", lesson.has("img") ? lesson.get("img").getAsString() : "");
        share.addProperty("desc", lesson.has("summary") ? lesson.get("summary").getAsString() : lesson.get("title").getAsString());
        return share;
    }

    // ---------------------------------------------------------------- 章节习题、笔记

    /** 请求里的章节 {课程, 章节}；没有时出错，收费章节要先购买课程 */
    private static JsonObject[] chapter(Req req) {
        String chapterId = req.need("chapterId", "缺少章节");
        for (JsonElement course : StubServer.data.list("courses")) {
            for (JsonElement chapter : course.getAsJsonObject().getAsJsonArray("chapters")) {
                if (chapter.getAsJsonObject().get("id").getAsString().equals(chapterId)) {
                    checkOpen(course.getAsJsonObject(), chapter.getAsJsonObject(), req.user());
                    return new JsonObject[]{course.getAsJsonObject(), chapter.getAsJsonObject()};
                }
            }
        }
        throw new StubServer.Fail("章节不存在");
    }

    /** 用户提交过的某章的题目和回答，没有时为 null */
    private static JsonObject saved(String collection, JsonObject user, JsonObject chapter) {
        for (JsonObject item : StubServer.data.where(collection, s -> s.get("userId").equals(user.get("id")))) {
            if (item.get("chapterId").equals(chapter.get("id"))) {
                return item;
            }
        }
        return null;
    }

    private static boolean sameQuestion(JsonObject a, JsonObject b) {
        return String.valueOf(a.get("head")).equals(String.valueOf(b.get("head")))
                && String.valueOf(a.get("line")).equals(String.valueOf(b.get("line")));
    }

    /** 章节的题目（field：exercises 或 notes），带上用户提交过的回答（answer） */
    private static Object questions(Req req, String field, String collection) {
        JsonObject chapter = chapter(req)[1];
        JsonArray result = new JsonArray();
        if (!chapter.has(field)) {
            return result;
        }
        JsonObject saved = saved(collection, req.user(), chapter);
        for (JsonElement q : chapter.getAsJsonArray(field)) {
            JsonObject question = Data.copy(q.getAsJsonObject());
            if (saved != null) {
                for (JsonElement a : saved.getAsJsonArray("items")) {
                    if (sameQuestion(question, a.getAsJsonObject()) && a.getAsJsonObject().has("answer")) {
                        question.add("answer", a.getAsJsonObject().get("answer"));
                    }
                }
            }
            result.add(question);
        }
        return result;
    }

    /**
     * 提交章节的回答：items 为 [{head, line, answer}]，只收本章的题目，不能全是空的；
     * 记下（覆盖上一次），再取题目时带上
     */
    private static Object save(Req req, String field, String collection, String empty) {
        JsonObject[] found = chapter(req);
        JsonObject chapter = found[1];
        String partId = req.need("partId", "缺少课节");
        JsonObject[] part = Courses.locate(partId);
        if (part == null || part[1] != chapter) {
            throw new StubServer.Fail("内容不存在");
        }
        JsonArray items;
        try {
            items = new JsonParser().parse(req.need("items", empty)).getAsJsonArray();
        } catch (JsonSyntaxException | IllegalStateException e) {
            throw new StubServer.Fail("提交的内容有误");
        }
        boolean answered = false;
        for (JsonElement a : items) {
            JsonObject answer = a.getAsJsonObject();
            boolean known = false;
            for (JsonElement q : chapter.has(field) ? chapter.getAsJsonArray(field) : new JsonArray()) {
                known |= sameQuestion(q.getAsJsonObject(), answer);
            }
            if (!known) {
                throw new StubServer.Fail("题目不属于本章");
            }
            JsonElement text = answer.get("answer");
            answered |= text != null && !text.isJsonNull() && !text.getAsString().trim().isEmpty();
        }
        if (!answered) {
            throw new StubServer.Fail(empty);
        }
        JsonObject user = req.user();
        JsonObject record = saved(collection, user, chapter);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("id", StubServer.data.nextId(collection));
            record.add("userId", user.get("id"));
            record.add("chapterId", chapter.get("id"));
            StubServer.data.list(collection).add(record);
        }
        record.addProperty("partId", partId);
        record.add("items", items);
        record.addProperty("updatedAt", Data.now());
        return "ok";
    }

    /** 章节习题 */
    static Object exercises(Req req) {
        return questions(req, "exercises", "savedExercises");
    }

    static Object saveExercises(Req req) {
        return save(req, "exercises", "savedExercises", "请填写答案");
    }

    /** 章节笔记 */
    static Object notes(Req req) {
        return questions(req, "notes", "savedNotes");
    }

    static Object saveNotes(Req req) {
        return save(req, "notes", "savedNotes", "请填写笔记");
    }

    // ---------------------------------------------------------------- 轻松一刻、免费专区、发现

    /** 散课，新的在前 */
    private static List<JsonObject> opartList(Predicate<JsonObject> test) {
        List<JsonObject> list = StubServer.data.where("oparts", test);
        list.sort(Comparator.comparing((JsonObject o) -> o.get("createdAt").getAsString()).reversed());
        return list;
    }

    /** 课程或散课是否有某标签 */
    private static boolean tagged(JsonObject item, String tagId) {
        for (JsonElement tag : item.getAsJsonArray("tagIds")) {
            if (tag.getAsString().equals(tagId)) {
                return true;
            }
        }
        return false;
    }

    /** 轻松一刻：散课的标签，和第一个标签下的散课（limit 条） */
    static Object tagsAndOparts(Req req) {
        JsonArray tags = StubServer.data.list("opartTags");
        JsonObject result = new JsonObject();
        result.add("tags", tags);
        String first = tags.size() == 0 ? "" : tags.get(0).getAsJsonObject().get("id").getAsString();
        result.add("oparts", Data.page(opartList(o -> tagged(o, first)), req, "list"));
        return result;
    }

    /** 某标签下的散课，分页 */
    static Object opartsByTag(Req req) {
        JsonObject tag = StubServer.data.get("opartTags", req.need("tagId", "缺少标签"), "标签不存在");
        String tagId = tag.get("id").getAsString();
        return Data.page(opartList(o -> tagged(o, tagId)), req, "list");
    }

    /** 某类（type：1 VR、2 视频；0 为全部）的散课，分页 */
    static Object oparts(Req req) {
        int type = req.getInt("type", 0);
        return Data.page(opartList(o -> type == 0 || o.get("rtype").getAsInt() == type), req, "list");
    }

    /** 免费专区里的一节：散课带上价格（coin，免费为 0） */
    private static JsonArray free(List<JsonObject> oparts) {
        JsonArray array = new JsonArray();
        for (JsonObject opart : oparts) {
            JsonObject view = Data.copy(opart);
            view.addProperty("coin", 0);
            array.add(view);
        }
        return array;
    }

    /** 免费的音频课程（新的在前）各自的第一节，像散课一样：类型为音频，简介是课程名 */
    private static JsonArray freeAudio() {
        List<JsonObject> courses = StubServer.data.where("courses", c -> c.get("ctype").getAsInt() == 2
                && c.get("price").getAsDouble() == 0 && c.getAsJsonArray("chapters").size() > 0);
        courses.sort(Comparator.comparing((JsonObject c) -> c.get("createdAt").getAsString()).reversed());
        JsonArray array = new JsonArray();
        for (JsonObject course : courses) {
            JsonArray parts = course.getAsJsonArray("chapters").get(0).getAsJsonObject().getAsJsonArray("parts");
            if (parts.size() > 0) {
                JsonObject view = Data.copy(parts.get(0).getAsJsonObject());
                view.add("img", course.get("img"));
                view.add("summary", course.get("title"));
                view.addProperty("rtype", AUDIO);
                view.addProperty("coin", 0);
                array.add(view);
            }
        }
        return array;
    }

    /** 免费专区：轮播图、热门推荐（看的人多的散课在前），VR、视频散课，免费音频课程的课节 */
    static Object freezone(Req req) {
        List<JsonObject> banners = StubServer.data.where("banners", b -> "freezone".equals(b.get("place").getAsString()));
        banners.sort(Comparator.comparingInt(b -> b.get("priority").getAsInt()));
        List<JsonObject> hot = StubServer.data.where("oparts", o -> true);
        hot.sort(Comparator.comparingInt((JsonObject o) -> o.get("visitNum").getAsInt()).reversed());
        JsonObject zone = new JsonObject();
        zone.add("banner", Data.array(banners));
        zone.add("recommendations", free(hot.subList(0, Math.min(FREEZONE_HOT, hot.size()))));
        zone.add("vrRecommendations", free(opartList(o -> o.get("rtype").getAsInt() == VR)));
        zone.add("videoRecommendations", free(opartList(o -> o.get("rtype").getAsInt() == VIDEO)));
        zone.add("audioRecommendations", freeAudio());
        return zone;
    }

    /** 发现：文章（带讲师），新的在前 */
    static Object discovery(Req req) {
        JsonObject user = req.user();
        List<JsonObject> articles = StubServer.data.where("articles", a -> true);
        articles.sort(Comparator.comparing((JsonObject a) -> a.get("createdAt").getAsString()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject article : articles) {
            JsonObject view = Data.copy(article);
            view.add("trainer", Trainers.view(article.get("trainerId").getAsInt(), user));
            list.add(view);
        }
        JsonObject result = new JsonObject();
        result.add("articles", list);
        return result;
    }
}
