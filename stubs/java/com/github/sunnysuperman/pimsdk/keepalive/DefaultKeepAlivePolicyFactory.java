// Working replacement for pimsdk (sunnysuperman's IM client), which no registry serves (see PimClient). Keeps the keep-alive options it was given.
package com.github.sunnysuperman.pimsdk.keepalive;

public class DefaultKeepAlivePolicyFactory {

    private final DefaultKeepAlivePolicy.DefaultKeepAlivePolicyOptions options;

    public DefaultKeepAlivePolicyFactory(DefaultKeepAlivePolicy.DefaultKeepAlivePolicyOptions options) {
        this.options = options;
    }
}
