// Working replacement for pimsdk (sunnysuperman's IM client), which no registry serves (see PimClient). A packet the client would hand to PimClientOptions.onPacket.
package com.github.sunnysuperman.pimsdk;

public abstract class Packet {
}
