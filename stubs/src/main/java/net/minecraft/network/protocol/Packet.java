// Stand-in for net.minecraft.network.protocol.Packet (host stand-in: called members only).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
