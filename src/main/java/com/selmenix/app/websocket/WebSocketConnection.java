package com.selmenix.app.websocket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * A WebSocket client connection on top of OkHttp's {@link WebSocket}. One connection at a time: connect,
 * send text or binary messages, disconnect, then connect again if needed. The handler's callbacks are
 * delivered on the main thread.
 */
public class WebSocketConnection {

    private static final String TAG = "WebSocketConnection";

    private static final int CLOSE_NORMAL = 1000;
    private static final int CLOSE_ABNORMAL = 1006;

    private static final long CONNECT_TIMEOUT_SECONDS = 15;
    private static final long PING_INTERVAL_SECONDS = 30;

    private static OkHttpClient sClient;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The connection this object currently owns (connecting or open); null once it is closed or disconnected.
     */
    private Connection mConnection;

    /**
     * Opens a connection to {@code uri} (ws:// or wss://). Returns at once; the result arrives through
     * {@link WebSocketConnectionHandler#onOpen()} or {@link WebSocketConnectionHandler#onClose(int, String)}.
     *
     * @throws WebSocketException if the uri is missing or malformed, or a connection is already open or opening
     */
    public void connect(String uri, WebSocketConnectionHandler handler) throws WebSocketException {
        if (uri == null || uri.trim().length() == 0) {
            throw new WebSocketException("missing uri");
        }
        Request request;
        try {
            request = new Request.Builder().url(uri.trim()).build();
        } catch (IllegalArgumentException e) {
            throw new WebSocketException("invalid uri: " + uri, e);
        }
        synchronized (this) {
            if (mConnection != null) {
                throw new WebSocketException(mConnection.mOpen ? "already connected" : "already connecting");
            }
            Connection connection = new Connection(handler != null ? handler : new WebSocketConnectionHandler());
            mConnection = connection;
            connection.mWebSocket = getClient().newWebSocket(request, connection);
        }
    }

    /**
     * @return true between onOpen and the end of the connection (closed, lost or {@link #disconnect()})
     */
    public synchronized boolean isConnected() {
        return mConnection != null && mConnection.mOpen;
    }

    public void sendTextMessage(String payload) {
        WebSocket webSocket = getOpenWebSocket();
        if (webSocket == null) {
            Log.w(TAG, "sendTextMessage: not connected");
            return;
        }
        if (payload == null) {
            Log.w(TAG, "sendTextMessage: null payload");
            return;
        }
        if (!webSocket.send(payload)) {
            Log.w(TAG, "sendTextMessage: connection is closing or the send queue is full");
        }
    }

    public void sendBinaryMessage(byte[] payload) {
        WebSocket webSocket = getOpenWebSocket();
        if (webSocket == null) {
            Log.w(TAG, "sendBinaryMessage: not connected");
            return;
        }
        if (payload == null) {
            Log.w(TAG, "sendBinaryMessage: null payload");
            return;
        }
        if (!webSocket.send(ByteString.of(payload))) {
            Log.w(TAG, "sendBinaryMessage: connection is closing or the send queue is full");
        }
    }

    /**
     * Keep-alive. OkHttp 3.8.1 has no public call to send a single ping frame: the client behind this
     * connection sends a ping every {@link #PING_INTERVAL_SECONDS} seconds by itself (a write failure then
     * ends the connection through onClose) and answers the server's pings. So this only checks that there
     * is a connection to keep alive; pongs are consumed by OkHttp and never reach onPongMessage.
     */
    public void sendPing() {
        if (!isConnected()) {
            Log.w(TAG, "sendPing: not connected");
        }
    }

    /**
     * Closes the connection (normal closure, or cancels it while still connecting). No more messages are
     * delivered to its handler; onClose still is, once the connection has ended.
     */
    public void disconnect() {
        Connection connection;
        synchronized (this) {
            connection = mConnection;
            mConnection = null;
        }
        if (connection == null) {
            return;
        }
        connection.mDisconnected = true;
        WebSocket webSocket = connection.mWebSocket;
        if (!connection.mOpen || !webSocket.close(CLOSE_NORMAL, null)) {
            webSocket.cancel();
        }
    }

    private synchronized WebSocket getOpenWebSocket() {
        return mConnection != null && mConnection.mOpen ? mConnection.mWebSocket : null;
    }

    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .pingInterval(PING_INTERVAL_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    /**
     * One connect() call: receives OkHttp's events on its reader thread and hands them to the handler on the
     * main thread.
     */
    private final class Connection extends WebSocketListener {

        private final WebSocketConnectionHandler mHandler;
        private WebSocket mWebSocket;
        private volatile boolean mOpen;
        private volatile boolean mDisconnected;
        // main thread only
        private boolean mClosed;

        Connection(WebSocketConnectionHandler handler) {
            mHandler = handler;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (WebSocketConnection.this) {
                mOpen = true;
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isDeliverable()) {
                        mHandler.onOpen();
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isDeliverable()) {
                        mHandler.onTextMessage(text);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            final byte[] payload = bytes.toByteArray();
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isDeliverable()) {
                        mHandler.onBinaryMessage(payload);
                    }
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // the server closes: answer its close frame, nothing more will arrive
            webSocket.close(CLOSE_NORMAL, null);
            finish(code, reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            finish(code, reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Log.w(TAG, "connection failed", t);
            finish(CLOSE_ABNORMAL, t.getMessage());
        }

        private boolean isDeliverable() {
            return !mDisconnected && !mClosed;
        }

        private void finish(final int code, final String reason) {
            synchronized (WebSocketConnection.this) {
                mOpen = false;
                if (mConnection == this) {
                    mConnection = null;
                }
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mClosed) {
                        mClosed = true;
                        mHandler.onClose(code, reason);
                    }
                }
            });
        }
    }
}
