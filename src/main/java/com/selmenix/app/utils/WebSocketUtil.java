/*
 * Wraps one shared WebSocketConnection in a lazily created singleton and forwards its events to
 * one replaceable WSCHandler. connect installs the handler and registers an inner
 * WebSocketConnectionHandler. When an event arrives, that inner handler logs it and then calls
 * whichever WSCHandler is current at that moment. Each send first swaps in the caller's handler,
 * so replies reach the most recent sender. It then sends the payload, bumps a counter and sends a
 * ping.
 */
package com.selmenix.app.utils;

import android.util.Log;

import com.selmenix.app.websocket.WebSocketConnection;
import com.selmenix.app.websocket.WebSocketConnectionHandler;
import com.selmenix.app.websocket.WebSocketException;

import java.util.Arrays;

public class WebSocketUtil {



    /**
     * Static but assigned in the constructor, so every new WebSocketUtil replaces the connection
     * that all instances, including the singleton, see.
     */
    private static WebSocketConnection wsc = null;
    private static WebSocketUtil instance = null;
    private String wsUri = "ws://203.0.113.10:8080/chat?username=demo_user&password=YOUR_PASSWORD";
    public int id = 0;
    private WSCHandler wscHandler;
    private boolean isRun = true;

    private long sendTimeMillis;
    private long runTimeMillis;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public WebSocketConnection getWsc() {
        return wsc;
    }


    public WebSocketUtil() {
        wsc = new WebSocketConnection();
    }

    /**
     * synchronized stops two threads from each creating an instance, which would each overwrite
     * the static connection.
     */
    public static synchronized WebSocketUtil getInstance() {
        if (instance == null) {
            instance = new WebSocketUtil();
        }
        return instance;
    }

    /**
     * 连接方法
     */
    public void connect(String wsUri, WSCHandler aHandler) {
        // The callbacks below read wscHandler when an event arrives rather than capturing
        // aHandler, so the handler must be stored before connecting.
        setOnWebSocketHandler(aHandler);//        此方法必须执行  重点重点重点
        try {
            wsc.connect(wsUri, new WebSocketConnectionHandler() {
                @Override
                public void onOpen() {
                    super.onOpen();
                    boolean connected = wsc.isConnected();
                    Log.d("levin", " webSocketUtil onOpen 是否连接=" + connected);
                    // Null checks let events arrive before any handler is set without throwing.
                    if (wscHandler != null) {
                        wscHandler.onOpen();
                    }
                }

                @Override
                public void onClose(int code, String reason) {
                    super.onClose(code, reason);
                    if (wscHandler != null) {
                        wscHandler.onClose(code, reason);
                    }
                    Log.d("levin ", "webSocketUtil onClose code=" + code + " reason=" + reason);
                }

                @Override
                public void onTextMessage(String payload) {
                    super.onTextMessage(payload);
                    Log.d("levin", "onTextMessage payload = " + payload);
                    if (wscHandler != null) {
                        wscHandler.onTextMessage(payload);
                    }
                }

                @Override
                public void onRawTextMessage(byte[] payload) {
                    super.onRawTextMessage(payload);
                }

                @Override
                public void onBinaryMessage(byte[] payload) {
                    super.onBinaryMessage(payload);
                    // A binary reply clears isRun, and every successful send sets it back to true.
                    isRun = false;
                    // Arrays.toString prints signed byte values, so bytes {1, -2} log as "[1,
                    // -2]".
                    String s = Arrays.toString(payload);
                    Log.d("levin", "onBinaryMessage payload = " + s);
                    if (wscHandler != null) {
                        wscHandler.onBinaryMessage(payload);
                    }
                }

                @Override
                public void onPongMessage() {
                    super.onPongMessage();
                    Log.d("levin", " webSocketUtil onPongMessage ping--------------->pong : ");
                }
            });
        } catch (WebSocketException e) {
            // A failed connect is only printed, and no WSCHandler callback runs.
            e.printStackTrace();
        }
    }

    /**
     * 手机端发送消息的方法
     */
    public void sendBinaryMessage(byte[] payload, WSCHandler handler) {
        try {
            // When not connected, the caller's handler gets onClose with code -1 and a null reason
            // instead of an exception. A null handler here throws inside the try and is only
            // printed.
            if (wsc != null && wsc.isConnected()) {
                System.out.println("webSocketUtil id=" + id);
                // Swapping the handler before sending sends this reply to this caller, and any
                // still-pending reply to an earlier caller also ends up here.
                setOnWebSocketHandler(handler);
                if (wsc != null) {
                    wsc.sendBinaryMessage(payload);
                }
                // Counts sends that passed the connected check, and is logged before the
                // increment, so the third send logs id=2 and leaves id at 3.
                id++;
                // Every message is followed by a ping, whose pong onPongMessage only logs.
                wsc.sendPing();
                isRun = true;
                sendTimeMillis = System.currentTimeMillis();
            } else {
                handler.onClose(-1, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 手机端发送消息的方法
     */
    public void sendMessage(String payload, WSCHandler handler) {
        try {
            // Same steps as sendBinaryMessage, but the payload goes out as a text frame.
            if (wsc != null && wsc.isConnected()) {
                System.out.println("webSocketUtil id=" + id);
                setOnWebSocketHandler(handler);
                if (wsc != null) {
                    wsc.sendTextMessage(payload);
                }
                id++;
                wsc.sendPing();
                isRun = true;
                sendTimeMillis = System.currentTimeMillis();
            } else {
                handler.onClose(-1, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送ping 这个方法可以在 handler 的回调方法里面调用  也可以单独调用
     */
    public void sendPing() {
        if (wsc != null) {
            wsc.sendPing();
        }
    }

    /**
     * 设置回调
     */
    public void setOnWebSocketHandler(WSCHandler handler) {
        wscHandler = handler;
    }

    /**
     * Only open, close, text and binary events reach this interface, while raw text and pong
     * events stop in connect's inner handler.
     */
    public interface WSCHandler {
        void onOpen();

        void onClose(int code, String reason);

        void onTextMessage(String payload);
        void onBinaryMessage(byte[] payload);
    }
}
