package com.selmenix.app.websocket;

/**
 * Thrown by {@link WebSocketConnection#connect(String, WebSocketConnectionHandler)} when a connection
 * cannot be started (already connected or connecting, missing or malformed URI).
 */
public class WebSocketException extends Exception {

    public WebSocketException(String message) {
        super(message);
    }

    public WebSocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
