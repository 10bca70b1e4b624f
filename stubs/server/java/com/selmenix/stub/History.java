package com.selmenix.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 替身服务器的播放历史和我的收藏（course/plays、course/remove_plays、course/collections）：
 * 读 Courses 为 course/play、course/collect 按用户记在内存里的收听进度（plays）和收藏（collections）
 * 每条带上所指的资源：rtype 1 视频小节、2 音频小节（rid 为小节 id），11 专属课（rid 为 oparts 里的 id）
 */
class History {

    static void register() {
        StubServer.route("course/plays", History::plays);
        StubServer.route("course/remove_plays", History::removePlays);
        StubServer.route("course/collections", History::collections);
    }

    /** 播放历史：最近播放的在前，分页；每条是 {id, rtype, scale, resource} */
    static Object plays(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject play : mine("plays", "updatedAt", req.user())) {
            JsonObject resource = resource(play);
            if (resource != null) {
                JsonObject item = new JsonObject();
                item.addProperty("id", play.get("id").getAsString());
                item.add("rtype", play.get("rtype"));
                item.add("scale", play.get("scale"));
                item.add("resource", resource);
                list.add(item);
            }
        }
        return Data.page(list, req, "list");
    }

    /** 删除自己的播放记录（ids 以逗号分隔），返回删除的个数 */
    static Object removePlays(Req req) {
        JsonObject user = req.user();
        List<String> ids = Arrays.asList(req.need("ids", "请选择要删除的记录").split(","));
        List<JsonObject> removed = StubServer.data.where("plays", p -> p.get("userId").equals(user.get("id"))
                && ids.contains(p.get("id").getAsString()));
        for (JsonObject play : removed) {
            StubServer.data.list("plays").remove(play);
        }
        return removed.size();
    }

    /** 我的收藏：最近收藏的在前，分页；每条是 {rtype, resource}，resource.id 即收藏的 rid */
    static Object collections(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject collection : mine("collections", "createdAt", req.user())) {
            JsonObject resource = resource(collection);
            if (resource != null) {
                JsonObject item = new JsonObject();
                item.add("rtype", collection.get("rtype"));
                item.add("resource", resource);
                list.add(item);
            }
        }
        return Data.page(list, req, "list");
    }

    /** 用户在集合 name 里的记录，按时间字段 time 新的在前（同一时刻后记下的在前） */
    private static List<JsonObject> mine(String name, String time, JsonObject user) {
        List<JsonObject> list = StubServer.data.where(name, item -> item.get("userId").equals(user.get("id")));
        list.sort(Comparator.comparing((JsonObject item) -> item.get(time).getAsString())
                .thenComparingInt(item -> item.get("id").getAsInt()).reversed());
        return list;
    }

    /**
     * 记录所指的资源：id 为 rid（应用用它打开小节、分享），标题、图片、简介（所在课程的标题）和媒体地址；
     * 资源已不存在时为 null
     */
    private static JsonObject resource(JsonObject record) {
        String rid = record.get("rid").getAsString();
        int rtype = record.get("rtype").getAsInt();
        JsonObject resource;
        if (rtype == 1 || rtype == 2) {
            JsonObject part = Courses.part(rid);
            if (part == null) {
                return null;
            }
            JsonObject course = Courses.courseOf(rid);
            resource = Data.copy(part.getAsJsonObject("resource"));
            resource.add("title", part.get("title"));
            resource.add("img", course.get("img"));
            resource.add("summary", course.get("title"));
        } else if (rtype == 11) {
            JsonObject opart = StubServer.data.find("oparts", rid);
            if (opart == null) {
                return null;
            }
            resource = opart.has("resource") ? Data.copy(opart.getAsJsonObject("resource")) : new JsonObject();
            resource.add("title", opart.get("title"));
            resource.add("img", opart.get("img"));
            resource.add("summary", opart.get("summary"));
        } else {
            return null;
        }
        resource.addProperty("id", rid);
        return resource;
    }
}
