// Stand-in for Minecraft's InteractionHand. The stand-in player has only its main hand.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
