// Stand-in for Minecraft's Player: an entity with an inventory that can be sent messages.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory();

    protected Player(UUID uuid) {
        super(uuid);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The hand holds the selected hotbar slot, which is always slot 0 here. */
    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(0);
    }

    public abstract void sendSystemMessage(Component message);
}
