/*
 * Keeps profile edits, interest choices and uploaded files in memory, and stands in for Alibaba
 * Cloud OSS with a bucket served by this same server. obtainFileToken records a one-time token for
 * a key, oss accepts one PUT under that token, and update then accepts the key as an avatar.
 * inviteCard draws a PNG here rather than fetching a real poster.
 */
package com.selmenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * 替身服务器的个人资料与兴趣（user/update、tag/*）、上传（代替阿里云 OSS：app/obtain_file_token 给出本服务器上的地址，
 * 本服务器收下每个 PUT 的文件并按 GET 交回）、课程邀请卡（course/invite_card：按课程和模板画出的海报 PNG）
 * 上传的文件只在内存里
 */
class Profile {

    // 上传用的存储空间（bucket）；本服务器上的地址形如 http://127.0.0.1:端口/selmenix-files/<key>
    private static final String BUCKET = "selmenix-files";
    // 上传文件的大小上限
    private static final int MAX_FILE_SIZE = 10 * 1024 * 1024;
    // 邀请卡模板数（邀请卡页的 6 个模板）和各模板的底色
    private static final Color[] TEMPLATES = {new Color(0xE8505B), new Color(0x14B1AB), new Color(0xF9D56E),
            new Color(0x3C6E9F), new Color(0x8E6C8A), new Color(0x5AA469)};

    // 发出的上传凭证（stsToken）-> 可上传的 key
    private static final Map<String, String> tokens = new HashMap<>();
    // key -> 上传的文件
    private static final Map<String, byte[]> files = new HashMap<>();
    // key -> 文件的 Content-Type
    private static final Map<String, String> types = new HashMap<>();

    static void register() {
        StubServer.route("user/update", Profile::update);
        StubServer.route("tag/my_tags", Profile::myTags);
        StubServer.route("tag/select", Profile::select);
        StubServer.route("app/obtain_file_token", Profile::obtainFileToken);
        StubServer.rawRoute(BUCKET + "/", Profile::oss);
        StubServer.rawRoute("1/course/invite_card", Profile::inviteCard);
    }

    /** 改个人资料：kv 为 JSON，可含 nick、gender（1 男 2 女）、birth（yyyyMMdd）、avatar（上传好的 {vendor, bucket, key}） */
    private static Object update(Req req) {
        JsonObject user = req.user();
        JsonObject kv;
        try {
            kv = new JsonParser().parse(req.need("kv", "缺少修改的内容")).getAsJsonObject();
        } catch (JsonSyntaxException | IllegalStateException e) {
            throw new StubServer.Fail("修改的内容格式不对");
        }
        JsonObject changed = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : kv.entrySet()) {
            JsonElement value = entry.getValue();
            switch (entry.getKey()) {
                case "nick":
                    String nick = value.getAsString().trim();
                    if (nick.isEmpty()) {
                        throw new StubServer.Fail("昵称不能为空");
                    }
                    if (nick.length() > 20) {
                        throw new StubServer.Fail("昵称不能超过20个字");
                    }
                    changed.addProperty("nick", nick);
                    break;
                case "gender":
                    String gender = value.getAsString();
                    if (!gender.equals("1") && !gender.equals("2")) {
                        throw new StubServer.Fail("请选择性别");
                    }
                    changed.addProperty("gender", Integer.parseInt(gender));
                    break;
                case "birth":
                    changed.addProperty("birth", birth(value.getAsString()));
                    break;
                case "avatar":
                    changed.addProperty("avatar", uploaded(value));
                    break;
                default:
                    throw new StubServer.Fail("不能修改 " + entry.getKey());
            }
        }
        // 都检查过才修改
        for (Map.Entry<String, JsonElement> entry : changed.entrySet()) {
            user.add(entry.getKey(), entry.getValue());
        }
        return req.getInt("fetchUpdated", 0) == 1 ? Users.view(user) : "success";
    }

    /** 生日 yyyyMMdd：一个不晚于今天的日期 */
    private static String birth(String birth) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            if (birth.matches("\\d{8}") && !format.parse(birth).after(new Date())) {
                return birth;
            }
        } catch (ParseException e) {
            // 下面出错
        }
        throw new StubServer.Fail("生日不正确");
    }

    /** 头像 {vendor, bucket, key}：已传到本服务器的文件，得到它的地址 */
    private static String uploaded(JsonElement avatar) {
        if (!avatar.isJsonObject() || !avatar.getAsJsonObject().has("key")
                || !BUCKET.equals(avatar.getAsJsonObject().get("bucket").getAsString())) {
            throw new StubServer.Fail("头像不正确");
        }
        String key = avatar.getAsJsonObject().get("key").getAsString();
        if (!files.containsKey(key)) {
            throw new StubServer.Fail("头像还没有上传");
        }
        return "http://{server}/" + BUCKET + "/" + key;
    }

    /** 兴趣标签，selected 为用户是否选了 */
    private static Object myTags(Req req) {
        JsonArray interests = req.user().getAsJsonArray("interests");
        JsonArray tags = new JsonArray();
        for (JsonElement tag : StubServer.data.list("interestTags")) {
            JsonObject view = Data.copy(tag.getAsJsonObject());
            view.addProperty("selected", interests.contains(tag.getAsJsonObject().get("id")) ? 1 : 0);
            tags.add(view);
        }
        return tags;
    }

    /** 保存选的兴趣：tagIds 形如 1,2 */
    private static Object select(Req req) {
        JsonArray chosen = new JsonArray();
        for (String id : req.need("tagIds", "请选择兴趣").split(",")) {
            JsonObject tag = StubServer.data.get("interestTags", id.trim(), "兴趣标签不存在");
            if (!chosen.contains(tag.get("id"))) {
                chosen.add(tag.get("id"));
            }
        }
        req.user().add("interests", chosen);
        return "success";
    }

    /**
     * 上传凭证：namespace（如 user-avatar）、fileName、fileSize。endpoint 是本服务器的 IP 地址
     * （OSS SDK 见到 IP 就用路径式地址 http://IP:端口/bucket/key），stsToken 只能上传这一个 key
     */
    private static Object obtainFileToken(Req req) {
        String namespace = req.need("namespace", "缺少上传的类别");
        String fileName = req.need("fileName", "缺少文件名");
        int fileSize = req.getInt("fileSize", -1);
        if (fileSize <= 0 || fileSize > MAX_FILE_SIZE) {
            throw new StubServer.Fail("文件大小不正确");
        }
        if (!namespace.matches("[a-z0-9-]+") || fileName.contains("/")) {
            throw new StubServer.Fail("文件名不正确");
        }
        String key = namespace + "/" + req.userId() + "/" + UUID.randomUUID() + "-" + fileName;
        String token = UUID.randomUUID().toString();
        tokens.put(token, key);
        JsonObject result = new JsonObject();
        result.addProperty("url", "http://{server}/" + BUCKET + "/" + key);
        result.addProperty("vendor", "oss");
        result.addProperty("endpoint", "http://127.0.0.1:" + URI.create(StubServer.url("")).getPort());
        result.addProperty("bucket", BUCKET);
        result.addProperty("key", key);
        result.addProperty("accessKey", "STS.stand-in");
        result.addProperty("accessSecret", UUID.randomUUID().toString());
        result.addProperty("stsToken", token);
        return result;
    }

    /** OSS：PUT 收下文件（凭证 x-oss-security-token 要是为这个 key 发的），GET 交回 */
    private static MockResponse oss(Req req) {
        String key = req.path.substring(BUCKET.length() + 1);
        if (req.method.equals("PUT")) {
            // Only the x-oss-security-token header is checked against the key it was issued for.
            // Real OSS also verifies the request's Authorization signature with the STS
            // credentials, which this stub never looks at, so the accessKey and accessSecret it
            // hands out need not match anything.
            String token = req.request.getHeader("x-oss-security-token");
            if (token == null || !key.equals(tokens.get(token))) {
                return ossError(403, "AccessDenied", "The security token is not valid for this object.");
            }
            // Uploads above 10 MB are refused here, while real OSS takes a single PUT of up to 5
            // GB before answering EntityTooLarge.
            if (req.request.getBodySize() > MAX_FILE_SIZE) {
                return ossError(400, "EntityTooLarge", "Your proposed upload exceeds the maximum allowed size.");
            }
            byte[] bytes = req.request.getBody().clone().readByteArray();
            files.put(key, bytes);
            String type = req.request.getHeader("Content-Type");
            types.put(key, type == null ? "application/octet-stream" : type);
            tokens.remove(token);
            // The ETag is the MD5 of the key followed by the byte count, not of the file content
            // as real OSS gives for a simple upload, so a client comparing it with a local MD5 of
            // the file finds a mismatch.
            return new MockResponse().setHeader("ETag", "\"" + Users.md5(key + bytes.length).toUpperCase() + "\"")
                    .setHeader("x-oss-request-id", UUID.randomUUID().toString());
        }
        if (req.method.equals("GET") && files.containsKey(key)) {
            return new MockResponse().setHeader("Content-Type", types.get(key)).setBody(new Buffer().write(files.get(key)));
        }
        return ossError(404, "NoSuchKey", "The specified key does not exist.");
    }

    /** OSS 形式的出错应答（XML） */
    private static MockResponse ossError(int status, String code, String message) {
        // RequestId is left empty and HostId is the loopback address. Real OSS puts the request id
        // in RequestId, the same value as the header, and the bucket's host name in HostId.
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/xml")
                .setHeader("x-oss-request-id", UUID.randomUUID().toString())
                .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                        + "</Message><RequestId></RequestId><HostId>127.0.0.1</HostId></Error>");
    }

    /**
     * 课程邀请卡：courseId、templateId（1 到 6；quality 不影响图片）。会话像 JSON 接口一样检查；答 PNG 图片：模板的底色，白色卡片上
     * 课程的色带（由课程 id 得出）和一个由邀请地址（课程页，带上邀请人）得出的方格码（像二维码）
     */
    private static MockResponse inviteCard(Req req) {
        JsonObject course;
        int template;
        int userId;
        try {
            userId = req.userId();
            course = StubServer.data.get("courses", req.need("courseId", "缺少课程"), "课程不存在");
            template = req.getInt("templateId", 0);
            if (template < 1 || template > TEMPLATES.length) {
                throw new StubServer.Fail("邀请卡模板不存在");
            }
        } catch (StubServer.Fail fail) {
            JsonObject error = new JsonObject();
            error.addProperty("code", fail.code);
            error.addProperty("msg", fail.getMessage());
            JsonObject wrap = new JsonObject();
            wrap.add("error", error);
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(wrap.toString());
        }
        return new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(poster(course.get("id").getAsInt(), userId, TEMPLATES[template - 1])));
    }

    /** 画邀请卡：375x667 */
    private static byte[] poster(int courseId, int userId, Color background) {
        BufferedImage image = new BufferedImage(375, 667, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(background);
        g.fillRect(0, 0, 375, 667);
        g.setColor(Color.WHITE);
        g.fillRoundRect(30, 60, 315, 547, 24, 24);
        // 课程的色带
        g.setColor(Color.getHSBColor((courseId * 37 % 360) / 360f, 0.5f, 0.85f));
        g.fillRect(30, 90, 315, 200);
        // 邀请地址的方格码：21x21 格，每格 7 像素
        String invite = "https://www.app.example/share/course/" + courseId + "?sponsorId=" + userId;
        String bits = new BigInteger(Users.md5(invite) + Users.md5(invite + "#"), 16).toString(2);
        g.setColor(Color.BLACK);
        for (int i = 0; i < 21 * 21; i++) {
            if (bits.charAt(i % bits.length()) == '1') {
                g.fillRect(114 + i % 21 * 7, 360 + i / 21 * 7, 7, 7);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
