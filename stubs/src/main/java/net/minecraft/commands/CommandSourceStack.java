// Stand-in for Minecraft's CommandSourceStack: who runs a command, a player or the console (no
// entity), and where its feedback goes.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSourceStack(MinecraftServer server, Entity entity) {
        this.server = server;
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public ServerPlayer getPlayer() {
        return entity instanceof ServerPlayer player ? player : null;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** The stand-in server has no other admins to tell, so broadcastToAdmins changes nothing. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        tell(message.get());
    }

    public void sendFailure(Component message) {
        tell(message);
    }

    private void tell(Component message) {
        if (getPlayer() != null) {
            getPlayer().sendSystemMessage(message);
        } else {
            server.sendSystemMessage(message);
        }
    }
}
