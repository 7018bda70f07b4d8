/*
 * Registers the mod's items in the built-in item registry and keeps them in static fields for
 * other code to use. registerItem builds five coin tiers, each worth ten times the one before, and
 * there is also one plain icon item. The fields stay null until register runs, so it must be
 * called before any of them is read.
 */
package com.elrizo.items;

import com.elrizo.ElriZo;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public class CoinItems {

    public static Item SALVARIS_ICON;

    public static CoinItem COPPER_COIN;
    public static CoinItem IRON_COIN;
    public static CoinItem GOLD_COIN;
    public static CoinItem DIAMOND_COIN;
    public static CoinItem NETHERITE_COIN;

    public static void register() {

        // Plain icon item
        SALVARIS_ICON = Registry.register(
                BuiltInRegistries.ITEM,
                ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(ElriZo.MOD_ID, "salvaris_icon")),
                new Item(new Item.Properties().setId(
                        ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(ElriZo.MOD_ID, "salvaris_icon"))))
        );

        COPPER_COIN  = registerItem("copper_coin",  1L,    false);
        IRON_COIN    = registerItem("iron_coin",    10L,    false);
        GOLD_COIN    = registerItem("gold_coin",    100L,   false);
        DIAMOND_COIN = registerItem("diamond_coin", 1000L,  false);
        // Only the netherite coin is made fire resistant.
        NETHERITE_COIN = registerItem("netherite_coin", 10000L, true);

        ElriZo.LOGGER.info("Salvaris: Registered all coin items.");
    }

    private static CoinItem registerItem(String name, long value, boolean fireResistant) {
        Identifier id = Identifier.fromNamespaceAndPath(ElriZo.MOD_ID, name);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);

        // The properties id uses the same key as the registration below.
        Item.Properties props = new Item.Properties().setId(key);
        if (fireResistant) props = props.fireResistant();

        // The display name replaces underscores with spaces, so "gold_coin" becomes "gold coin".
        CoinItem item = new CoinItem(props, value, name.replace("_", " "));

        Registry.register(BuiltInRegistries.ITEM, key, item);
        return item;
    }
}
