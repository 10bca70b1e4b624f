// Working replacement for pimsdk (sunnysuperman's IM client), which no registry serves (see PimClient). Keeps the connection settings; the app subclasses it for the login packet and the callbacks.
package com.github.sunnysuperman.pimsdk;

import com.github.sunnysuperman.pimsdk.keepalive.DefaultKeepAlivePolicyFactory;
import com.github.sunnysuperman.pimsdk.packet.Message;

import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public abstract class PimClientOptions {

    private String serverHost;
    private int serverPort;
    private boolean ssl;
    private SSLSocketFactory sslSocketFactory;
    private String username;
    private String password;
    private Map<String, Object> loginOptions;
    private boolean sendTimeoutCheck;
    private int sendTimeoutSeconds;
    private boolean sendReceipt;
    private boolean compressEnabled;
    private int connectTimeoutSeconds;
    private PimLogger logger;
    private DefaultKeepAlivePolicyFactory keepAlivePolicyFactory;

    protected abstract boolean onPacket(Packet packet);

    protected abstract void onSendMessageTimeout(List<Message> timeoutMessages);

    protected abstract void onDisconnected(DisconnectInfo disconnectInfo);

    protected abstract byte[] makeLoginRequest();

    protected abstract LoginResponse parseLoginResponse(byte[] body);

    String getServerHost() {
        return serverHost;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    boolean isSsl() {
        return ssl;
    }

    public void setSsl(boolean ssl) {
        this.ssl = ssl;
    }

    SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Map<String, Object> getLoginOptions() {
        return loginOptions;
    }

    public void setSendTimeoutCheck(boolean sendTimeoutCheck) {
        this.sendTimeoutCheck = sendTimeoutCheck;
    }

    public void setSendTimeoutSeconds(int sendTimeoutSeconds) {
        this.sendTimeoutSeconds = sendTimeoutSeconds;
    }

    boolean isSendReceipt() {
        return sendReceipt;
    }

    public void setSendReceipt(boolean sendReceipt) {
        this.sendReceipt = sendReceipt;
    }

    public boolean isCompressEnabled() {
        return compressEnabled;
    }

    public void setCompressEnabled(boolean compressEnabled) {
        this.compressEnabled = compressEnabled;
    }

    int getConnectTimeoutSeconds() {
        return connectTimeoutSeconds;
    }

    public void setConnectTimeoutSeconds(int connectTimeoutSeconds) {
        this.connectTimeoutSeconds = connectTimeoutSeconds;
    }

    PimLogger getLogger() {
        return logger;
    }

    public void setLogger(PimLogger logger) {
        this.logger = logger;
    }

    public void setKeepAlivePolicyFactory(DefaultKeepAlivePolicyFactory keepAlivePolicyFactory) {
        this.keepAlivePolicyFactory = keepAlivePolicyFactory;
    }
}
