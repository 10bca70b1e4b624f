/*
 * Both purchase paths price their products and run them through bill, and purchaseByWx then stores
 * the order through place, which completes it only when nothing is left to pay. Payable orders get
 * prepay fields that no payment service knows about, so in this stub they stay pending. Amounts
 * are whole cents and one coin covers 10 cents. Trades, tickets and next ids live in the shared
 * StubServer.data, so purchases change what trades, trade and tickets return later.
 */
package com.selmenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * 替身服务器的下单与订单：store/pre_create_trade、course/purchase_by_wx、store/trades、store/trade、store/pay_by_wx、course/tickets
 * 订单（trades）按用户记在内存里，金额以分计；1 奇迹币抵 10 分（0.1 元）。
 * 微信支付是外部的计费服务：要付钱的订单只应答预支付的字段，一直待付款（state 2），这里没有什么能付它。
 * 不用付钱的订单（免费，或优惠券、奇迹币抵满）当即完成（state 6）：课程归用户（送人的成为礼物），线下课程每位报名者一张入场券。
 */
class Orders {

    // 订单状态（应用的 MyOrderTypeEnum）：2 待付款，6 已完成
    static final int PENDING = 2;
    static final int FINISHED = 6;
    // 商品类型：1 线上课程，2 线下课程的席位，3 奇迹币
    static final int COURSE = 1;
    static final int SEAT = 2;
    static final int COIN = 3;

    static void register() {
        StubServer.route("store/pre_create_trade", Orders::preCreateTrade);
        StubServer.route("course/purchase_by_wx", Orders::purchaseByWx);
        StubServer.route("store/trades", Orders::trades);
        StubServer.route("store/trade", Orders::trade);
        StubServer.route("store/pay_by_wx", Orders::payByWx);
        StubServer.route("course/tickets", Orders::tickets);
    }

    /**
     * 预下单：商品（products: productId, productType, quantity, skuId）的总价、可用的优惠券、用优惠券（couponIds）后的结算价、
     * 可用的奇迹币和用奇迹币（credits）后的应付
     */
    static Object preCreateTrade(Req req) {
        JsonObject user = req.user();
        JsonObject preTrade = new JsonParser().parse(req.need("preTrade", "缺少商品")).getAsJsonObject();
        int total = 0;
        for (JsonElement p : preTrade.getAsJsonArray("products")) {
            JsonObject product = p.getAsJsonObject();
            JsonObject course = StubServer.data.get("courses", product.get("productId").getAsString(), "课程不存在");
            notOwned(course, user);
            double price = product.get("productType").getAsInt() == SEAT
                    ? seat(course, product.get("skuId")).get("price").getAsDouble() : course.get("price").getAsDouble();
            total += cents(price) * Math.max(1, product.get("quantity").getAsInt());
        }
        List<String> couponIds = new ArrayList<>();
        if (preTrade.has("couponIds") && preTrade.get("couponIds").isJsonArray()) {
            for (JsonElement id : preTrade.getAsJsonArray("couponIds")) {
                couponIds.add(id.getAsString());
            }
        }
        JsonObject trade = bill(user, total, couponIds, credits(preTrade.has("credits") ? preTrade.get("credits").getAsString() : ""));
        JsonObject result = new JsonObject();
        result.addProperty("availableCredits", Math.min(user.get("coin").getAsInt(), coinsFor(trade.get("settlementAmount").getAsInt())));
        result.addProperty("needDelivery", 0);
        JsonObject amounts = new JsonObject();
        amounts.add("totalAmount", trade.get("totalAmount"));
        amounts.add("settlementAmount", trade.get("settlementAmount"));
        amounts.add("payAmount", trade.get("payAmount"));
        result.add("trade", amounts);
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : Wallet.usableCoupons(user, total)) {
            coupons.add(Wallet.couponView(coupon));
        }
        result.add("availableCoupons", coupons);
        return result;
    }

    /**
     * 下单购买课程（type=2 为买来送人）：线上课程按课程价；线下课程按每位报名者（items）所选席位的价格。
     * 先减优惠券（couponIds），再用奇迹币（credits，余额不足时拒绝；送人时余额够付全部就用余额），
     * 剩下要付的走微信支付：应答预支付字段，订单待付款；没有要付的当即完成
     */
    static Object purchaseByWx(Req req) {
        JsonObject user = req.user();
        JsonObject course = StubServer.data.get("courses", req.need("courseId", "缺少课程"), "课程不存在");
        boolean gift = "2".equals(req.get("type"));
        if (!gift) {
            notOwned(course, user);
        }
        JsonObject product = new JsonObject();
        product.add("productId", course.get("id"));
        int total;
        String items = req.get("items", "");
        if (items.startsWith("[") && !items.equals("[]")) {
            // 线下课程：每位报名者一个席位
            JsonArray attendees = new JsonParser().parse(items).getAsJsonArray();
            total = 0;
            for (JsonElement person : attendees) {
                total += cents(seat(course, person.getAsJsonObject().get("seatId")).get("price").getAsDouble());
            }
            product.addProperty("productType", SEAT);
            product.add("skuId", attendees.get(0).getAsJsonObject().get("seatId"));
            product.addProperty("quantity", attendees.size());
            product.add("attendees", attendees);
        } else {
            total = cents(course.get("price").getAsDouble());
            product.addProperty("productType", COURSE);
            product.addProperty("quantity", 1);
        }
        List<String> couponIds = new ArrayList<>();
        for (String id : req.get("couponIds", "").split(",")) {
            if (!id.trim().isEmpty()) {
                couponIds.add(id.trim());
            }
        }
        int credits = credits(req.get("credits", ""));
        if (gift && credits == 0) {
            // 送人：余额够付全部时用余额
            int need = coinsFor(bill(user, total, couponIds, 0).get("settlementAmount").getAsInt());
            credits = user.get("coin").getAsInt() >= need ? need : 0;
        }
        JsonObject order = bill(user, total, couponIds, credits);
        order.addProperty("type", gift ? 2 : 1);
        JsonArray products = new JsonArray();
        products.add(product);
        order.add("products", products);
        return place(user, order, req.get("wx", "{}"));
    }

    /** 下单：没有要付的当即完成，应答 purchased 1；否则待付款，应答微信预支付字段（奇迹币的订单总要付钱） */
    static JsonObject place(JsonObject user, JsonObject order, String wx) {
        int id = StubServer.data.nextId("trades");
        order.addProperty("id", id);
        order.addProperty("code", "T" + Data.now().substring(0, 10).replace("-", "") + String.format("%04d", id));
        order.add("userId", user.get("id"));
        order.addProperty("createdAt", Data.now());
        StubServer.data.list("trades").add(order);
        if (order.get("type").getAsInt() == 2) {
            // 买来送人：成为一件待赠送的礼物（付款前不能送出）
            Wallet.addPresent(user, order);
        }
        JsonObject result = new JsonObject();
        if (order.get("payAmount").getAsInt() == 0) {
            complete(user, order);
            result.addProperty("purchased", 1);
        } else {
            order.addProperty("state", PENDING);
            result.add("payInfo", prepay(wx));
            result.addProperty("purchased", 0);
        }
        return result;
    }

    /**
     * 金额：总价 total（分），减去优惠券（不可用时拒绝）为结算价，再减去奇迹币（余额不足时拒绝，多出的不用）为应付
     */
    private static JsonObject bill(JsonObject user, int total, List<String> couponIds, int credits) {
        int settlement = total;
        List<JsonObject> usable = Wallet.usableCoupons(user, total);
        for (String id : couponIds) {
            JsonObject coupon = null;
            for (JsonObject c : usable) {
                if (c.get("id").getAsString().equals(id)) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                throw new StubServer.Fail("优惠券不可用");
            }
            settlement = Wallet.deduct(coupon, settlement);
        }
        if (credits > user.get("coin").getAsInt()) {
            throw new StubServer.Fail("奇迹币不足");
        }
        credits = Math.min(credits, coinsFor(settlement));
        JsonObject trade = new JsonObject();
        trade.addProperty("totalAmount", total);
        trade.addProperty("settlementAmount", settlement);
        trade.addProperty("payAmount", Math.max(0, settlement - credits * 10));
        trade.addProperty("credits", credits);
        trade.add("couponIds", StubServer.gson.toJsonTree(couponIds));
        return trade;
    }

    /**
     * 课程的订单完成：扣下所用的奇迹币、用掉优惠券；课程归用户（送人的已是礼物），线下课程每位报名者一张入场券
     */
    private static void complete(JsonObject user, JsonObject order) {
        order.addProperty("state", FINISHED);
        JsonObject product = order.getAsJsonArray("products").get(0).getAsJsonObject();
        int credits = order.get("credits").getAsInt();
        for (JsonElement id : order.getAsJsonArray("couponIds")) {
            StubServer.data.find("userCoupons", id.getAsString()).addProperty("usedAt", Data.now());
        }
        JsonObject course = StubServer.data.find("courses", product.get("productId").getAsString());
        // 余额在下单（bill）时已查过
        Wallet.take(user, credits, 5, order.get("type").getAsInt() == 2 ? "赠送课程" : "购买课程", course.get("title").getAsString());
        if (order.get("type").getAsInt() == 2) {
            return;
        }
        user.getAsJsonArray("purchases").add(course.get("id"));
        if (product.has("attendees")) {
            for (JsonElement person : product.getAsJsonArray("attendees")) {
                JsonObject ticket = new JsonObject();
                ticket.addProperty("id", StubServer.data.nextId("tickets"));
                ticket.add("userId", user.get("id"));
                ticket.add("courseId", course.get("id"));
                ticket.add("tradeId", order.get("id"));
                ticket.add("seatId", person.getAsJsonObject().get("seatId"));
                ticket.add("name", person.getAsJsonObject().get("name"));
                ticket.add("mobile", person.getAsJsonObject().get("mobile"));
                ticket.addProperty("createdAt", Data.now());
                StubServer.data.list("tickets").add(ticket);
            }
        }
    }

    /** 已拥有（免费或已买）的课程不能再买 */
    private static void notOwned(JsonObject course, JsonObject user) {
        if (user.getAsJsonArray("purchases").contains(course.get("id"))) {
            throw new StubServer.Fail("已购买过该课程");
        }
    }

    /** 线下课程的席位，没有时出错 */
    private static JsonObject seat(JsonObject course, JsonElement seatId) {
        if (course.has("seats") && seatId != null && !seatId.isJsonNull()) {
            for (JsonElement seat : course.getAsJsonArray("seats")) {
                if (seat.getAsJsonObject().get("id").getAsString().equals(seatId.getAsString())) {
                    return seat.getAsJsonObject();
                }
            }
        }
        throw new StubServer.Fail("席位不存在");
    }

    private static int cents(double yuan) {
        return (int) Math.round(yuan * 100);
    }

    /** 抵满 amount 分所需的奇迹币 */
    private static int coinsFor(int amount) {
        return (amount + 9) / 10;
    }

    /** 请求里要用的奇迹币数（空为不用） */
    private static int credits(String value) {
        try {
            return value.isEmpty() ? 0 : Math.max(0, (int) Double.parseDouble(value));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("奇迹币数量不正确");
        }
    }

    /** 微信支付的预支付参数（appid 取自请求的 wx） */
    static JsonObject prepay(String wx) {
        JsonObject app = new JsonParser().parse(wx).getAsJsonObject();
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", app.has("appId") ? app.get("appId").getAsString() : "");
        pay.addProperty("partnerid", "1900000109");
        // The prepay id is a random value made up here, while WeChat Pay issues it from its own
        // order call, so no real payment can be opened with it.
        pay.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is the uppercase MD5 of this object's JSON text. WeChat Pay instead signs the
        // key=value pairs sorted by key and joined with &, with the merchant key appended.
        pay.addProperty("sign", Users.md5(pay.toString()).toUpperCase());
        return pay;
    }

    /** 用户自己的订单，没有时出错 */
    private static JsonObject own(Req req, String name) {
        JsonObject order = StubServer.data.find("trades", req.need(name, "缺少订单"));
        if (order == null || !order.get("userId").equals(req.user().get("id"))) {
            throw new StubServer.Fail("订单不存在");
        }
        return order;
    }

    /** 应答里的订单：商品带上课程（单价为所买的席位或课程的价格）或奇迹币 */
    static JsonObject view(JsonObject order, JsonObject user) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"id", "code", "state", "createdAt", "totalAmount", "payAmount"}) {
            view.add(key, order.get(key));
        }
        JsonArray products = new JsonArray();
        for (JsonElement p : order.getAsJsonArray("products")) {
            JsonObject product = p.getAsJsonObject();
            JsonObject resource;
            if (product.get("productType").getAsInt() == COIN) {
                resource = new JsonObject();
                resource.addProperty("title", product.get("productId").getAsInt() + "奇迹币");
                resource.addProperty("price", product.get("productId").getAsInt() / 10.0);
                resource.addProperty("img", "");
            } else {
                JsonObject course = StubServer.data.find("courses", product.get("productId").getAsString());
                resource = Courses.view(course, user);
                if (product.get("productType").getAsInt() == SEAT) {
                    resource.add("price", seat(course, product.get("skuId")).get("price"));
                }
            }
            JsonObject item = new JsonObject();
            JsonObject goods = new JsonObject();
            goods.add("resource", resource);
            item.add("product", goods);
            item.add("quantity", product.get("quantity"));
            products.add(item);
        }
        view.add("products", products);
        return view;
    }

    /** 我的订单：state 0 为全部，否则只要该状态的；新的在前，分页 */
    static Object trades(Req req) {
        JsonObject user = req.user();
        int state = req.getInt("state", 0);
        List<JsonObject> list = StubServer.data.where("trades", t -> t.get("userId").equals(user.get("id"))
                && (state == 0 || t.get("state").getAsInt() == state));
        list.sort(Comparator.comparingInt((JsonObject t) -> t.get("id").getAsInt()).reversed());
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject order : list) {
            views.add(view(order, user));
        }
        return Data.page(views, req, "list");
    }

    /** 订单详情 */
    static Object trade(Req req) {
        return view(own(req, "id"), req.user());
    }

    /** 支付待付款的订单：再应答一次微信预支付字段，订单仍待付款 */
    static Object payByWx(Req req) {
        JsonObject order = own(req, "tradeId");
        if (order.get("state").getAsInt() != PENDING) {
            throw new StubServer.Fail("该订单无需支付");
        }
        JsonObject result = new JsonObject();
        result.add("payInfo", prepay(req.get("wx", "{}")));
        result.addProperty("purchased", 0);
        return result;
    }

    /** 我的入场券：主讲老师、课程的日期；状态 1 未使用，3 已过期（课程已结束）；新的在前，分页 */
    static Object tickets(Req req) {
        JsonObject user = req.user();
        List<JsonObject> list = StubServer.data.where("tickets", t -> t.get("userId").equals(user.get("id")));
        list.sort(Comparator.comparingInt((JsonObject t) -> t.get("id").getAsInt()).reversed());
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject ticket : list) {
            JsonObject course = StubServer.data.find("courses", ticket.get("courseId").getAsString());
            JsonObject view = new JsonObject();
            view.add("name", StubServer.data.find("trainers", course.get("trainerId").getAsString()).get("name"));
            view.addProperty("status", course.get("endAt").getAsString().compareTo(Data.now()) < 0 ? 3 : 1);
            JsonObject dates = new JsonObject();
            dates.add("title", course.get("title"));
            dates.add("startAt", course.get("startAt"));
            dates.add("endAt", course.get("endAt"));
            view.add("course", dates);
            views.add(view);
        }
        return Data.page(views, req, "list");
    }
}
