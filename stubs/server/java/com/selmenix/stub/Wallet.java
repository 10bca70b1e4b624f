package com.selmenix.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * 替身服务器的钱包：奇迹币和积分的明细、提现、积分换奇迹币、优惠券、赠送的礼物
 * 用户的余额是 users[].coin、users[].point（种子数据：奇迹币 0，积分不到兑换要的 1000）；每笔变动记在 coinEvents / pointEvents 里，
 * 种子数据的明细与余额相符（充值之和等于送礼、提问花掉的奇迹币）。
 * 优惠券：coupons 为券的定义，userCoupons 为发给用户的券 {id, userId, couponId, createdAt, expire, usedAt}。
 * 礼物（presents）：买来送人的课程 {id, userId, tradeId, courseId, state 0 待赠送 1 已领取, code}，付了款才能送出。
 */
class Wallet {

    static void register() {
        StubServer.route("user/coin_events", Wallet::coinEvents);
        StubServer.route("user/point_events", Wallet::pointEvents);
        StubServer.route("user/withdraw", Wallet::withdraw);
        StubServer.route("store/exchange_coin", Wallet::exchangeCoin);
        StubServer.route("store/coupon_num", Wallet::couponNum);
        StubServer.route("store/available_coupons", req -> Data.page(couponViews(req.user(), false), req, "list"));
        StubServer.route("store/expired_coupons", req -> Data.page(couponViews(req.user(), true), req, "list"));
        StubServer.route("store/presents", Wallet::presents);
        StubServer.route("store/present", req -> presentView(ownPresent(req), req.user()));
        StubServer.route("store/send_present", Wallet::sendPresent);
    }

    /** 从用户的余额里扣 coin 个奇迹币，记一笔 type 的变动；余额不够时不扣，返回 false */
    static boolean take(JsonObject user, int coin, int type, String title, String summary) {
        if (user.get("coin").getAsInt() < coin) {
            return false;
        }
        user.addProperty("coin", user.get("coin").getAsInt() - coin);
        if (coin > 0) {
            coinEvent(user, type, title, summary, -coin);
        }
        return true;
    }

    /** 记一笔奇迹币的变动（type：3 充值，4 积分兑换，5 支付，7 提现） */
    static void coinEvent(JsonObject user, int type, String title, String summary, int coin) {
        JsonObject event = new JsonObject();
        event.addProperty("id", StubServer.data.nextId("coinEvents"));
        event.add("userId", user.get("id"));
        event.addProperty("type", type);
        event.addProperty("title", title);
        event.addProperty("summary", summary);
        event.addProperty("coin", coin);
        event.addProperty("createdAt", Data.now());
        StubServer.data.list("coinEvents").add(event);
    }

    /** 用户的变动，新的在前 */
    private static List<JsonObject> events(String name, JsonObject user) {
        List<JsonObject> list = StubServer.data.where(name, e -> e.get("userId").equals(user.get("id")));
        list.sort(Comparator.comparingInt((JsonObject e) -> e.get("id").getAsInt()).reversed());
        return list;
    }

    /** 奇迹币明细，新的在前，分页 */
    static Object coinEvents(Req req) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject event : events("coinEvents", req.user())) {
            JsonObject view = Data.copy(event);
            view.remove("userId");
            views.add(view);
        }
        return Data.page(views, req, "list");
    }

    /**
     * 积分明细：按月分组，每月先是一行 {type 1, data {month, gain, loss}}，再是这月的每笔 {type 2, data {title, point, createdAt}}；分页
     */
    static Object pointEvents(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject month = null;
        for (JsonObject event : events("pointEvents", req.user())) {
            String name = event.get("createdAt").getAsString().substring(0, 4) + "年" + event.get("createdAt").getAsString().substring(5, 7) + "月";
            if (month == null || !month.get("month").getAsString().equals(name)) {
                month = new JsonObject();
                month.addProperty("month", name);
                month.addProperty("gain", 0);
                month.addProperty("loss", 0);
                rows.add(row(1, month));
            }
            int point = event.get("point").getAsInt();
            String sum = point > 0 ? "gain" : "loss";
            month.addProperty(sum, month.get(sum).getAsInt() + Math.abs(point));
            JsonObject data = new JsonObject();
            data.add("title", event.get("title"));
            data.add("point", event.get("point"));
            data.add("createdAt", event.get("createdAt"));
            rows.add(row(2, data));
        }
        return Data.page(rows, req, "list");
    }

    private static JsonObject row(int type, JsonObject data) {
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.add("data", data);
        return row;
    }

    /** 提现 coin 个奇迹币：超过余额时拒绝；扣下余额，等待审核 */
    static Object withdraw(Req req) {
        JsonObject user = req.user();
        int coin = req.getInt("coin", 0);
        if (coin <= 0) {
            throw new StubServer.Fail("请输入提现金额");
        }
        if (!take(user, coin, 7, "提现", "提现审核中")) {
            throw new StubServer.Fail("余额不足");
        }
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("id", StubServer.data.nextId("withdrawals"));
        withdrawal.add("userId", user.get("id"));
        withdrawal.addProperty("coin", coin);
        withdrawal.addProperty("state", "审核中");
        withdrawal.addProperty("createdAt", Data.now());
        StubServer.data.list("withdrawals").add(withdrawal);
        return "提现申请已提交";
    }

    /** 用积分换 coin 个奇迹币（1000 积分换 1 个）：积分不足时拒绝 */
    static Object exchangeCoin(Req req) {
        JsonObject user = req.user();
        int coin = req.getInt("coin", 0);
        if (coin <= 0) {
            throw new StubServer.Fail("兑换积分不能小于1000积分");
        }
        int points = coin * 1000;
        if (points > user.get("point").getAsInt()) {
            throw new StubServer.Fail("积分不足");
        }
        user.addProperty("point", user.get("point").getAsInt() - points);
        user.addProperty("coin", user.get("coin").getAsInt() + coin);
        JsonObject event = new JsonObject();
        event.addProperty("id", StubServer.data.nextId("pointEvents"));
        event.add("userId", user.get("id"));
        event.addProperty("title", "兑换奇迹币");
        event.addProperty("point", -points);
        event.addProperty("createdAt", Data.now());
        StubServer.data.list("pointEvents").add(event);
        coinEvent(user, 4, "积分兑换", points + "积分兑换", coin);
        return "ok";
    }

    /** 用户没用过的券：已过期的（expired）或未过期的，新发的在前 */
    private static List<JsonObject> coupons(JsonObject user, boolean expired) {
        String now = Data.now();
        List<JsonObject> list = StubServer.data.where("userCoupons", c -> c.get("userId").equals(user.get("id"))
                && !c.has("usedAt") && c.get("expire").getAsString().compareTo(now) < 0 == expired);
        list.sort(Comparator.comparing((JsonObject c) -> c.get("createdAt").getAsString()).reversed());
        return list;
    }

    /** 结账时能用的券：未过期、不限用途（productSpec.type 0）、总价 total（分）够门槛 */
    static List<JsonObject> usableCoupons(JsonObject user, int total) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject owned : coupons(user, false)) {
            JsonObject coupon = coupon(owned);
            if (coupon.getAsJsonObject("productSpec").get("type").getAsInt() == 0
                    && coupon.get("minTradeAmount").getAsInt() <= total) {
                list.add(owned);
            }
        }
        return list;
    }

    private static JsonObject coupon(JsonObject owned) {
        return StubServer.data.find("coupons", owned.get("couponId").getAsString());
    }

    /** 用券后的金额（分）：满减券减 amount，折扣券打 discount 折（85 为 8.5 折） */
    static int deduct(JsonObject owned, int amount) {
        JsonObject coupon = coupon(owned);
        if (coupon.get("amount").getAsInt() > 0) {
            return Math.max(0, amount - coupon.get("amount").getAsInt());
        }
        return amount * coupon.get("discount").getAsInt() / 100;
    }

    /** 应答里的券：{id, coupon, createdAt, expire} */
    static JsonObject couponView(JsonObject owned) {
        JsonObject view = new JsonObject();
        view.add("id", owned.get("id"));
        view.add("coupon", coupon(owned));
        view.add("createdAt", owned.get("createdAt"));
        view.add("expire", owned.get("expire"));
        return view;
    }

    private static List<JsonObject> couponViews(JsonObject user, boolean expired) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject owned : coupons(user, expired)) {
            views.add(couponView(owned));
        }
        return views;
    }

    /** 未使用和已过期的券各几张 */
    static Object couponNum(Req req) {
        JsonObject num = new JsonObject();
        num.addProperty("available", coupons(req.user(), false).size());
        num.addProperty("expired", coupons(req.user(), true).size());
        return num;
    }

    /** 买来送人的订单成为一件待赠送的礼物 */
    static void addPresent(JsonObject user, JsonObject order) {
        JsonObject present = new JsonObject();
        present.addProperty("id", StubServer.data.nextId("presents"));
        present.add("userId", user.get("id"));
        present.add("tradeId", order.get("id"));
        present.add("courseId", order.getAsJsonArray("products").get(0).getAsJsonObject().get("productId"));
        present.addProperty("state", 0);
        present.addProperty("createdAt", Data.now());
        StubServer.data.list("presents").add(present);
    }

    private static JsonObject presentView(JsonObject present, JsonObject user) {
        JsonObject view = new JsonObject();
        view.add("id", present.get("id"));
        view.add("state", present.get("state"));
        view.add("createdAt", present.get("createdAt"));
        JsonObject product = new JsonObject();
        product.add("resource", Courses.view(StubServer.data.find("courses", present.get("courseId").getAsString()), user));
        view.add("product", product);
        return view;
    }

    /** 我买来送人的礼物：state 0 待赠送，1 已领取；新的在前，分页 */
    static Object presents(Req req) {
        JsonObject user = req.user();
        int state = req.getInt("state", 0);
        List<JsonObject> list = StubServer.data.where("presents", p -> p.get("userId").equals(user.get("id"))
                && p.get("state").getAsInt() == state);
        list.sort(Comparator.comparingInt((JsonObject p) -> p.get("id").getAsInt()).reversed());
        List<JsonElement> views = new ArrayList<>();
        for (JsonObject present : list) {
            views.add(presentView(present, user));
        }
        return Data.page(views, req, "list");
    }

    private static JsonObject ownPresent(Req req) {
        JsonObject present = StubServer.data.find("presents", req.need("presentId", "缺少礼物"));
        if (present == null || !present.get("userId").equals(req.user().get("id"))) {
            throw new StubServer.Fail("礼物不存在");
        }
        return present;
    }

    /** 送出礼物：付了款、还没被领取的礼物得到一个领取码（领取页在 Constants.BASE_PRESENT_URL + 领取码） */
    static Object sendPresent(Req req) {
        JsonObject present = ownPresent(req);
        if (present.get("state").getAsInt() != 0) {
            throw new StubServer.Fail("礼物已被领取");
        }
        if (StubServer.data.find("trades", present.get("tradeId").getAsString()).get("state").getAsInt() != Orders.FINISHED) {
            throw new StubServer.Fail("礼物还未付款，请先在我的订单中完成支付");
        }
        if (!present.has("code")) {
            present.addProperty("code", UUID.randomUUID().toString().replace("-", "").substring(0, 10));
        }
        return present.get("code").getAsString();
    }
}
