// Stand-in for Minecraft's NameAndId: a player's UUID and name.
package net.minecraft.server.players;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public record NameAndId(UUID id, String name) {
    /** The stand-in server runs offline, where a player's UUID is made from its name. */
    public static NameAndId offline(String name) {
        return new NameAndId(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }
}
