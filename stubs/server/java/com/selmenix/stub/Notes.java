package com.selmenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 替身服务器的笔记本（note/*）：每个用户的笔记本文件夹（noteFolders）和拍照笔记（notes，图片先传到本服务器的 OSS 地址，
 * 见 Profile），笔记上的标注（memos），分享笔记（noteShares）。数据取自 data.json，写操作只改内存
 */
class Notes {

    static void register() {
        StubServer.route("note/folders", Notes::folders);
        StubServer.route("note/create_folder", Notes::createFolder);
        StubServer.route("note/update_folder", Notes::updateFolder);
        StubServer.route("note/remove_folder", Notes::removeFolder);
        StubServer.route("note/notes", Notes::notes);
        StubServer.route("note/create_note", Notes::createNote);
        StubServer.route("note/update_note", Notes::updateNote);
        StubServer.route("note/remove_notes", Notes::removeNotes);
        StubServer.route("note/move_notes", Notes::moveNotes);
        StubServer.route("note/share_notes", Notes::shareNotes);
    }

    /** 文件夹：id、名称、笔记数、创建和更新时间、所有者 */
    private static JsonObject folderView(JsonObject folder) {
        JsonObject view = Data.copy(folder);
        view.addProperty("id", folder.get("id").getAsString());
        view.remove("userId");
        view.addProperty("noteNum", notesIn(folder).size());
        view.add("user", Users.view(StubServer.data.find("users", folder.get("userId"))));
        return view;
    }

    /** 笔记：id、标题、图片地址、排序权重、时间、标注 */
    private static JsonObject noteView(JsonObject note) {
        JsonObject view = Data.copy(note);
        view.addProperty("id", note.get("id").getAsString());
        view.remove("userId");
        view.remove("folderId");
        return view;
    }

    private static List<JsonObject> notesIn(JsonObject folder) {
        return StubServer.data.where("notes", n -> n.get("folderId").equals(folder.get("id")));
    }

    /** 本用户的文件夹，不存在或不是本用户的时出错 */
    private static JsonObject folder(Req req, String id) {
        JsonObject folder = StubServer.data.find("noteFolders", id);
        if (folder == null || folder.get("userId").getAsInt() != req.userId()) {
            throw new StubServer.Fail("笔记本不存在");
        }
        return folder;
    }

    /** 本用户的笔记，不存在或不是本用户的时出错 */
    private static JsonObject note(Req req, String id) {
        JsonObject note = StubServer.data.find("notes", id.trim());
        if (note == null || note.get("userId").getAsInt() != req.userId()) {
            throw new StubServer.Fail("笔记不存在");
        }
        return note;
    }

    /** 逗号分隔的笔记 id 对应的本用户的笔记 */
    private static List<JsonObject> notes(Req req, String ids) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject note = note(req, id);
            if (!found.contains(note)) {
                found.add(note);
            }
        }
        return found;
    }

    /** 表单里的一个 JSON 对象 */
    private static JsonObject json(Req req, String name, String missing) {
        try {
            return new JsonParser().parse(req.need(name, missing)).getAsJsonObject();
        } catch (JsonSyntaxException | IllegalStateException e) {
            throw new StubServer.Fail("提交的内容格式不对");
        }
    }

    /** 文件夹名称：去掉首尾空白后不为空，本用户的其它文件夹没有同名的 */
    private static String folderName(Req req, JsonObject kv, JsonObject self) {
        String name = kv.has("name") && !kv.get("name").isJsonNull() ? kv.get("name").getAsString().trim() : "";
        if (name.isEmpty()) {
            throw new StubServer.Fail("请输入笔记本名称");
        }
        int userId = req.userId();
        if (!StubServer.data.where("noteFolders", f -> f.get("userId").getAsInt() == userId && f != self
                && f.get("name").getAsString().equals(name)).isEmpty()) {
            throw new StubServer.Fail("已有同名的笔记本");
        }
        return name;
    }

    /** 笔记图片：http 地址（上传到 OSS 后得到的） */
    private static String file(JsonElement file) {
        String url = file == null || file.isJsonNull() ? "" : file.getAsString().trim();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            throw new StubServer.Fail("笔记图片还没有上传");
        }
        return url;
    }

    /** 文件夹列表：sortKey 为 createdAt 或 updatedAt，sortDescending 1 为从新到旧；按 marker、limit 分页 */
    private static Object folders(Req req) {
        String sortKey = req.get("sortKey", "createdAt");
        if (!sortKey.equals("createdAt") && !sortKey.equals("updatedAt")) {
            throw new StubServer.Fail("不能按 " + sortKey + " 排序");
        }
        int userId = req.userId();
        List<JsonObject> found = StubServer.data.where("noteFolders", f -> f.get("userId").getAsInt() == userId);
        Comparator<JsonObject> order = Comparator.comparing((JsonObject f) -> f.get(sortKey).getAsString())
                .thenComparing(f -> f.get("id").getAsInt());
        found.sort(req.getInt("sortDescending", 0) == 1 ? order.reversed() : order);
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject folder : found) {
            views.add(folderView(folder));
        }
        return Data.page(views, req, "list");
    }

    /** 新建文件夹：folder 为 {"name": ...} */
    private static Object createFolder(Req req) {
        String name = folderName(req, json(req, "folder", "请输入笔记本名称"), null);
        String now = Data.now();
        JsonObject folder = new JsonObject();
        folder.addProperty("id", StubServer.data.nextId("noteFolders"));
        folder.addProperty("userId", req.userId());
        folder.addProperty("name", name);
        folder.addProperty("createdAt", now);
        folder.addProperty("updatedAt", now);
        StubServer.data.list("noteFolders").add(folder);
        return folderView(folder);
    }

    /** 重命名文件夹：id，kv 为 {"name": ...} */
    private static Object updateFolder(Req req) {
        JsonObject folder = folder(req, req.need("id", "缺少笔记本"));
        folder.addProperty("name", folderName(req, json(req, "kv", "请输入笔记本名称"), folder));
        folder.addProperty("updatedAt", Data.now());
        return folderView(folder);
    }

    /** 删除文件夹和其中的笔记 */
    private static Object removeFolder(Req req) {
        JsonObject folder = folder(req, req.need("id", "缺少笔记本"));
        for (JsonObject note : notesIn(folder)) {
            StubServer.data.list("notes").remove(note);
        }
        StubServer.data.list("noteFolders").remove(folder);
        return "success";
    }

    /** 文件夹里的笔记：权重大的在前，同权重先建的在前；从 offset 起 limit 条，offset 为下一页的起点 */
    private static Object notes(Req req) {
        List<JsonObject> found = notesIn(folder(req, req.need("folderId", "缺少笔记本")));
        found.sort(Comparator.comparing((JsonObject n) -> -n.get("priority").getAsInt())
                .thenComparing(n -> n.get("createdAt").getAsString()).thenComparing(n -> n.get("id").getAsInt()));
        int from = Math.max(0, Math.min(req.getInt("offset", 0), found.size()));
        int to = Math.min(found.size(), from + Math.max(0, req.getInt("limit", 10)));
        JsonArray list = new JsonArray();
        for (JsonObject note : found.subList(from, to)) {
            list.add(noteView(note));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("offset", to);
        return page;
    }

    /** 新建笔记：note 为 {"name", "file"（已上传的图片地址）, "folderBean": {"id"}}；文件夹的更新时间随之改变 */
    private static Object createNote(Req req) {
        JsonObject kv = json(req, "note", "缺少笔记");
        JsonElement folderBean = kv.get("folderBean");
        if (folderBean == null || !folderBean.isJsonObject() || !folderBean.getAsJsonObject().has("id")) {
            throw new StubServer.Fail("请选择笔记本");
        }
        JsonObject folder = folder(req, folderBean.getAsJsonObject().get("id").getAsString());
        String file = file(kv.get("file"));
        String name = kv.has("name") && !kv.get("name").isJsonNull() ? kv.get("name").getAsString().trim() : "";
        if (name.isEmpty()) {
            throw new StubServer.Fail("请输入笔记标题");
        }
        String now = Data.now();
        JsonObject note = new JsonObject();
        note.addProperty("id", StubServer.data.nextId("notes"));
        note.addProperty("userId", req.userId());
        note.add("folderId", folder.get("id"));
        note.addProperty("name", name);
        note.addProperty("file", file);
        note.addProperty("priority", 0);
        note.addProperty("createdAt", now);
        note.addProperty("updatedAt", now);
        note.add("memos", new JsonArray());
        StubServer.data.list("notes").add(note);
        folder.addProperty("updatedAt", now);
        return noteView(note);
    }

    /** 修改笔记：id，kv 可含 name、file、memoSBeanList（标注 [{content, x, y}]，整体替换） */
    private static Object updateNote(Req req) {
        JsonObject note = note(req, req.need("id", "缺少笔记"));
        JsonObject kv = json(req, "kv", "缺少修改的内容");
        JsonObject changed = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : kv.entrySet()) {
            JsonElement value = entry.getValue();
            switch (entry.getKey()) {
                case "name":
                    String name = value.getAsString().trim();
                    if (name.isEmpty()) {
                        throw new StubServer.Fail("请输入笔记标题");
                    }
                    changed.addProperty("name", name);
                    break;
                case "file":
                    changed.addProperty("file", file(value));
                    break;
                case "memoSBeanList":
                    changed.add("memos", memos(value));
                    break;
                default:
                    throw new StubServer.Fail("不能修改 " + entry.getKey());
            }
        }
        // 都检查过才修改
        for (Map.Entry<String, JsonElement> entry : changed.entrySet()) {
            note.add(entry.getKey(), entry.getValue());
        }
        note.addProperty("updatedAt", Data.now());
        return noteView(note);
    }

    /** 标注：每条有内容和在图片上的位置 */
    private static JsonArray memos(JsonElement list) {
        if (!list.isJsonArray()) {
            throw new StubServer.Fail("标注格式不对");
        }
        JsonArray memos = new JsonArray();
        for (JsonElement item : list.getAsJsonArray()) {
            JsonObject memo = item.getAsJsonObject();
            String content = memo.has("content") && !memo.get("content").isJsonNull() ? memo.get("content").getAsString().trim() : "";
            if (content.isEmpty()) {
                throw new StubServer.Fail("请输入标注内容");
            }
            JsonObject saved = new JsonObject();
            saved.addProperty("content", content);
            saved.addProperty("x", memo.has("x") ? memo.get("x").getAsInt() : 0);
            saved.addProperty("y", memo.has("y") ? memo.get("y").getAsInt() : 0);
            memos.add(saved);
        }
        return memos;
    }

    /** 删除笔记：ids 逗号分隔；有一条不是本用户的就都不删 */
    private static Object removeNotes(Req req) {
        for (JsonObject note : notes(req, req.need("ids", "请选择笔记"))) {
            StubServer.data.list("notes").remove(note);
        }
        return "success";
    }

    /** 移动笔记到 newFolderId 文件夹 */
    private static Object moveNotes(Req req) {
        List<JsonObject> moving = notes(req, req.need("noteIds", "请选择笔记"));
        JsonObject folder = folder(req, req.need("newFolderId", "请选择笔记本"));
        for (JsonObject note : moving) {
            note.add("folderId", folder.get("id"));
            note.addProperty("updatedAt", Data.now());
        }
        folder.addProperty("updatedAt", Data.now());
        return "success";
    }

    /**
     * 分享笔记：expireIn 天内有效，noteIds 或 folderIds（逗号分隔，都是本用户的）。记下分享，答分享页的地址和标题
     */
    private static Object shareNotes(Req req) {
        int days = req.getInt("expireIn", 0);
        if (days <= 0) {
            throw new StubServer.Fail("分享的有效期不正确");
        }
        JsonArray noteIds = new JsonArray();
        JsonArray folderIds = new JsonArray();
        List<String> names = new ArrayList<>();
        if (!req.get("noteIds", "").isEmpty()) {
            for (JsonObject note : notes(req, req.get("noteIds"))) {
                noteIds.add(note.get("id"));
                // "#" 开头的是应用为没有标题的笔记填的占位名称
                if (!note.get("name").getAsString().startsWith("#")) {
                    names.add(note.get("name").getAsString());
                }
            }
        }
        if (!req.get("folderIds", "").isEmpty()) {
            for (String id : req.get("folderIds").split(",")) {
                JsonObject folder = folder(req, id.trim());
                folderIds.add(folder.get("id"));
                names.add(folder.get("name").getAsString());
            }
        }
        if (noteIds.size() == 0 && folderIds.size() == 0) {
            throw new StubServer.Fail("请选择要分享的笔记");
        }
        JsonObject share = new JsonObject();
        int id = StubServer.data.nextId("noteShares");
        share.addProperty("id", id);
        share.addProperty("userId", req.userId());
        share.add("noteIds", noteIds);
        share.add("folderIds", folderIds);
        share.addProperty("createdAt", Data.now());
        share.addProperty("expireAt", expireAt(days));
        StubServer.data.list("noteShares").add(share);
        JsonObject result = new JsonObject();
        result.addProperty("url", "https://www.app.example/share/notes/" + id);
        result.addProperty("title", req.user().get("nick").getAsString() + "的笔记"
                + (names.isEmpty() ? "" : "：" + String.join("、", names)));
        return result;
    }

    /** days 天后的时间，格式同 Data.now() */
    private static String expireAt(int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis() + days * 24L * 3600 * 1000));
    }
}
