package com.selmenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

/**
 * 替身服务器的数据：stubs/server/data.json 读入内存的各个集合（users、trainers、courses ...），按 id 查找、筛选、分页
 */
class Data {

    private final JsonObject root;

    private Data(JsonObject root) {
        this.root = root;
    }

    static Data load() {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)) {
            return new Data(new JsonParser().parse(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 一个集合，没有时新建一个空的 */
    JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** 集合里满足条件的元素 */
    List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : list(name)) {
            if (test.test(item.getAsJsonObject())) {
                found.add(item.getAsJsonObject());
            }
        }
        return found;
    }

    /** 按 id 查找，没有时为 null */
    JsonObject find(String name, Object id) {
        if (id == null) {
            return null;
        }
        for (JsonElement item : list(name)) {
            if (item.getAsJsonObject().get("id").getAsString().equals(String.valueOf(id))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** 按 id 查找，没有时以 msg 出错 */
    JsonObject get(String name, Object id, String msg) {
        JsonObject item = find(name, id);
        if (item == null) {
            throw new StubServer.Fail(msg);
        }
        return item;
    }

    /** 数据里 url 为 url 的对象（资源、视频），没有时为 null */
    JsonObject withUrl(String url) {
        return withUrl(root, url);
    }

    private static JsonObject withUrl(JsonElement element, String url) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                JsonObject found = withUrl(item, url);
                if (found != null) {
                    return found;
                }
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            JsonElement value = object.get("url");
            if (value != null && value.isJsonPrimitive() && value.getAsString().equals(url)) {
                return object;
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonObject found = withUrl(entry.getValue(), url);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 集合的下一个 id */
    int nextId(String name) {
        int max = 0;
        for (JsonElement item : list(name)) {
            max = Math.max(max, item.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /**
     * 一页：从 marker（上一页给出的位置）起 limit 条，形如 {key:[...], marker, hasMore}
     */
    static JsonObject page(List<? extends JsonElement> items, Req req, String key) {
        int from = Math.max(0, Math.min(req.getInt("marker", 0), items.size()));
        int to = Math.min(items.size(), from + req.getInt("limit", 10));
        JsonArray list = new JsonArray();
        for (JsonElement item : items.subList(from, to)) {
            list.add(item);
        }
        JsonObject page = new JsonObject();
        page.add(key, list);
        page.addProperty("marker", String.valueOf(to));
        page.addProperty("hasMore", to < items.size());
        return page;
    }

    /** 深拷贝，用来在应答里加上关联的对象而不改数据 */
    static JsonObject copy(JsonObject item) {
        return new JsonParser().parse(item.toString()).getAsJsonObject();
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    /** 现在的时间，形如 2024-01-01T10:00:00.000Z */
    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
