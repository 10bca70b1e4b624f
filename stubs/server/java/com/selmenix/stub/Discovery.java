package com.selmenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * 替身服务器的 discovery/*：首页、搜索；还有首页的两个“换一换”（免费轻听、学问）
 */
class Discovery {

    // 首页各栏目的条数
    private static final int HOME_TRAINERS = 8;
    private static final int HOME_FREE_AUDIO = 4;
    private static final int HOME_LATEST = 3;
    private static final int HOME_QUESTIONS = 3;
    private static final int HOME_LIVES = 3;
    private static final int HOME_RELAX = 4;
    // 全部搜索里每一类的条数，其余由“查看更多”分页查看
    private static final int SEARCH_ALL_LIMIT = 3;
    // 搜索的类型，按全部搜索里的先后
    private static final String[] TYPES = {"course", "trainer", "question", "article"};

    private static final Random random = new Random();

    static void register() {
        StubServer.route("discovery/home", Discovery::home);
        StubServer.route("course/random_free_audio_courses", Discovery::randomFreeAudioCourses);
        StubServer.route("question/random_recommendations", Discovery::randomQuestions);
        StubServer.route("discovery/search_all", Discovery::searchAll);
        StubServer.route("discovery/search", Discovery::search);
    }

    /** 首页：由各集合拼成 */
    private static Object home(Req req) {
        JsonObject user = req.user();
        JsonObject home = new JsonObject();
        home.add("banner", banners("home"));
        home.add("banner2", banners("home2"));
        home.add("banner4", banners("home4"));
        List<JsonObject> trainers = StubServer.data.where("trainers", t -> true);
        home.add("trainers", views(first(trainers, HOME_TRAINERS), t -> Trainers.view(t, user)));
        home.add("freeAudioCourses", views(pick(freeAudioCourses(), HOME_FREE_AUDIO), c -> Courses.view(c, user)));
        List<JsonObject> latest = StubServer.data.where("courses", c -> true);
        latest.sort(by("createdAt").reversed());
        home.add("latestCourses", views(first(latest, HOME_LATEST), c -> Courses.view(c, user)));
        List<JsonObject> questions = publicAnswers();
        questions.sort(by("replyAt").reversed());
        home.add("questions", views(first(questions, HOME_QUESTIONS), q -> Questions.view(q, user)));
        List<JsonObject> lives = StubServer.data.where("lives", l -> true);
        lives.sort(by("startAt").reversed());
        home.add("lives", views(first(lives, HOME_LIVES), l -> Lives.view(l, user)));
        // 轻松一刻：看的人多的单节课
        List<JsonObject> relax = StubServer.data.where("oparts", o -> true);
        relax.sort(Comparator.comparingInt((JsonObject o) -> -o.get("visitNum").getAsInt()));
        home.add("freeVideos", Data.array(first(relax, HOME_RELAX)));
        return home;
    }

    /** 免费轻听换一换：随机 limit 门免费音频课程 */
    private static Object randomFreeAudioCourses(Req req) {
        JsonObject user = req.user();
        return views(pick(freeAudioCourses(), req.getInt("limit", HOME_FREE_AUDIO)), c -> Courses.view(c, user));
    }

    /** 学问换一换：随机 limit 个已回答的公开问题 */
    private static Object randomQuestions(Req req) {
        JsonObject user = req.user();
        return views(pick(publicAnswers(), req.getInt("limit", HOME_QUESTIONS)), q -> Questions.view(q, user));
    }

    /**
     * 全部搜索：q 在课程、老师、学问、文章里找，每类一组 {type, data:{list}}，只列有结果的类；
     * 都没有结果时给一组推荐课程 {type:"course", recommendations}
     */
    private static Object searchAll(Req req) {
        String q = words(req);
        JsonObject user = req.user();
        JsonArray groups = new JsonArray();
        for (String type : TYPES) {
            List<JsonObject> found = found(type, q, user);
            if (!found.isEmpty()) {
                JsonObject data = new JsonObject();
                data.add("list", Data.array(first(found, SEARCH_ALL_LIMIT)));
                JsonObject group = new JsonObject();
                group.addProperty("type", type);
                group.add("data", data);
                groups.add(group);
            }
        }
        if (groups.size() == 0) {
            List<JsonObject> recommended = StubServer.data.where("courses", c -> c.get("recommended").getAsBoolean());
            JsonObject group = new JsonObject();
            group.addProperty("type", "course");
            group.add("recommendations", views(recommended, c -> searchItem("course", c, user)));
            groups.add(group);
        }
        return groups;
    }

    /** 某一类的搜索结果：q、type，按 marker/limit 分页，形如 [{type, data:{list, marker, hasMore}}] */
    private static Object search(Req req) {
        String q = words(req);
        String type = req.need("type", "请选择搜索类型");
        if (!Arrays.asList(TYPES).contains(type)) {
            throw new StubServer.Fail("不支持的搜索类型");
        }
        JsonObject group = new JsonObject();
        group.addProperty("type", type);
        group.add("data", Data.page(found(type, q, req.user()), req, "list"));
        JsonArray groups = new JsonArray();
        groups.add(group);
        return groups;
    }

    /** 一类里含有 q 的条目（课程的标题和简介、老师的名字和头衔、已回答的公开学问的内容、文章的标题），已转成搜索结果的样子 */
    private static List<JsonObject> found(String type, String q, JsonObject user) {
        String[] fields;
        String collection;
        switch (type) {
            case "course":
                collection = "courses";
                fields = new String[]{"title", "summary"};
                break;
            case "trainer":
                collection = "trainers";
                fields = new String[]{"name", "title"};
                break;
            case "question":
                collection = "questions";
                fields = new String[]{"content"};
                break;
            default:
                collection = "articles";
                fields = new String[]{"title"};
                break;
        }
        String word = q.toLowerCase();
        Predicate<JsonObject> test = contains(fields, word);
        if (type.equals("question")) {
            test = test.and(Discovery::publicAnswer);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : StubServer.data.where(collection, test)) {
            found.add(searchItem(type, item, user));
        }
        return found;
    }

    /** 搜索词 q，去掉首尾空白后不能为空 */
    private static String words(Req req) {
        String q = req.get("q", "").trim();
        if (q.isEmpty()) {
            throw new StubServer.Fail("请输入搜索内容");
        }
        return q;
    }

    private static Predicate<JsonObject> contains(String[] fields, String word) {
        return item -> {
            for (String field : fields) {
                JsonElement value = item.get(field);
                if (value != null && !value.isJsonNull() && value.getAsString().toLowerCase().contains(word)) {
                    return true;
                }
            }
            return false;
        };
    }

    /** 搜索结果的一条：课程带 cType，老师带上自己（粉丝、课程、回答数从 trainer 里读），文章带上讲师 */
    private static JsonObject searchItem(String type, JsonObject item, JsonObject user) {
        JsonObject view;
        switch (type) {
            case "course":
                view = Courses.view(item, user);
                view.addProperty("cType", item.get("ctype").getAsInt());
                break;
            case "trainer":
                view = Trainers.view(item, user);
                view.add("trainer", Trainers.view(item, user));
                break;
            case "question":
                view = Questions.view(item, user);
                break;
            default:
                view = Data.copy(item);
                view.add("trainer", Trainers.view(item.get("trainerId").getAsInt(), user));
                break;
        }
        return view;
    }

    /** 某个位置的轮播/推广图，按 priority 排 */
    private static JsonArray banners(String place) {
        List<JsonObject> banners = StubServer.data.where("banners", b -> place.equals(b.get("place").getAsString()));
        banners.sort(Comparator.comparingInt(b -> b.get("priority").getAsInt()));
        return Data.array(banners);
    }

    /** 免费的音频课程 */
    private static List<JsonObject> freeAudioCourses() {
        return StubServer.data.where("courses", c -> c.get("ctype").getAsInt() == 2 && c.get("price").getAsDouble() == 0);
    }

    /** 已回答（有回答语音）的公开问题 */
    private static List<JsonObject> publicAnswers() {
        return StubServer.data.where("questions", Discovery::publicAnswer);
    }

    private static boolean publicAnswer(JsonObject question) {
        return question.get("resource") != null && !question.get("resource").isJsonNull()
                && question.get("privacy").getAsInt() == 1;
    }

    /** 随机取 limit 个 */
    private static List<JsonObject> pick(List<JsonObject> items, int limit) {
        List<JsonObject> shuffled = new ArrayList<>(items);
        Collections.shuffle(shuffled, random);
        return first(shuffled, limit);
    }

    private static List<JsonObject> first(List<JsonObject> items, int limit) {
        return items.subList(0, Math.max(0, Math.min(limit, items.size())));
    }

    /** 按时间字段排（形如 2024-01-01T10:00:00.000Z，字符串即可比较；没有的排最前） */
    private static Comparator<JsonObject> by(String field) {
        return Comparator.comparing(item -> item.get(field) == null || item.get(field).isJsonNull() ? "" : item.get(field).getAsString());
    }

    private static JsonArray views(List<JsonObject> items, Function<JsonObject, JsonObject> view) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(view.apply(item));
        }
        return array;
    }
}
