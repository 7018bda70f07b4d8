// Stand-in for Minecraft's ServerPlayer: a player on the server. What it is sent is printed as
// [NAME] text.
package net.minecraft.server.level;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.players.NameAndId;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final NameAndId nameAndId;

    public ServerPlayer(MinecraftServer server, String name) {
        this(server, NameAndId.offline(name));
    }

    private ServerPlayer(MinecraftServer server, NameAndId nameAndId) {
        super(nameAndId.id());
        this.server = server;
        this.nameAndId = nameAndId;
    }

    public NameAndId nameAndId() {
        return nameAndId;
    }

    public Component getName() {
        return Component.literal(nameAndId.name());
    }

    @Override
    public void sendSystemMessage(Component message) {
        server.sendSystemMessage(Component.literal("[" + nameAndId.name() + "] " + message.getString()));
    }

    /** The stack is left on the ground at the player's feet. */
    public void drop(ItemStack stack, boolean throwRandomly) {
        server.sendSystemMessage(Component.literal(nameAndId.name() + " dropped " + stack.getCount() + " "
            + BuiltInRegistries.ITEM.getKey(stack.getItem())));
    }
}
