package com.selmenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


/**
 * 替身服务器的 store/purchase_coin：用微信支付充值奇迹币
 * 微信支付是外部的计费服务：下单只应答预支付的字段，订单一直待付款（这里没有什么能付它），奇迹币不会到账
 */
class Store {

    static void register() {
        StubServer.route("store/purchase_coin", Store::purchaseCoin);
    }

    /** 用微信支付买 coin 个奇迹币（10 个一元）：新建一个待付款的订单（在我的订单里），应答调起微信支付的字段 */
    private static Object purchaseCoin(Req req) {
        int coin = req.getInt("coin", 0);
        if (coin <= 0) {
            throw new StubServer.Fail("请选择要购买的奇迹币数量");
        }
        String wx = req.need("wx", "缺少微信支付信息");
        JsonObject product = new JsonObject();
        product.addProperty("productType", Orders.COIN);
        product.addProperty("productId", coin);
        product.addProperty("quantity", 1);
        JsonArray products = new JsonArray();
        products.add(product);
        JsonObject order = new JsonObject();
        order.addProperty("type", 1);
        order.addProperty("totalAmount", coin * 10);
        order.addProperty("settlementAmount", coin * 10);
        order.addProperty("payAmount", coin * 10);
        order.addProperty("credits", 0);
        order.add("couponIds", new JsonArray());
        order.add("products", products);
        return Orders.place(req.user(), order, wx);
    }
}
