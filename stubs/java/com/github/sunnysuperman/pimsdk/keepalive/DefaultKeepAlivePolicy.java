// Working replacement for pimsdk (sunnysuperman's IM client), which no registry serves (see PimClient). Holds the keep-alive options the app sets.
package com.github.sunnysuperman.pimsdk.keepalive;

public class DefaultKeepAlivePolicy {

    public static class DefaultKeepAlivePolicyOptions {

        // 毫秒
        private int readTimeout;

        public DefaultKeepAlivePolicyOptions setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }
    }
}
