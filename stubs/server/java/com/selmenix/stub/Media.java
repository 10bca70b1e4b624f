/*
 * Answers known media addresses with zero bytes of the recorded size, not real audio or video.
 */
package com.selmenix.stub;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * 替身服务器的媒体文件（代替文件服务器 f1.app.example）：GET media/... 的音视频是空白的占位内容，
 * 长度为数据里该资源的 size（下载得到的字节数与应用显示的大小一致）；数据里没有的地址是 404
 */
class Media {

    static void register() {
        StubServer.rawRoute("media/", Media::file);
    }

    private static MockResponse file(Req req) {
        JsonObject resource = StubServer.data.withUrl("http://{server}/" + req.path);
        if (resource == null) {
            return new MockResponse().setResponseCode(404);
        }
        long size = resource.has("size") ? resource.get("size").getAsLong() : 100000;
        return new MockResponse().setHeader("Content-Type", req.path.endsWith(".mp4") ? "video/mp4" : "audio/mpeg")
                .setBody(new Buffer().write(new byte[(int) size]));
    }
}
