/*
 * Runs one local MockWebServer for all tests. Tests queue JSON replies per API path, the
 * dispatcher hands them out and records each request, and the request lookups read that record
 * back. start must run before the app builds requests, because it publishes the server's "/1/" URL
 * as the selmenix.base_url system property. reset clears replies and the record between tests but
 * keeps the server running. Requests arrive on server threads, so the record is read and written
 * under its own lock.
 */
package com.selmenix.app;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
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
    /**
     * Reply queues keyed by the path without "/1/" and without the query; a ConcurrentHashMap
     * because the dispatcher reads it from server threads.
     */
    private static final Map<String, LinkedList<String>> answers = new ConcurrentHashMap<>();
    private static final List<RecordedRequest> requests = new ArrayList<>();

    static synchronized void start() {
        // A second call keeps the running server and its URL.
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
                LinkedList<String> queue = answers.get(path(request));
                if (queue == null) {
                    return new MockResponse().setResponseCode(404);
                }
                synchronized (queue) {
                    // The last queued reply is never removed: with replies a, b the first request
                    // gets a and every later one gets b.
                    return new MockResponse().setBody(queue.size() > 1 ? queue.removeFirst() : queue.getFirst());
                }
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
        answers(path, json);
    }

    /**
     * 依次应答：第一次请求得到第一个，以后的请求得到下一个，最后一个一直用下去
     */
    public static void answers(String path, String... jsons) {
        // Replaces any queue already set for the path.
        answers.put(path, new LinkedList<>(Arrays.asList(jsons)));
    }

    /**
     * 对该路径的全部请求，按收到的先后
     */
    public static List<RecordedRequest> requests(String path) {
        List<RecordedRequest> list = new ArrayList<>();
        synchronized (requests) {
            for (RecordedRequest request : requests) {
                if (path(request).equals(path)) {
                    list.add(request);
                }
            }
        }
        return list;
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

    /**
     * 最近一次对该路径的请求的表单（解码后的请求体）
     */
    public static String form(String path) {
        try {
            // Reading drains the recorded body, so a second read of the same request returns an
            // empty string.
            return URLDecoder.decode(request(path).getBody().readUtf8(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static String path(RecordedRequest request) {
        // Example: "/1/user/save_delivery_address?id=2" gives "user/save_delivery_address"; the
        // query is cut so replies match whatever parameters are sent.
        String path = request.getPath().substring("/1/".length());
        int query = path.indexOf('?');
        return query < 0 ? path : path.substring(0, query);
    }
}
