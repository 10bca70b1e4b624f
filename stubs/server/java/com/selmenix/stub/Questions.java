package com.selmenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * 替身服务器的 question/*：学问、提问、偷听
 * 问题的 buyers 是能听回答的用户（提问人和买过的），favors 是点赞的用户；resource 为 null 的问题还没有回答。
 * privacy 1 公开、2 私密（只有提问人看得到）。偷听一个回答花 gainCoin 个奇迹币，提问花 coin 个；币不够时拒绝。
 */
class Questions {

    /** 奇迹币不够时的错误码（应用见到它时显示充值） */
    static final int NOT_ENOUGH_COIN = 1052;

    static void register() {
        StubServer.route("question/find_home", Questions::findHome);
        StubServer.route("question/find_recommended", Questions::findRecommended);
        StubServer.route("question/find_by_trainer", Questions::findByTrainer);
        StubServer.route("question/detail", Questions::detail);
        StubServer.route("question/find_relevant", Questions::findRelevant);
        StubServer.route("question/favor", Questions::favor);
        StubServer.route("question/buy", Questions::buy);
        StubServer.route("question/free_ask_available", Questions::freeAskAvailable);
        StubServer.route("question/save", Questions::save);
        StubServer.route("question/find_my_questions", Questions::findMyQuestions);
        StubServer.route("question/find_bought_questions", Questions::findBoughtQuestions);
    }

    /** 学问首页：问答区的 banner、回答多的讲师、推荐回答的第一页 */
    private static Object findHome(Req req) {
        JsonObject user = req.user();
        List<JsonObject> banners = StubServer.data.where("banners", b -> b.get("place").getAsString().equals("question"));
        banners.sort(Comparator.comparingInt(b -> b.get("priority").getAsInt()));
        List<JsonObject> trainers = new ArrayList<>();
        for (JsonObject trainer : StubServer.data.where("trainers", t -> true)) {
            JsonObject view = Trainers.view(trainer, user);
            if (view.get("answerNum").getAsInt() > 0) {
                trainers.add(view);
            }
        }
        trainers.sort(Comparator.comparingInt((JsonObject t) -> -t.get("answerNum").getAsInt())
                .thenComparingInt(t -> t.get("id").getAsInt()));
        JsonObject home = new JsonObject();
        home.add("banner", Data.array(banners));
        home.add("trainers", Data.array(trainers.subList(0, Math.min(3, trainers.size()))));
        home.add("recommendations", Data.page(recommended(user), req, "list"));
        return home;
    }

    /** 推荐回答的下一页（从学问首页给出的 marker 起） */
    private static Object findRecommended(Req req) {
        return Data.page(recommended(req.user()), req, "list").get("list");
    }

    /** 推荐的回答：公开的已回答问题，听过的人多的在前 */
    private static List<JsonObject> recommended(JsonObject user) {
        List<JsonObject> list = views(q -> answered(q) && q.get("privacy").getAsInt() == 1, user);
        list.sort(Comparator.comparingInt(q -> -q.get("readNum").getAsInt()));
        return list;
    }

    /** 讲师主页的问答：讲师回答过的问题（公开的，和我自己问的），新回答的在前 */
    private static Object findByTrainer(Req req) {
        JsonObject user = req.user();
        int trainerId = req.getInt("trainerId", 0);
        List<JsonObject> list = views(q -> q.get("trainerId").getAsInt() == trainerId && answered(q) && visible(q, user), user);
        list.sort(Comparator.comparing((JsonObject q) -> q.get("replyAt").getAsString()).reversed());
        return Data.page(list, req, "list");
    }

    /** 问题详情 */
    private static Object detail(Req req) {
        JsonObject user = req.user();
        return view(question(req, user), user);
    }

    /** 值得一听：同一讲师的其他回答在前，再是别的回答，听过的人多的在前 */
    private static Object findRelevant(Req req) {
        JsonObject user = req.user();
        JsonObject question = question(req, user);
        List<JsonObject> list = views(q -> answered(q) && q.get("privacy").getAsInt() == 1
                && !q.get("id").equals(question.get("id")), user);
        int trainerId = question.get("trainerId").getAsInt();
        list.sort(Comparator.comparingInt((JsonObject q) -> q.getAsJsonObject("trainer").get("id").getAsInt() == trainerId ? 0 : 1)
                .thenComparingInt(q -> -q.get("readNum").getAsInt()));
        return Data.array(list.subList(0, Math.min(5, list.size())));
    }

    /** 点赞（cancel=0）或取消点赞（cancel=1） */
    private static Object favor(Req req) {
        JsonObject user = req.user();
        JsonObject question = question(req, user);
        JsonArray favors = question.getAsJsonArray("favors");
        boolean had = favors.remove(user.get("id"));
        boolean favor = req.getInt("cancel", 0) == 0;
        if (favor) {
            favors.add(user.get("id"));
        }
        int change = (favor ? 1 : 0) - (had ? 1 : 0);
        question.addProperty("favorNum", Math.max(0, question.get("favorNum").getAsInt() + change));
        return "success";
    }

    /** 偷听：花 gainCoin 个奇迹币买下回答，应答回答的音频；已能听的不再扣币 */
    private static Object buy(Req req) {
        JsonObject user = req.user();
        JsonObject question = question(req, user);
        if (!answered(question)) {
            throw new StubServer.Fail("老师还未回答该问题");
        }
        if (!paid(question, user)) {
            if (!Wallet.take(user, question.get("gainCoin").getAsInt(), 5, "偷听", question.get("content").getAsString())) {
                throw new StubServer.Fail(NOT_ENOUGH_COIN, "奇迹币余额不足，请先充值");
            }
            question.getAsJsonArray("buyers").add(user.get("id"));
            question.addProperty("readNum", question.get("readNum").getAsInt() + 1);
        }
        return question.get("resource");
    }

    /** 能否向这位讲师免费提问一次："1" 还没用过，"0" 已用过 */
    private static Object freeAskAvailable(Req req) {
        JsonObject trainer = StubServer.data.get("trainers", req.need("trainerId", "缺少讲师"), "讲师不存在");
        return freeAskUsed(req.user(), trainer) ? "0" : "1";
    }

    private static boolean freeAskUsed(JsonObject user, JsonObject trainer) {
        return !StubServer.data.where("questions", q -> q.get("userId").equals(user.get("id"))
                && q.get("trainerId").equals(trainer.get("id")) && q.has("freeAsk") && q.get("freeAsk").getAsInt() == 1).isEmpty();
    }

    /** 提问：免费提问一次，或付不低于讲师最低价的奇迹币 */
    private static Object save(Req req) {
        JsonObject user = req.user();
        JsonObject trainer = StubServer.data.get("trainers", req.need("trainerId", "缺少讲师"), "讲师不存在");
        String content = req.need("content", "请输入提问内容").trim();
        if (content.isEmpty()) {
            throw new StubServer.Fail("请输入提问内容");
        }
        int privacy = req.getInt("privacy", 1) == 2 ? 2 : 1;
        int freeAsk = req.getInt("freeAsk", 0) == 1 ? 1 : 0;
        int price = freeAsk == 1 ? 0 : req.getInt("coin", 0);
        if (freeAsk == 1 && freeAskUsed(user, trainer)) {
            throw new StubServer.Fail("免费提问的机会已经用过了");
        }
        if (freeAsk == 0 && price < trainer.getAsJsonObject("settings").get("questionMinCoin").getAsInt()) {
            throw new StubServer.Fail("金额不能低于最低提问金额");
        }
        if (!Wallet.take(user, price, 5, "提问", content)) {
            throw new StubServer.Fail(NOT_ENOUGH_COIN, "奇迹币余额不足，请先充值");
        }
        JsonObject question = new JsonObject();
        question.addProperty("id", String.valueOf(StubServer.data.nextId("questions")));
        question.add("userId", user.get("id"));
        question.add("trainerId", trainer.get("id"));
        question.addProperty("content", content);
        question.addProperty("privacy", privacy);
        question.addProperty("coin", price);
        question.addProperty("gainCoin", 10);
        question.addProperty("freeAsk", freeAsk);
        question.addProperty("favorNum", 0);
        question.addProperty("readNum", 0);
        question.addProperty("createdAt", Data.now());
        question.add("replyAt", null);
        question.add("resource", null);
        JsonArray buyers = new JsonArray();
        buyers.add(user.get("id"));
        question.add("buyers", buyers);
        question.add("favors", new JsonArray());
        StubServer.data.list("questions").add(question);
        return "success";
    }

    /** 我的提问：新问的在前；state 1 待回答、2 已回答，income 为别人偷听给提问人带来的收入（元） */
    private static Object findMyQuestions(Req req) {
        JsonObject user = req.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject question : StubServer.data.where("questions", q -> q.get("userId").equals(user.get("id")))) {
            JsonObject item = view(question, user);
            item.addProperty("state", answered(question) ? 2 : 1);
            item.addProperty("income", (question.getAsJsonArray("buyers").size() - 1) * question.get("gainCoin").getAsInt() / 10);
            list.add(item);
        }
        list.sort(Comparator.comparing((JsonObject q) -> q.get("createdAt").getAsString()).reversed());
        return Data.page(list, req, "list");
    }

    /** 我听过的：买过的别人的回答，新回答的在前 */
    private static Object findBoughtQuestions(Req req) {
        JsonObject user = req.user();
        List<JsonObject> list = views(q -> !q.get("userId").equals(user.get("id")) && answered(q)
                && q.getAsJsonArray("buyers").contains(user.get("id")), user);
        list.sort(Comparator.comparing((JsonObject q) -> q.get("replyAt").getAsString()).reversed());
        return Data.page(list, req, "list");
    }

    /** 请求里 id 指的问题；私密问题只有提问人看得到 */
    private static JsonObject question(Req req, JsonObject user) {
        JsonObject question = StubServer.data.get("questions", req.need("id", "缺少问题"), "问题不存在");
        if (!visible(question, user)) {
            throw new StubServer.Fail("问题不存在");
        }
        return question;
    }

    private static List<JsonObject> views(Predicate<JsonObject> test, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject question : StubServer.data.where("questions", test)) {
            list.add(view(question, user));
        }
        return list;
    }

    private static boolean answered(JsonObject question) {
        return !question.get("resource").isJsonNull();
    }

    private static boolean visible(JsonObject question, JsonObject user) {
        return question.get("privacy").getAsInt() == 1 || user != null && question.get("userId").equals(user.get("id"));
    }

    /** user 能否听这个回答：免费的，或提问人、买过的 */
    private static boolean paid(JsonObject question, JsonObject user) {
        return question.get("gainCoin").getAsInt() == 0
                || user != null && question.getAsJsonArray("buyers").contains(user.get("id"));
    }

    /** 提问的用户：只给昵称和头像 */
    private static JsonObject asker(JsonObject user) {
        JsonObject asker = new JsonObject();
        asker.add("id", user.get("id"));
        asker.add("nick", user.get("nick"));
        asker.add("avatar", user.get("avatar"));
        return asker;
    }

    /** 应答里的问题：带上讲师和提问的用户；paid 为 user 能否听这个回答，不能听时不给音频地址 */
    static JsonObject view(JsonObject question, JsonObject user) {
        JsonObject view = Data.copy(question);
        view.add("trainer", Trainers.view(question.get("trainerId").getAsInt(), user));
        JsonObject asker = StubServer.data.find("users", question.get("userId").getAsInt());
        view.add("user", asker == null ? null : asker(asker));
        boolean paid = paid(question, user);
        view.addProperty("paid", paid ? 1 : 0);
        view.addProperty("favored", user != null && question.getAsJsonArray("favors").contains(user.get("id")) ? 1 : 0);
        if (!paid && answered(question)) {
            view.getAsJsonObject("resource").remove("url");
        }
        view.remove("buyers");
        view.remove("favors");
        return view;
    }
}
