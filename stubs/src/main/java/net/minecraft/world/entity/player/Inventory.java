// Stand-in for Minecraft's player Inventory: 36 slots of stacks that hold up to 64 each.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    /** The main slots, the only ones that add() fills. */
    public static final int INVENTORY_SIZE = 36;
    private static final int MAX_STACK_SIZE = 64;

    private final ItemStack[] items = new ItemStack[INVENTORY_SIZE];

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    /**
     * Tops up stacks of the same item, then fills empty slots. What is placed leaves the given
     * stack; returns false when some of it did not fit.
     */
    public boolean add(ItemStack stack) {
        for (ItemStack slot : items) {
            if (!slot.isEmpty() && slot.getItem() == stack.getItem()) {
                int moved = Math.min(MAX_STACK_SIZE - slot.getCount(), stack.getCount());
                slot.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
            if (items[i].isEmpty()) {
                int moved = Math.min(MAX_STACK_SIZE, stack.getCount());
                items[i] = new ItemStack(stack.getItem(), moved);
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }
}
