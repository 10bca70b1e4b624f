package com.selmenix.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * 替身服务器的即时通讯：代替 IM 服务器（Constants.IM_URL 的 19001 端口）。
 * 在 127.0.0.1 的空闲端口上以 TLS 监听（密钥 stubs/server/im.p12，启动时让应用信任它），
 * 说 stubs/java 里 pimsdk 替代品的帧格式 [类型 1 字节][长度 4 字节][内容]：1 登录、2 登录应答、3 消息、4 回执。
 * 登录包 {"u":"u.<用户号>/android","p":<会话号>} 须是本服务器发给该用户的会话，否则应答 {"err":1} 并断开；
 * 登录后推送 data.json 的 messages 里排给该用户、还没送达的消息，收到回执即算送达。
 */
class Im {

    static final String KEYSTORE = "stubs/server/im.p12";
    static final String PASSWORD = "selmenix";

    private static final int LOGIN = 1;
    private static final int LOGIN_ANSWER = 2;
    private static final int MESSAGE = 3;
    private static final int RECEIPT = 4;

    /** 开始监听，返回端口 */
    static int start() {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(KEYSTORE)) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            final ServerSocket server = context.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            daemon(() -> {
                while (true) {
                    try {
                        Socket socket = server.accept();
                        daemon(() -> serve(socket));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            return server.getLocalPort();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "stand-in im");
        thread.setDaemon(true);
        thread.start();
    }

    /** 一个连接：登录，推送排队的消息，收回执 */
    private static void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            if (in.readByte() != LOGIN) {
                return;
            }
            JsonObject login = new JsonParser().parse(new String(body(in), StandardCharsets.UTF_8)).getAsJsonObject();
            Integer userId;
            synchronized (StubServer.class) {
                userId = StubServer.sessionUser(login.get("p").getAsString());
            }
            boolean valid = userId != null && ("u." + userId + "/android").equals(login.get("u").getAsString());
            write(out, LOGIN_ANSWER, valid ? "{\"err\":0,\"cThreshold\":0}" : "{\"err\":1}");
            if (!valid) {
                return;
            }
            for (JsonObject message : queued(userId)) {
                write(out, MESSAGE, StubServer.fill(message.toString()));
            }
            while (true) {
                int type = in.readByte();
                String body = new String(body(in), StandardCharsets.UTF_8);
                if (type == RECEIPT) {
                    synchronized (StubServer.class) {
                        JsonObject message = StubServer.data.find("messages", body);
                        if (message != null) {
                            message.addProperty("delivered", true);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // 连接断开
        }
    }

    /** 排给用户、还没送达的消息，内容按应用的 MessageItemBean 由数据算出 */
    private static List<JsonObject> queued(int userId) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (StubServer.class) {
            JsonObject user = StubServer.data.find("users", userId);
            for (JsonObject message : StubServer.data.where("messages", m -> m.get("userId").getAsInt() == userId
                    && !m.has("delivered"))) {
                JsonObject payload = new JsonObject();
                if (message.has("liveId")) {
                    payload.add("live", Lives.view(StubServer.data.find("lives", message.get("liveId").getAsInt()), user));
                } else if (message.has("articleId")) {
                    JsonObject article = Data.copy(StubServer.data.find("articles", message.get("articleId").getAsString()));
                    article.add("trainer", Trainers.view(article.get("trainerId").getAsInt(), user));
                    payload.add("article", article);
                } else if (message.has("questionId")) {
                    payload.add("question", Questions.view(StubServer.data.find("questions", message.get("questionId").getAsString()), user));
                }
                JsonObject content = new JsonObject();
                content.addProperty("type", message.get("type").getAsString());
                content.add("payload", payload);
                JsonObject packet = new JsonObject();
                packet.addProperty("id", message.get("id").getAsString());
                packet.addProperty("from", "system");
                packet.addProperty("to", "u." + userId + "/android");
                packet.addProperty("time", System.currentTimeMillis());
                packet.addProperty("content", content.toString());
                list.add(packet);
            }
        }
        return list;
    }

    private static byte[] body(DataInputStream in) throws IOException {
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return body;
    }

    private static void write(DataOutputStream out, int type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        out.writeByte(type);
        out.writeInt(bytes.length);
        out.write(bytes);
        out.flush();
    }
}
