package com.selmenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 替身服务器的 live/*：直播（直播间的聊天见 LiveRoom），礼物在 liveGifts，直播专区的轮播图是 banners 里 place 为 live 的。
 * state 1 预告、2 直播中、3 回放；reminds 是设了开播提醒的用户，buyers 是买了付费直播（coin > 0）的用户，
 * unlocked 是输对了密码（password）的用户，giftsSent 是收到的礼物（送礼的用户、礼物、奇迹币），sharers 是分享过的用户，
 * productIds 是直播中推荐的课程。带 inDays 的直播在替身启动那天之后 inDays 天开播（时刻取 startAt 的），这样预告总在七天课表里。
 */
class Lives {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    // 只在详情里、看得了时才给的播放地址
    private static final String[] URLS = {"rtmpPlayUrl", "hlsPlayUrl", "playbackUrl"};

    static void register() {
        placeUpcoming();
        StubServer.route("live/lives_of_trainer", Lives::livesOfTrainer);
        StubServer.route("live/remind", Lives::remind);
        StubServer.route("live/banner", Lives::banner);
        StubServer.route("live/lives", Lives::lives);
        StubServer.route("live/live", Lives::live);
        StubServer.route("live/has_purchased", Lives::hasPurchased);
        StubServer.route("live/live_mutable", Lives::liveMutable);
        StubServer.route("live/gift_rank", Lives::giftRank);
        StubServer.route("live/share_rank", Lives::shareRank);
        StubServer.route("live/share", Lives::share);
        StubServer.route("live/purchase", Lives::purchase);
        StubServer.route("live/purchase_by_wx", Lives::purchaseByWx);
        StubServer.route("live/has_reminding", Lives::hasReminding);
        StubServer.route("live/remindings", Lives::remindings);
    }

    /** 带 inDays 的直播：开播日期定在今天之后 inDays 天，时长不变 */
    private static void placeUpcoming() {
        for (JsonObject live : StubServer.data.where("lives", l -> l.has("inDays"))) {
            ZonedDateTime start = time(live.get("startAt").getAsString());
            Duration length = Duration.between(start, time(live.get("endAt").getAsString()));
            ZonedDateTime placed = start.with(LocalDate.now(ZoneOffset.UTC).plusDays(live.get("inDays").getAsInt()));
            live.addProperty("startAt", ISO.format(placed));
            live.addProperty("endAt", ISO.format(placed.plus(length)));
        }
    }

    private static ZonedDateTime time(String iso) {
        return Instant.parse(iso).atZone(ZoneOffset.UTC);
    }

    private static JsonObject find(Req req, String name) {
        return StubServer.data.get("lives", req.need(name, "缺少直播"), "直播不存在");
    }

    /** 讲师主页的直播：新开始的在前 */
    private static Object livesOfTrainer(Req req) {
        JsonObject user = req.user();
        int trainerId = req.getInt("trainerId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject live : StubServer.data.where("lives", l -> l.get("trainerId").getAsInt() == trainerId)) {
            list.add(view(live, user));
        }
        list.sort(Comparator.comparing((JsonObject l) -> l.get("startAt").getAsString()).reversed());
        return Data.page(list, req, "list");
    }

    /** 开播提醒（cancel=0）或取消提醒（cancel=1），只对预告中的直播；应答是给用户看的结果（预告列表直接显示它） */
    private static Object remind(Req req) {
        JsonObject live = find(req, "liveId");
        JsonObject user = req.user();
        JsonArray reminds = array(live, "reminds");
        reminds.remove(user.get("id"));
        if (req.getInt("cancel", 0) == 1) {
            return "已取消提醒";
        }
        if (live.get("state").getAsInt() != 1) {
            throw new StubServer.Fail("直播已经开始，不能再设提醒");
        }
        reminds.add(user.get("id"));
        return "已设置提醒";
    }

    /** 直播专区顶部的轮播图（banners 里 place 为 live 的），按 priority */
    private static Object banner(Req req) {
        List<JsonObject> banners = StubServer.data.where("banners", b -> "live".equals(b.get("place").getAsString()));
        banners.sort(Comparator.comparingInt(b -> b.get("priority").getAsInt()));
        return Data.array(banners);
    }

    /**
     * 直播专区的一页：state 为 notstarted（预告，先开播的在前）、ended（回放，新的在前）或 all
     * （全部：直播中的在前，再是预告，最后是回放）
     */
    private static Object lives(Req req) {
        JsonObject user = req.user();
        String state = req.get("state", "all");
        List<JsonObject> found;
        if ("notstarted".equals(state)) {
            found = StubServer.data.where("lives", l -> l.get("state").getAsInt() == 1);
        } else if ("ended".equals(state)) {
            found = StubServer.data.where("lives", l -> l.get("state").getAsInt() == 3);
        } else if ("all".equals(state)) {
            found = StubServer.data.where("lives", l -> true);
        } else {
            throw new StubServer.Fail("未知的直播状态");
        }
        // 直播中 2 排第一，预告 1 第二，回放 3 最后；预告按开播先后，其余新的在前
        found.sort(Comparator.comparingInt((JsonObject l) -> Arrays.asList(2, 1, 3).indexOf(l.get("state").getAsInt()))
                .thenComparing(l -> l.get("state").getAsInt() == 1 ? l.get("startAt").getAsString() : "")
                .thenComparing(Comparator.comparing((JsonObject l) -> l.get("startAt").getAsString()).reversed()));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject live : found) {
            list.add(view(live, user));
        }
        return Data.page(list, req, "list");
    }

    /**
     * 直播详情 {live, gifts, buyAction, tips, websocket}：付费直播没买时 buyAction 为 buy，加密直播没输对密码时为
     * password，这时不给播放地址和聊天室；password 参数输错时出错
     */
    private static Object live(Req req) {
        JsonObject live = find(req, "id");
        JsonObject user = req.user();
        String password = req.get("password", null);
        if (password != null && live.has("password")) {
            if (!password.equals(live.get("password").getAsString())) {
                throw new StubServer.Fail("密码错误");
            }
            JsonArray unlocked = array(live, "unlocked");
            if (!unlocked.contains(user.get("id"))) {
                unlocked.add(user.get("id"));
            }
        }
        String buyAction = buyAction(live, user);
        JsonObject view = view(live, user);
        JsonObject result = new JsonObject();
        if (buyAction.isEmpty()) {
            for (String url : URLS) {
                if (live.has(url)) {
                    view.add(url, live.get(url));
                }
            }
            // 预告和直播中有聊天室
            if (live.get("state").getAsInt() != 3) {
                result.addProperty("websocket", "ws://{server}/live/" + live.get("id").getAsInt());
            }
        }
        result.add("live", view);
        result.add("gifts", StubServer.data.list("liveGifts"));
        result.addProperty("buyAction", buyAction);
        result.add("tips", live.get("tips"));
        return result;
    }

    /** 看这场直播还差什么：buy（付费没买）、password（加密没输对密码），能看时为空 */
    static String buyAction(JsonObject live, JsonObject user) {
        if (live.get("coin").getAsInt() > 0 && !array(live, "buyers").contains(user.get("id"))) {
            return "buy";
        }
        if (live.has("password") && !array(live, "unlocked").contains(user.get("id"))) {
            return "password";
        }
        return "";
    }

    /** 是否已买（或不用买）：没买时出错 */
    private static Object hasPurchased(Req req) {
        JsonObject live = find(req, "liveId");
        if (live.get("coin").getAsInt() > 0 && !array(live, "buyers").contains(req.user().get("id"))) {
            throw new StubServer.Fail("还没有购买这场直播");
        }
        return "success";
    }

    /** 直播中会变的数据：观看人次和收到的奇迹币 */
    private static Object liveMutable(Req req) {
        JsonObject live = find(req, "id");
        JsonObject result = new JsonObject();
        result.add("visitNum", live.get("visitNum"));
        result.addProperty("giftGain", giftGain(live));
        return result;
    }

    private static int giftGain(JsonObject live) {
        int gain = 0;
        for (JsonElement sent : array(live, "giftsSent")) {
            gain += sent.getAsJsonObject().get("coin").getAsInt();
        }
        return gain;
    }

    /** 贡献榜：每个用户送的礼物合计的奇迹币，多的在前 */
    private static Object giftRank(Req req) {
        Map<Integer, Integer> sums = new LinkedHashMap<>();
        for (JsonElement sent : array(find(req, "liveId"), "giftsSent")) {
            JsonObject s = sent.getAsJsonObject();
            sums.merge(s.get("userId").getAsInt(), s.get("coin").getAsInt(), Integer::sum);
        }
        return Data.page(rank(sums, "coin"), req, "list");
    }

    /** 邀约榜：每个用户分享这场直播的次数（coin，与贡献榜同样的形式），多的在前 */
    private static Object shareRank(Req req) {
        Map<Integer, Integer> sums = new LinkedHashMap<>();
        for (JsonElement userId : array(find(req, "liveId"), "sharers")) {
            sums.merge(userId.getAsInt(), 1, Integer::sum);
        }
        return Data.page(rank(sums, "coin"), req, "list");
    }

    /** 榜单：[{user, key}]，按 key 从多到少；榜上的用户只给 id、昵称和头像 */
    private static List<JsonObject> rank(Map<Integer, Integer> sums, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> sum : sums.entrySet()) {
            JsonObject user = StubServer.data.find("users", sum.getKey());
            JsonObject shown = new JsonObject();
            for (String field : new String[]{"id", "nick", "avatar"}) {
                shown.add(field, user.get(field));
            }
            JsonObject row = new JsonObject();
            row.add("user", shown);
            row.addProperty(key, sum.getValue());
            list.add(row);
        }
        list.sort(Comparator.comparingInt((JsonObject r) -> -r.get(key).getAsInt()));
        return list;
    }

    /** 分享直播：直播页的地址、标题、图片、讲师；记到邀约榜 */
    private static Object share(Req req) {
        JsonObject live = find(req, "id");
        array(live, "sharers").add(req.user().get("id"));
        JsonObject share = new JsonObject();
        share.addProperty("url", "https://www.app.example/share/live/" + live.get("id").getAsInt());
        share.add("title", live.get("title"));
        share.add("img", live.get("img"));
        share.addProperty("desc", StubServer.data.find("trainers", live.get("trainerId").getAsInt()).get("name").getAsString() + "的直播");
        return share;
    }

    /** 用奇迹币买付费直播：余额不足时拒绝，够时扣除 */
    private static Object purchase(Req req) {
        JsonObject live = find(req, "liveId");
        JsonObject user = req.user();
        int coin = live.get("coin").getAsInt();
        JsonArray buyers = array(live, "buyers");
        if (coin <= 0 || buyers.contains(user.get("id"))) {
            return "success";
        }
        if (!Wallet.take(user, coin, 5, "购买直播", live.get("title").getAsString())) {
            throw new StubServer.Fail("奇迹币不足，请先充值");
        }
        buyers.add(user.get("id"));
        return "success";
    }

    /**
     * 用微信支付买付费直播（10 个奇迹币一元）：新建一个未支付的订单，应答调起微信支付的字段；
     * 订单一直未支付（这里没有什么能付它），所以直播也一直没买
     */
    private static Object purchaseByWx(Req req) {
        JsonObject live = find(req, "liveId");
        JsonObject user = req.user();
        if (live.get("coin").getAsInt() <= 0 || array(live, "buyers").contains(user.get("id"))) {
            throw new StubServer.Fail("这场直播不用再买");
        }
        String appId = new JsonParser().parse(req.need("wx", "缺少微信支付信息")).getAsJsonObject().get("appId").getAsString();
        JsonObject order = new JsonObject();
        order.addProperty("id", StubServer.data.nextId("liveOrders"));
        order.add("userId", user.get("id"));
        order.add("liveId", live.get("id"));
        order.addProperty("price", live.get("coin").getAsInt() / 10.0);
        order.addProperty("state", 0);
        // The prepay id is made up here from a random UUID; in WeChat Pay it comes from WeChat's
        // unified-order call, so no payment can complete against this one.
        order.addProperty("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("createdAt", Data.now());
        StubServer.data.list("liveOrders").add(order);

        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("appid", appId);
        // A fixed partner id, the same on every order, where WeChat Pay expects the id of the
        // merchant account that placed the order.
        payInfo.addProperty("partnerid", "1900000109");
        payInfo.add("prepayid", order.get("prepayId"));
        payInfo.addProperty("package", "Sign=WXPay");
        payInfo.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        payInfo.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is the uppercased MD5 of this object's JSON text; WeChat Pay instead signs the
        // parameters as sorted key=value pairs joined by & with the merchant key appended, so this
        // is not a signature WeChat Pay would accept.
        payInfo.addProperty("sign", Users.md5(payInfo.toString()).toUpperCase());
        JsonObject result = new JsonObject();
        result.add("payInfo", payInfo);
        result.addProperty("purchased", 0);
        return result;
    }

    /** 七天课表：days（yyyyMMdd,...）里每一天有没有我设了提醒的直播（1 或 0），按 timezoneOffset（毫秒）的当地日期 */
    private static Object hasReminding(Req req) {
        List<JsonObject> reminded = reminded(req.user());
        int offset = req.getInt("timezoneOffset", 0);
        JsonArray result = new JsonArray();
        for (String day : req.need("days", "缺少日期").split(",")) {
            result.add(reminded.stream().anyMatch(l -> day.equals(localDay(l, offset))) ? 1 : 0);
        }
        return result;
    }

    /** 某一天（day，yyyyMMdd，按 timezoneOffset 的当地日期）我设了提醒的直播，先开播的在前 */
    private static Object remindings(Req req) {
        JsonObject user = req.user();
        String day = req.need("day", "缺少日期");
        int offset = req.getInt("timezoneOffset", 0);
        JsonArray list = new JsonArray();
        for (JsonObject live : reminded(user)) {
            if (day.equals(localDay(live, offset))) {
                list.add(view(live, user));
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    private static List<JsonObject> reminded(JsonObject user) {
        List<JsonObject> lives = StubServer.data.where("lives", l -> array(l, "reminds").contains(user.get("id")));
        lives.sort(Comparator.comparing(l -> l.get("startAt").getAsString()));
        return lives;
    }

    private static String localDay(JsonObject live, int offsetMillis) {
        return DAY.format(time(live.get("startAt").getAsString()).plus(Duration.ofMillis(offsetMillis)));
    }

    /** 直播里的一个数组字段，没有时新建 */
    static JsonArray array(JsonObject live, String name) {
        if (!live.has(name)) {
            live.add(name, new JsonArray());
        }
        return live.getAsJsonArray(name);
    }

    /**
     * 应答里的直播：带上讲师、直播中推荐的课程（products）、收到的奇迹币（giftGain）；remind 为 user 是否设了开播提醒。
     * 不带密码、播放地址和记录
     */
    static JsonObject view(JsonObject live, JsonObject user) {
        JsonObject view = Data.copy(live);
        view.add("trainer", Trainers.view(live.get("trainerId").getAsInt(), user));
        view.addProperty("remind", user != null && array(live, "reminds").contains(user.get("id")) ? 1 : 0);
        view.addProperty("giftGain", giftGain(live));
        JsonArray products = new JsonArray();
        for (JsonElement courseId : array(live, "productIds")) {
            JsonObject product = new JsonObject();
            product.add("resource", Courses.view(StubServer.data.find("courses", courseId.getAsInt()), user));
            products.add(product);
        }
        view.add("products", products);
        for (String field : new String[]{"reminds", "buyers", "unlocked", "password", "giftsSent", "sharers", "productIds",
                "inDays", "tips", "rtmpPlayUrl", "hlsPlayUrl", "playbackUrl"}) {
            view.remove(field);
        }
        return view;
    }
}
