// Stand-in for pimsdk (sunnysuperman's IM client): it cannot reach its server here and
// no registry this build uses serves it. A packet the client would hand to PimClientOptions.onPacket.
package com.github.sunnysuperman.pimsdk;

public abstract class Packet {
}
