package com.selmenix.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * 替身服务器的直播聊天室（代替直播详情给出的 WebSocket 服务器）：ws://{server}/live/<id>?username=u.<userId>/app&password=<会话>
 * 收 {"a":"join"|"say"|"gift","p":...}，发 bean/packet 读的包：join_ack、joined、s（聊天）、gift_ack、g（礼物）、error。
 * 不是本服务器发出的会话、看不了的直播（没买、没输密码）以 error 包拒绝；礼物要花奇迹币，不够时是 1052（应用弹出充值）。
 */
class LiveRoom {

    // 直播 id -> 进了房间的连接
    private static final Map<Integer, List<WebSocket>> rooms = new HashMap<>();

    static void register() {
        StubServer.rawRoute("live/", LiveRoom::upgrade);
    }

    /** 一个连接：路径里的直播和查询参数里的登录 */
    private static MockResponse upgrade(Req req) {
        int liveId;
        try {
            liveId = Integer.parseInt(req.path.substring("live/".length()));
        } catch (NumberFormatException e) {
            return new MockResponse().setResponseCode(404);
        }
        Integer userId = StubServer.sessionUser(req.get("password"));
        boolean signedIn = userId != null && ("u." + userId + "/app").equals(req.get("username"));
        return new MockResponse().withWebSocketUpgrade(new Member(liveId, signedIn ? userId : null));
    }

    /** 房间里的一个用户 */
    private static class Member extends WebSocketListener {
        final int liveId;
        final Integer userId;

        Member(int liveId, Integer userId) {
            this.liveId = liveId;
            this.userId = userId;
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            if (userId == null) {
                socket.send(error(5, "登录已失效，请重新登录"));
                socket.close(1008, "session invalid");
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            if (userId == null) {
                return;
            }
            synchronized (StubServer.class) {
                try {
                    JsonObject packet = new JsonParser().parse(text).getAsJsonObject();
                    String a = packet.has("a") ? packet.get("a").getAsString() : "";
                    JsonElement p = packet.get("p");
                    switch (a) {
                        case "join":
                            join(socket, p);
                            break;
                        case "say":
                            say(socket, p);
                            break;
                        case "gift":
                            gift(socket, p);
                            break;
                        default:
                            socket.send(error(1, "不认识的消息"));
                            break;
                    }
                } catch (JsonSyntaxException | IllegalStateException | UnsupportedOperationException e) {
                    socket.send(error(1, "消息格式错误"));
                }
            }
        }

        /** 进房间：看得了这场直播才行；记一次观看，告诉房间里的人 */
        private void join(WebSocket socket, JsonElement p) {
            JsonObject live = StubServer.data.find("lives", liveId);
            if (live == null || p == null || !String.valueOf(liveId).equals(p.getAsString())) {
                socket.send(error(1, "直播不存在"));
                return;
            }
            if (!Lives.buyAction(live, user()).isEmpty()) {
                socket.send(error(1, "请先购买或输入密码"));
                return;
            }
            List<WebSocket> room = rooms.computeIfAbsent(liveId, id -> new ArrayList<>());
            if (!room.contains(socket)) {
                room.add(socket);
                live.addProperty("visitNum", live.get("visitNum").getAsInt() + 1);
            }
            JsonObject ack = new JsonObject();
            ack.addProperty("a", "join_ack");
            ack.addProperty("p", String.valueOf(liveId));
            socket.send(ack.toString());
            JsonObject name = new JsonObject();
            name.add("name", user().get("nick"));
            broadcast(packet("joined", name));
        }

        /** 聊天：文字发给房间里的每个人（也回到自己） */
        private void say(WebSocket socket, JsonElement p) {
            if (!inRoom(socket)) {
                return;
            }
            String text = p == null || p.isJsonNull() ? "" : p.getAsString().trim();
            if (text.isEmpty()) {
                socket.send(error(1, "消息不能为空"));
                return;
            }
            broadcast(packet("s", p));
        }

        /** 送礼物：扣奇迹币（不够时 1052），记到贡献榜，告诉房间里的人 */
        private void gift(WebSocket socket, JsonElement p) {
            if (!inRoom(socket)) {
                return;
            }
            JsonObject gift = p == null ? null : StubServer.data.find("liveGifts", p.getAsString());
            if (gift == null) {
                socket.send(error(1, "礼物不存在"));
                return;
            }
            JsonObject user = user();
            int coin = gift.get("coin").getAsInt();
            if (!Wallet.take(user, coin, 5, "直播送礼", StubServer.data.find("lives", liveId).get("title").getAsString() + " " + gift.get("name").getAsString())) {
                socket.send(error(1052, "奇迹币不足，请先充值"));
                return;
            }
            JsonObject sent = new JsonObject();
            sent.addProperty("userId", userId);
            sent.add("giftId", gift.get("id"));
            sent.addProperty("coin", coin);
            sent.addProperty("createdAt", Data.now());
            Lives.array(StubServer.data.find("lives", liveId), "giftsSent").add(sent);
            JsonObject ack = new JsonObject();
            ack.addProperty("a", "gift_ack");
            ack.addProperty("p", String.valueOf(coin));
            socket.send(ack.toString());
            broadcast(packet("g", gift.get("id")));
        }

        /** 先 join 才能说话、送礼 */
        private boolean inRoom(WebSocket socket) {
            List<WebSocket> room = rooms.get(liveId);
            if (room == null || !room.contains(socket)) {
                socket.send(error(1, "请先进入直播间"));
                return false;
            }
            return true;
        }

        private JsonObject user() {
            return StubServer.data.find("users", userId);
        }

        /** 带发送者 f 的包 */
        private String packet(String a, JsonElement p) {
            JsonObject user = user();
            JsonObject from = new JsonObject();
            from.addProperty("username", "u." + userId);
            from.add("name", user.get("nick"));
            from.add("avatar", user.get("avatar"));
            JsonObject packet = new JsonObject();
            packet.addProperty("a", a);
            packet.add("p", p);
            packet.add("f", from);
            return packet.toString();
        }

        private void broadcast(String packet) {
            for (WebSocket member : rooms.get(liveId)) {
                member.send(packet);
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
            leave(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            leave(socket);
        }

        private void leave(WebSocket socket) {
            synchronized (StubServer.class) {
                List<WebSocket> room = rooms.get(liveId);
                if (room != null) {
                    room.remove(socket);
                }
            }
        }
    }

    /** 错误包 {"a":"error","p":{"code","msg"}} */
    private static String error(int code, String msg) {
        JsonObject p = new JsonObject();
        p.addProperty("code", code);
        p.addProperty("msg", msg);
        JsonObject packet = new JsonObject();
        packet.addProperty("a", "error");
        packet.add("p", p);
        return packet.toString();
    }
}
