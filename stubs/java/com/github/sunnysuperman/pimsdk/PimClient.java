// Stand-in for pimsdk (sunnysuperman's IM client): it cannot reach its server here and
// no registry this build uses serves it.
// It keeps the options it was given and counts the connect/disconnect calls; connect() cannot reach the server,
// so it returns an error code and the client stays not connected. No server answer is made up.
package com.github.sunnysuperman.pimsdk;

public class PimClient {

    // 连接失败：这里没有服务器可连
    private static final int ERROR_CANNOT_CONNECT = -1;

    private final PimClientOptions options;
    private boolean connected;
    private int connectCalls;
    private int disconnectCalls;

    public PimClient(PimClientOptions options) {
        this.options = options;
    }

    public int connect() {
        connectCalls++;
        return ERROR_CANNOT_CONNECT;
    }

    public void disconnect() {
        disconnectCalls++;
    }
}
