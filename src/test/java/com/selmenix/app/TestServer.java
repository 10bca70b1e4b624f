package com.selmenix.app;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * 本机的测试服务器：按接口路径（如 "user/signin"）应答测试给出的JSON，记下收到的请求
 */
public class TestServer {

    private static MockWebServer server;
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    private static final List<RecordedRequest> requests = new ArrayList<>();

    static synchronized void start() {
        if (server != null) {
            return;
        }
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                String json = answers.get(path(request));
                return json == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(json);
            }
        });
        try {
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("selmenix.base_url", server.url("/1/").toString());
    }

    static void reset() {
        answers.clear();
        synchronized (requests) {
            requests.clear();
        }
    }

    public static void answer(String path, String json) {
        answers.put(path, json);
    }

    /**
     * 最近一次对该路径的请求，没有时为null
     */
    public static RecordedRequest request(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (path(requests.get(i)).equals(path)) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    private static String path(RecordedRequest request) {
        String path = request.getPath().substring("/1/".length());
        int query = path.indexOf('?');
        return query < 0 ? path : path.substring(0, query);
    }
}
