// Stand-in for pimsdk (sunnysuperman's IM client): it cannot reach its server here and
// no registry this build uses serves it. Keeps the keep-alive options it was given.
package com.github.sunnysuperman.pimsdk.keepalive;

public class DefaultKeepAlivePolicyFactory {

    private final DefaultKeepAlivePolicy.DefaultKeepAlivePolicyOptions options;

    public DefaultKeepAlivePolicyFactory(DefaultKeepAlivePolicy.DefaultKeepAlivePolicyOptions options) {
        this.options = options;
    }
}
