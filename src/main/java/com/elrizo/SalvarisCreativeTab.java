/*
 * Registers one creative-mode inventory tab under the mod's namespace. The tab uses the icon coin
 * and lists the five spendable coins.
 */
package com.elrizo;

import com.elrizo.items.CoinItems;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class SalvarisCreativeTab {
    /**
     * Built from MOD_ID and the path "salvaris", so the tab's identifier is "salvaris:salvaris"
     * while MOD_ID keeps its current value.
     */
    public static final ResourceKey<CreativeModeTab> SALVARIS_TAB_KEY =
        ResourceKey.create(
            Registries.CREATIVE_MODE_TAB,
            Identifier.fromNamespaceAndPath(ElriZo.MOD_ID, "salvaris")
        );

    /**
     * Called from ElriZo.onInitialize right after CoinItems.register(), so the coin fields the
     * lambdas read are already set up.
     */
    public static void register() {
        Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            SALVARIS_TAB_KEY,
            CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                .title(Component.literal("Salvaris"))
                .icon(() -> new ItemStack(CoinItems.SALVARIS_ICON))
                .displayItems((params, output) -> {
                    // Coins are added from lowest to highest value, and the tab shows them in this
                    // order.
                    output.accept(CoinItems.COPPER_COIN);
                    output.accept(CoinItems.IRON_COIN);
                    output.accept(CoinItems.GOLD_COIN);
                    output.accept(CoinItems.DIAMOND_COIN);
                    output.accept(CoinItems.NETHERITE_COIN);
                })
                .build()
        );

        // Written only after Registry.register returns, so the line marks a completed
        // registration.
        ElriZo.LOGGER.info("Salvaris: Registered creative tab.");
    }
}
