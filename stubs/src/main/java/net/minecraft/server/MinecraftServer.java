// Stand-in for Minecraft's MinecraftServer, as a dedicated server: its world folder, players,
// commands and console.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.PrintStream;
import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.players.NameAndId;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final Path worldFolder;
    private final PrintStream console;
    private final PlayerList playerList = new PlayerList(this);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Level overworld = new Level(false);

    public MinecraftServer(Path worldFolder, PrintStream console) {
        this.worldFolder = worldFolder.toAbsolutePath();
        this.console = console;
    }

    /** A dedicated server has no single-player owner. */
    public boolean isSingleplayerOwner(NameAndId player) {
        return false;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Path getWorldPath(LevelResource resource) {
        return worldFolder.resolve(resource.id());
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    public Level overworld() {
        return overworld;
    }

    /** Prints a line on the server console. */
    public void sendSystemMessage(Component message) {
        // The text is printed straight to the given stream, while the real server writes it
        // through its logger.
        console.println(message.getString());
    }
}
