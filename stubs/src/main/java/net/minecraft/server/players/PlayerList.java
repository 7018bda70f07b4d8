// Stand-in for Minecraft's PlayerList: the players online and the ops list.
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    /** Each op with its permission level. */
    private final Map<NameAndId, Integer> ops = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public Map<NameAndId, Integer> getOps() {
        return ops;
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.get(name);
    }

    /** The player of that name, who stays online once connected. */
    public ServerPlayer connect(String name) {
        return players.computeIfAbsent(name, playerName -> new ServerPlayer(server, playerName));
    }
}
