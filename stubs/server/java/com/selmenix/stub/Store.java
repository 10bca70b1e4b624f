package com.selmenix.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

/**
 * 替身服务器的 store/*：奇迹币、购买
 * 微信支付是外部的计费服务：下单只应答预支付的字段，订单一直是未支付（这里没有什么能付它）
 */
class Store {

    static void register() {
        StubServer.route("store/purchase_coin", Store::purchaseCoin);
    }

    /** 用微信支付买 coin 个奇迹币（10 个一元）：新建一个未支付的订单，应答调起微信支付的字段 */
    private static Object purchaseCoin(Req req) {
        int coin = req.getInt("coin", 0);
        if (coin <= 0) {
            throw new StubServer.Fail("请选择要购买的奇迹币数量");
        }
        String appId = new JsonParser().parse(req.need("wx", "缺少微信支付信息")).getAsJsonObject().get("appId").getAsString();
        JsonObject order = new JsonObject();
        order.addProperty("id", StubServer.data.nextId("coinOrders"));
        order.add("userId", req.user().get("id"));
        order.addProperty("coin", coin);
        order.addProperty("price", coin / 10.0);
        order.addProperty("state", 0);
        order.addProperty("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("createdAt", Data.now());
        StubServer.data.list("coinOrders").add(order);

        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("appid", appId);
        payInfo.addProperty("partnerid", "1900000109");
        payInfo.add("prepayid", order.get("prepayId"));
        payInfo.addProperty("package", "Sign=WXPay");
        payInfo.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        payInfo.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        payInfo.addProperty("sign", Users.md5(payInfo.toString()).toUpperCase());
        JsonObject result = new JsonObject();
        result.add("payInfo", payInfo);
        result.addProperty("purchased", 0);
        return result;
    }
}
