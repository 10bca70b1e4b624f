/*
 * Keeps one process-wide connection to the instant messaging server through the pim client
 * library. imConnect disconnects any earlier client and builds options for a TLS socket, using the
 * current user's id as the username and the session id as the password. It then connects and
 * returns the client on success, or null on a nonzero error code. The nested options class runs
 * the session. It writes the JSON login request, reads the login reply, and passes each incoming
 * message's text and id to NotificationUtils.showNotiClick. On disconnect it logs unsent messages,
 * posts an invalid-login event for reason 1, and sets stop under LOCK to wake a thread in
 * waitUntilClosed. All logging goes through LOGGER to standard output with a timestamp.
 */
package com.selmenix.app.ui.activity.message;

import android.content.Context;
import android.util.Log;

import com.selmenix.app.constants.Constants;
import com.selmenix.app.utils.UserInforUtils;
import com.github.sunnysuperman.commons.utils.ByteUtil;
import com.github.sunnysuperman.commons.utils.DateUtil;
import com.github.sunnysuperman.commons.utils.FormatUtil;
import com.github.sunnysuperman.commons.utils.JSONUtil;
import com.github.sunnysuperman.pimsdk.DisconnectInfo;
import com.github.sunnysuperman.pimsdk.LoginResponse;
import com.github.sunnysuperman.pimsdk.Packet;
import com.github.sunnysuperman.pimsdk.PimClient;
import com.github.sunnysuperman.pimsdk.PimClientOptions;
import com.github.sunnysuperman.pimsdk.PimLogger;
import com.github.sunnysuperman.pimsdk.keepalive.DefaultKeepAlivePolicy;
import com.github.sunnysuperman.pimsdk.keepalive.DefaultKeepAlivePolicyFactory;
import com.github.sunnysuperman.pimsdk.packet.Message;
import com.github.sunnysuperman.pimsdk.packet.MessageAck;
import com.github.sunnysuperman.pimsdk.util.PimUtil;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.greenrobot.eventbus.EventBus;

public class ImConnect {

    /**
     * Created lazily by getInstance and then reused.
     */
    private static ImConnect instance;

    public static ImConnect getInstance() {
        if (null == instance) {
            instance = new ImConnect();
        }
        return instance;
    }


    /**
     * Zero-length array used only as the monitor that waitUntilClosed waits on and onDisconnected
     * notifies.
     */
    private byte[] LOCK = new byte[0];

    /**
     * Static, so disConnet can close the current client without an instance; each imConnect call
     * replaces it.
     */
    private static PimClient client = null;
    /**
     * Counts connect attempts for the debug log only.
     */
    private int connetctTime = 0;

    public static void disConnet() {
        if (client != null) {
            client.disconnect();
        }
    }

    public PimClient imConnect(Context context) {
        // The context is kept for the notifications and the invalid-login event raised later from
        // the options callbacks.
        mContext = context;
        // The previous client is disconnected before the static field is replaced below.
        disConnet();
        String LOCALHOST = Constants.IM_URL;
        // Username has the form u.<user id>/android; for example, user 42 gives u.42/android.
        String USERNAME = "u." + UserInforUtils.getUser().getId() + "/android";
        String USERPSW = UserInforUtils.getSession().getId();
        int PORT = 19001;
        LOGGER.info("USERNAME..." + USERNAME);

        PimClientOptions options = new MyPimClientOptions();
        options.setServerHost(LOCALHOST);
        options.setServerPort(PORT);
        options.setSsl(true);

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());
            options.setSslSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }


        options.setUsername(USERNAME);
        options.setPassword(USERPSW);
        options.setSendTimeoutCheck(true);
        options.setSendTimeoutSeconds(20);
        options.setSendReceipt(true);
        options.setCompressEnabled(true);
        options.setConnectTimeoutSeconds(30);
        options.setLogger(LOGGER);

        // readTimeout单位为毫秒
        options.setKeepAlivePolicyFactory(new DefaultKeepAlivePolicyFactory(new DefaultKeepAlivePolicy.DefaultKeepAlivePolicyOptions().setReadTimeout(180000)));
        client = new PimClient(options);
        LOGGER.info("连接中...");
        Log.d("IMConnect", "connet" + connetctTime++);

        int error = client.connect();
        // A code of 0 means the connection succeeded; any other code is logged and the method
        // returns null.
        if (error != 0) {
            LOGGER.error("连接失败，error code: " + error);
            return null;
        } else {
            LOGGER.info("连接成功");
            return client;
        }
    }

    private Context mContext;

    /**
     * Posts a fixed string on the default EventBus; whoever subscribes to String events decides
     * how to react.
     */
    private void loginInvaid() {

        if (!EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().isRegistered(mContext);
        }
        EventBus.getDefault().post("com_selmenix_app_login_invaid_token");
    }

    /**
     * Passes info, warn and plain error messages to verbose and prints throwables with their stack
     * trace. isInfoEnabled returns true, so info messages are always produced.
     */
    private PimLogger LOGGER = new PimLogger() {

        @Override
        public boolean isInfoEnabled() {
            return true;
        }

        @Override
        public void info(String msg) {
            verbose(msg);
        }

        @Override
        public void warn(String msg) {
            verbose(msg);
        }

        @Override
        public void error(String msg) {
            verbose(msg);
        }

        @Override
        public void error(Throwable t) {
            t.printStackTrace();
        }

        @Override
        public void error(String msg, Throwable t) {
            if (msg != null) {
                ImConnect.this.verbose(msg);
            }
            if (t != null) {
                t.printStackTrace();
            }
        }

    };

    /**
     * Prefixes each line with the current time in ISO 8601 form and writes it to standard output,
     * not to Android's log.
     */
    private void verbose(String s) {
        System.out.println(FormatUtil.formatISO8601Date(new Date()) + ": " + s);
    }

    private SSLContext getSSLContext() throws Exception {
        TrustManager tm = new X509TrustManager() {

            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
                (System.out).println(JSONUtil.toJSONString(chain[0]));
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };

        TrustManager[] tms = new TrustManager[1];
        tms[0] = tm;

        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tms, null);

        return context;
    }

    /**
     * Formats a message time in the zone returned by DateUtil.getTimezone(8); a null time gives
     * null, which shows as "null" in the log line.
     */
    private String formatTime(Date time) {
        return time == null ? null : FormatUtil.formatISO8601Date(time, DateUtil.getTimezone(8));
    }

    private boolean stop = false;

    private void waitUntilClosed() {
        synchronized (LOCK) {
            // Because stop is checked inside the lock, a disconnect that has already happened is
            // not missed; otherwise the caller waits until onDisconnected notifies.
            if (stop == false) {
                try {
                    LOCK.wait();
                } catch (InterruptedException e) {
                    LOGGER.error(e);
                }
            }
        }
    }

    private class MyPimClientOptions extends PimClientOptions {

        @Override
        protected boolean onPacket(Packet packet) {
            // Acks are only logged, and messages also raise a notification. Any other packet type
            // falls through, and every path returns true.
            if (packet instanceof MessageAck) {
                MessageAck ack = (MessageAck) packet;
                LOGGER.info("消息发送成功：" + ack.getSequenceID() + ", " + ack.getMsgID());
            } else if (packet instanceof Message) {
                Message msg = (Message) packet;
                NotificationUtils.showNotiClick(mContext, msg.getContentAsString(), msg.getMsgID());
                LOGGER.info("收到消息：" + msg.getContentAsString() + ", from: " + msg.getFrom() + ", time: " + formatTime(msg.getTime()) + ", to: " + msg.getTo() + ",sequenceID: " + msg.getSequenceID() + ",msgID: " + msg.getMsgID() + ",extra: " + ByteUtil.bytes2string(msg.getExtra()));
            }
            return true;
        }

        @Override
        protected void onSendMessageTimeout(List<Message> timeoutMessages) {
            // Messages that timed out are only logged; nothing here sends them again.
            for (Message msg : timeoutMessages) {
                LOGGER.info("发送消息超时: " + msg.getContentAsString());
            }
        }

        @Override
        protected void onDisconnected(DisconnectInfo disconnectInfo) {
            LOGGER.error("连接已断开，原因: " + disconnectInfo.getReason());
            // 登录无效
            if (disconnectInfo.getReason() == 1) {
                loginInvaid();
            }

            // The pending list may be null, hence the check; unsent messages are logged, not
            // resent.
            if (disconnectInfo.getPendingMessages() != null) {
                for (Message msg : disconnectInfo.getPendingMessages()) {
                    LOGGER.error("未发送成功消息: " + msg.getContentAsString());
                }
            }
            // 唤醒等待连接关闭的线程
            synchronized (LOCK) {
                // stop is set before notify inside the same lock, so a waiter that arrives later
                // sees the flag and returns without blocking.
                stop = true;
                LOCK.notify();
            }
        }


        @Override
        protected byte[] makeLoginRequest() {
            // Builds JSON such as {"u":"u.42/android","p":"<session id>","o":{"c":1}}. Custom
            // options are merged into o before the compression flag, so a custom c is overwritten.
            Map<String, Object> auth = new HashMap<String, Object>(2);
            auth.put("u", getUsername());
            auth.put("p", getPassword());

            Map<String, Object> loginOptions = new HashMap<String, Object>(0);

            // 自定义的登录选项
            if (getLoginOptions() != null) {
                loginOptions.putAll(getLoginOptions());
            }

            // 是否启用压缩
            loginOptions.put("c", isCompressEnabled() ? 1 : 0);

            auth.put("o", loginOptions);
            String s = JSONUtil.toJSONString(auth);
            return PimUtil.wrapBytes(s);
        }

        @Override
        protected LoginResponse parseLoginResponse(byte[] body) {
            // The error code starts at 3, so a body that does not parse still reports a code other
            // than 0. A parsed body supplies err, which also defaults to 3, and cThreshold, which
            // defaults to 0.
            LoginResponse resp = new LoginResponse();
            resp.setErrorCode(3);
            String retAsStr = PimUtil.wrapString(body);
            Map<String, Object> retAsMap = (Map<String, Object>) JSONUtil.parseJSONObject(retAsStr);
            if (retAsMap != null) {
                resp.setErrorCode(PimUtil.parseIntValue(retAsMap.get("err"), 3));
                resp.setCompressThreshold(PimUtil.parseIntValue(retAsMap.get("cThreshold"), 0));
            }
            return resp;
        }


    }
}
