package com.selmenix.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * 替身（stand-in）：应用的服务器在这里拿不到，这是它的一个小的可用替代，只用于在本机运行应用。
 * 代替 Constants.BASE_URL 的 REST 服务器（以及直播聊天的 WebSocket、OSS 上传）。
 * 建在 okhttp 的 MockWebServer 上，只绑定 127.0.0.1；每个应答由 data.json 的数据和请求算出。
 * 数据启动时从 stubs/server/data.json 读入内存，写操作只改内存：每次启动都从文件重新开始。
 */
public class StubServer {

    /** 一个接口：由请求算出应答的 result */
    interface Handler {
        Object answer(Req req);
    }

    /** 出错应答，形如 {"error":{"code":N,"msg":"..."}}；code 5 为会话失效 */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(1, msg);
        }
    }

    /** 不是 JSON 的应答（媒体文件、上传、WebSocket）：由请求得出整个 MockResponse */
    interface Raw {
        MockResponse answer(Req req);
    }

    /** 整个应答体（不包在 result 里） */
    static class Whole {
        final JsonElement body;

        Whole(JsonElement body) {
            this.body = body;
        }
    }

    static final Gson gson = new GsonBuilder().serializeNulls().create();
    static Data data;

    private static final Map<String, Handler> routes = new HashMap<>();
    // 路径前缀 -> 非 JSON 的应答
    private static final Map<String, Raw> raws = new HashMap<>();
    // 不需要会话的接口
    private static final Set<String> open = new HashSet<>();
    // 会话号 -> 用户号
    private static final Map<String, Integer> sessions = new HashMap<>();
    // 手机号 -> 短信验证码
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();
    private static final AtomicInteger answering = new AtomicInteger();
    private static MockWebServer server;
    // MockWebServer 的日志只留警告（留着引用，日志级别才不会随它被回收）
    private static final Logger LOGGER = Logger.getLogger(MockWebServer.class.getName());

    /**
     * 启动替身服务器，设置应用读取的服务器地址，返回 REST 的根地址
     */
    public static synchronized String start() {
        if (server != null) {
            return url("1/");
        }
        data = Data.load();
        Users.register();
        Discovery.register();
        Courses.register();
        Trainers.register();
        Questions.register();
        Lives.register();
        LiveRoom.register();
        Store.register();
        Media.register();
        History.register();
        Profile.register();
        Articles.register();
        Classroom.register();
        Orders.register();
        Wallet.register();
        Misc.register();
        Notes.register();
        LOGGER.setLevel(Level.WARNING);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                answering.incrementAndGet();
                try {
                    return answer(request);
                } finally {
                    answering.decrementAndGet();
                }
            }
        });
        try {
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("selmenix.base_url", url("1/"));
        System.setProperty("selmenix.im_host", "127.0.0.1");
        System.setProperty("selmenix.im_port", String.valueOf(Im.start()));
        // 应用信任替身 IM 的证书（默认的证书校验读 javax.net.ssl.trustStore）
        System.setProperty("javax.net.ssl.trustStore", Im.KEYSTORE);
        System.setProperty("javax.net.ssl.trustStorePassword", Im.PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return url("1/");
    }

    /** 正在应答的请求数（启动器据此等待应用的请求都得到应答） */
    public static int answering() {
        return answering.get();
    }

    /** 非 JSON 的应答：路径以 prefix 开头的请求（如 "media/"；REST 下的写作 "1/course/..."） */
    static void rawRoute(String prefix, Raw raw) {
        raws.put(prefix, raw);
    }

    /** 本服务器上的地址，如 url("live/3") */
    static String url(String path) {
        return server.url("/" + path).toString();
    }

    static void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** 不需要会话的接口（登录、注册、发验证码等） */
    static void openRoute(String path, Handler handler) {
        routes.put(path, handler);
        open.add(path);
    }

    private static MockResponse answer(RecordedRequest request) {
        Req req = new Req(request);
        for (Map.Entry<String, Raw> raw : raws.entrySet()) {
            if (request.getPath().startsWith("/" + raw.getKey())) {
                synchronized (StubServer.class) {
                    return raw.getValue().answer(req);
                }
            }
        }
        Handler handler = routes.get(req.path);
        if (handler == null) {
            System.out.println("stand-in: no answer for " + request.getMethod() + " " + request.getPath());
            return new MockResponse().setResponseCode(404);
        }
        JsonElement body;
        synchronized (StubServer.class) {
            try {
                if (!open.contains(req.path)) {
                    req.user();
                }
                Object result = handler.answer(req);
                if (result instanceof Whole) {
                    body = ((Whole) result).body;
                } else {
                    JsonObject wrap = new JsonObject();
                    wrap.add("result", gson.toJsonTree(result));
                    body = wrap;
                }
            } catch (Fail fail) {
                JsonObject error = new JsonObject();
                error.addProperty("code", fail.code);
                error.addProperty("msg", fail.getMessage());
                JsonObject wrap = new JsonObject();
                wrap.add("error", error);
                body = wrap;
            }
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(fill(gson.toJson(body)));
    }

    /** 数据里的 {server} 换成本服务器的 主机:端口（媒体文件、直播聊天的地址） */
    static String fill(String json) {
        return json.replace("{server}", server.getHostName() + ":" + server.getPort());
    }

    /** 新会话，返回会话号 */
    static String newSession(int userId) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, userId);
        return id;
    }

    /** 会话的用户号，不是本服务器发出的会话时为 null */
    static Integer sessionUser(String session) {
        return session == null ? null : sessions.get(session);
    }

    /** 给手机号发一条验证码短信：短信是外部服务，这里打印出来 */
    static void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
    }

    /** 核对并用掉验证码 */
    static void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new Fail("验证码错误");
        }
        codes.remove(phone);
    }
}
