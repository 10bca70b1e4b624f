package com.selmenix.app.websocket;

/**
 * Callbacks of a {@link WebSocketConnection}. Every callback is delivered on the main thread, so
 * implementations may touch views directly. Override only the events you need; the defaults do nothing.
 */
public class WebSocketConnectionHandler {

    /**
     * The opening handshake succeeded; messages can be sent from now on.
     */
    public void onOpen() {
    }

    /**
     * The connection is gone: closed by either side, lost, or it could not be established at all.
     * Called once per {@link WebSocketConnection#connect(String, WebSocketConnectionHandler)}.
     *
     * @param code   the close code (RFC 6455: 1000 normal, 1006 abnormal / could not connect, ...)
     * @param reason the close reason or the failure message, may be null
     */
    public void onClose(int code, String reason) {
    }

    /**
     * A text message was received.
     */
    public void onTextMessage(String payload) {
    }

    /**
     * A text message as raw UTF-8 bytes. Text messages are always delivered decoded through
     * {@link #onTextMessage(String)}, so the connection does not call this one.
     */
    public void onRawTextMessage(byte[] payload) {
    }

    /**
     * A binary message was received.
     */
    public void onBinaryMessage(byte[] payload) {
    }

    /**
     * A pong frame was received. OkHttp answers and consumes ping/pong frames internally (keep-alive),
     * so the connection does not call this one.
     */
    public void onPongMessage() {
    }
}
