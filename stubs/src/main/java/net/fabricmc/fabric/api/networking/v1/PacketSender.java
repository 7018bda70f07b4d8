// Stand-in for Fabric API's PacketSender. The stand-in server sends no packets; it passes null.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
