package com.selmenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * 替身服务器的 article/*：文章（内容块：1 文字、2 图片、3 视频、4 音频、5 商品即课程）、点赞、评论、标签、分享
 * 点赞的用户记在文章的 favors 里；评论在 articleComments（{id, articleId, userId, content, createdAt}）
 */
class Articles {

    // 文章详情下的相关推荐篇数
    private static final int RECOMMENDATIONS = 3;
    // 评论的字数上限
    private static final int MAX_COMMENT = 500;

    static void register() {
        StubServer.route("article/visit", Articles::visit);
        StubServer.route("article/favor", Articles::favor);
        StubServer.route("article/comment", Articles::comment);
        StubServer.route("article/comments", Articles::comments);
        StubServer.route("article/share", Articles::share);
        StubServer.route("article/tags", req -> StubServer.data.list("articleTags"));
        StubServer.route("article/find_tags_and_load", Articles::findTagsAndLoad);
        StubServer.route("article/find_by_tag", Articles::findByTag);
    }

    /** 看文章：访问数加一，答文章和相关推荐（同标签或同讲师的，访问多的在前） */
    private static Object visit(Req req) {
        JsonObject article = article(req, "id");
        JsonObject user = req.user();
        article.addProperty("visitNum", article.get("visitNum").getAsInt() + 1);
        List<JsonObject> related = StubServer.data.where("articles", a -> a != article
                && (sameTrainer(a, article) || sharesTag(a, article)));
        related.sort(Comparator.comparingInt((JsonObject a) -> -a.get("visitNum").getAsInt()));
        JsonArray recommendations = new JsonArray();
        for (JsonObject a : related.subList(0, Math.min(RECOMMENDATIONS, related.size()))) {
            recommendations.add(view(a, user));
        }
        JsonObject result = new JsonObject();
        result.add("article", view(article, user));
        result.add("recommendations", recommendations);
        return result;
    }

    /** 点赞（cancel=0）或取消点赞（cancel=1） */
    private static Object favor(Req req) {
        JsonArray favors = favors(article(req, "id"));
        JsonElement userId = req.user().get("id");
        favors.remove(userId);
        if (req.getInt("cancel", 0) == 0) {
            favors.add(userId);
        }
        return "success";
    }

    /** 评论文章：content 去掉首尾空白后不能为空 */
    private static Object comment(Req req) {
        JsonObject article = article(req, "articleId");
        String content = req.get("content", "").trim();
        if (content.isEmpty()) {
            throw new StubServer.Fail("请输入评论内容");
        }
        if (content.length() > MAX_COMMENT) {
            throw new StubServer.Fail("评论不能超过" + MAX_COMMENT + "个字");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", StubServer.data.nextId("articleComments"));
        comment.add("articleId", article.get("id"));
        comment.add("userId", req.user().get("id"));
        comment.addProperty("content", content);
        comment.addProperty("createdAt", Data.now());
        StubServer.data.list("articleComments").add(comment);
        return "success";
    }

    /** 文章的评论，新的在前，带上评论的用户（昵称、头像） */
    private static Object comments(Req req) {
        String articleId = article(req, "articleId").get("id").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : comments(articleId)) {
            JsonObject view = Data.copy(comment);
            JsonObject author = StubServer.data.find("users", comment.get("userId").getAsInt());
            JsonObject user = new JsonObject();
            user.add("id", author.get("id"));
            user.add("nick", author.get("nick"));
            user.add("avatar", author.get("avatar"));
            view.add("user", user);
            view.remove("userId");
            view.remove("articleId");
            list.add(0, view);
        }
        return Data.page(list, req, "list");
    }

    /** 分享文章：文章页的地址、标题、第一张图、第一段文字 */
    private static Object share(Req req) {
        JsonObject article = article(req, "id");
        String img = "";
        String desc = "";
        for (JsonElement element : article.getAsJsonArray("components")) {
            JsonObject component = element.getAsJsonObject();
            if (img.isEmpty() && component.get("type").getAsInt() == 2) {
                img = component.getAsJsonObject("image").get("url").getAsString();
            }
            if (desc.isEmpty() && component.get("type").getAsInt() == 1) {
                desc = component.get("text").getAsString().replaceAll("<[^>]*>", "").trim();
            }
        }
        JsonObject share = new JsonObject();
        share.addProperty("url", "https://www.app.example/share/article/" + article.get("id").getAsString());
        share.addProperty("title", article.get("title").getAsString());
        share.addProperty("img", img);
        share.addProperty("desc", desc);
        return share;
    }

    /** 文章列表（“全部”），新的在前，按 marker/limit 分页；带 tagId 时只要这个标签的 */
    private static Object findTagsAndLoad(Req req) {
        String tagId = req.get("tagId", null);
        return Data.page(views(a -> tagId == null || tagged(a, tagId), req.user()), req, "list");
    }

    /** 某个标签下的文章，新的在前 */
    private static Object findByTag(Req req) {
        String tagId = StubServer.data.get("articleTags", req.need("tagId", "请选择标签"), "标签不存在").get("id").getAsString();
        return Data.array(views(a -> tagged(a, tagId), req.user()));
    }

    /** 满足条件的文章的视图，新的在前 */
    private static List<JsonObject> views(Predicate<JsonObject> test, JsonObject user) {
        List<JsonObject> articles = StubServer.data.where("articles", test);
        articles.sort(Comparator.comparing((JsonObject a) -> a.get("createdAt").getAsString()).reversed());
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject article : articles) {
            views.add(view(article, user));
        }
        return views;
    }

    /**
     * 应答里的文章：带上讲师、favored（user 是否点了赞）、评论数；
     * 商品块的 courseId 展开成 product.resource（课程）
     */
    static JsonObject view(JsonObject article, JsonObject user) {
        JsonObject view = Data.copy(article);
        view.add("trainer", Trainers.view(article.get("trainerId").getAsInt(), user));
        view.remove("trainerId");
        view.addProperty("favored", user != null && favors(article).contains(user.get("id")) ? 1 : 0);
        view.addProperty("commentNum", comments(article.get("id").getAsString()).size());
        view.remove("favors");
        for (JsonElement element : view.getAsJsonArray("components")) {
            JsonObject component = element.getAsJsonObject();
            if (component.has("courseId")) {
                JsonObject product = new JsonObject();
                product.add("resource", Courses.view(StubServer.data.get("courses", component.get("courseId").getAsString(),
                        "课程不存在"), user));
                component.add("product", product);
                component.remove("courseId");
            }
        }
        return view;
    }

    /** 请求里的文章，没有这篇时出错 */
    private static JsonObject article(Req req, String name) {
        return StubServer.data.get("articles", req.need(name, "缺少文章"), "文章不存在");
    }

    private static List<JsonObject> comments(String articleId) {
        return StubServer.data.where("articleComments", c -> c.get("articleId").getAsString().equals(articleId));
    }

    private static JsonArray favors(JsonObject article) {
        if (!article.has("favors")) {
            article.add("favors", new JsonArray());
        }
        return article.getAsJsonArray("favors");
    }

    private static boolean sameTrainer(JsonObject a, JsonObject b) {
        return a.get("trainerId").getAsInt() == b.get("trainerId").getAsInt();
    }

    private static boolean sharesTag(JsonObject a, JsonObject b) {
        for (JsonElement tag : a.getAsJsonArray("tagIds")) {
            if (tagged(b, tag.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean tagged(JsonObject article, String tagId) {
        for (JsonElement tag : article.getAsJsonArray("tagIds")) {
            if (tag.getAsString().equals(tagId)) {
                return true;
            }
        }
        return false;
    }
}
