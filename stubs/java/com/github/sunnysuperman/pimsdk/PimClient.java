// Working replacement for pimsdk (sunnysuperman's IM client), which no registry serves. It connects to the IM server
// (over TLS when the options ask for it), sends the app's login packet, reads the answer with the app's
// parseLoginResponse and hands each message the server pushes to the app's onPacket, sending a receipt when asked to.
// A refused login ends in onDisconnected with reason 1, as the app's ImConnect expects.
// The wire format is this replacement's own, spoken by the stand-in server (stubs/server): frames of
// [type: 1 byte][body length: 4 bytes][body]; 1 login, 2 login answer, 3 message (JSON), 4 receipt (message id).
package com.github.sunnysuperman.pimsdk;

import com.github.sunnysuperman.commons.utils.JSONUtil;
import com.github.sunnysuperman.pimsdk.packet.Message;
import com.github.sunnysuperman.pimsdk.util.PimUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class PimClient {

    // 帧类型
    private static final int LOGIN = 1;
    private static final int LOGIN_ANSWER = 2;
    private static final int MESSAGE = 3;
    private static final int RECEIPT = 4;
    // 断开原因：0 连接断开，1 登录无效
    private static final int REASON_CLOSED = 0;
    private static final int REASON_LOGIN_INVALID = 1;
    // 连接失败
    private static final int ERROR_CANNOT_CONNECT = -1;

    private final PimClientOptions options;
    private Socket socket;
    private DataOutputStream out;
    private volatile boolean closing;

    public PimClient(PimClientOptions options) {
        this.options = options;
    }

    /**
     * 连接并登录，成功时为 0；之后在读线程里收消息
     */
    public int connect() {
        try {
            // 端口可由设置 selmenix.im_port 指到本机的服务器
            int port = Integer.getInteger("selmenix.im_port", options.getServerPort());
            socket = options.isSsl() ? options.getSslSocketFactory().createSocket() : new Socket();
            socket.connect(new InetSocketAddress(options.getServerHost(), port), options.getConnectTimeoutSeconds() * 1000);
            final DataInputStream in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            write(LOGIN, options.makeLoginRequest());
            if (in.readByte() != LOGIN_ANSWER) {
                throw new IOException("no login answer");
            }
            LoginResponse answer = options.parseLoginResponse(body(in));
            if (answer.getErrorCode() != 0) {
                socket.close();
                options.onDisconnected(new DisconnectInfo(REASON_LOGIN_INVALID, new ArrayList<Message>()));
                return answer.getErrorCode();
            }
            Thread reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    read(in);
                }
            }, "pim-reader");
            reader.setDaemon(true);
            reader.start();
            return 0;
        } catch (IOException e) {
            if (options.getLogger() != null) {
                options.getLogger().error("connect failed", e);
            }
            return ERROR_CANNOT_CONNECT;
        }
    }

    private void read(DataInputStream in) {
        try {
            while (true) {
                int type = in.readByte();
                byte[] body = body(in);
                if (type == MESSAGE) {
                    Message message = message(PimUtil.wrapString(body));
                    options.onPacket(message);
                    if (options.isSendReceipt()) {
                        write(RECEIPT, PimUtil.wrapBytes(message.getMsgID()));
                    }
                }
            }
        } catch (IOException e) {
            if (!closing && options.getLogger() != null) {
                options.getLogger().error("connection lost", e);
            }
        }
        options.onDisconnected(new DisconnectInfo(REASON_CLOSED, new ArrayList<Message>()));
    }

    private static Message message(String json) {
        Map<String, Object> map = JSONUtil.parseJSONObject(json);
        Object extra = map.get("extra");
        return new Message(PimUtil.parseIntValue(map.get("seq"), 0), (String) map.get("id"), (String) map.get("from"),
                (String) map.get("to"), new Date(((Number) map.get("time")).longValue()), (String) map.get("content"),
                extra == null ? null : PimUtil.wrapBytes((String) extra));
    }

    private static byte[] body(DataInputStream in) throws IOException {
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return body;
    }

    private synchronized void write(int type, byte[] body) throws IOException {
        out.writeByte(type);
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    public void disconnect() {
        closing = true;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            // 已经关闭
        }
    }
}
