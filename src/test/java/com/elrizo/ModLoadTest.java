/*
 * Checks what loading the mod registers, by starting a server and then reading the built-in
 * registries and classpath resources. One test matches each coin's value and fire resistance, and
 * the creative tab's name, icon and contents. The other checks that every registered item has a
 * language key, an item definition, a model and a texture under assets/salvaris.
 */
package com.elrizo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elrizo.items.CoinItem;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModLoadTest {
    @Test
    void loadingTheModRegistersTheCoinsAndTheTab(@TempDir Path dir) throws Exception {
        // The server is started only so that the mod loads into the static registries.
        new TestServer(dir);

        // The two arrays line up by index: coin i is named names[i] and is worth values[i], each
        // ten times the one before, from copper at 1 to netherite at 10000.
        String[] names = {"copper", "iron", "gold", "diamond", "netherite"};
        long[] values = {1, 10, 100, 1000, 10000};
        List<Item> coins = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            CoinItem coin = (CoinItem) item(names[i] + "_coin");
            assertEquals(values[i], coin.getValue());
            // Only netherite is expected to resist fire.
            assertEquals(names[i].equals("netherite"), coin.isFireResistant());
            coins.add(coin);
        }

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("salvaris", "salvaris"));
        assertEquals("Salvaris", tab.getDisplayName().getString());
        assertSame(item("salvaris_icon"), tab.getIconItem().getItem());
        // List equality checks order too, so the tab must list the coins from copper to netherite
        // and must not include the icon item.
        assertEquals(coins, tab.getDisplayItems());
    }

    @Test
    void everyItemHasItsNameModelAndTexture(@TempDir Path dir) throws Exception {
        new TestServer(dir);
        String lang = asset("lang/en_us.json");
        // Walks every registered item, including the icon, so any item added needs all four
        // assets; the item name is passed as the failure message.
        for (Item item : BuiltInRegistries.ITEM) {
            String name = BuiltInRegistries.ITEM.getKey(item).path();
            assertTrue(lang.contains("\"item.salvaris." + name + "\""), name);
            assertTrue(asset("items/" + name + ".json").contains("\"salvaris:item/" + name + "\""), name);
            assertTrue(asset("models/item/" + name + ".json").contains("\"salvaris:item/" + name + "\""), name);
            assertNotNull(getClass().getResource("/assets/salvaris/textures/item/" + name + ".png"), name);
        }
    }

    private String asset(String path) throws Exception {
        // getResourceAsStream gives null for a missing file, which the assertion reports by path
        // before readAllBytes could throw; try-with-resources closes the stream.
        try (InputStream in = getClass().getResourceAsStream("/assets/salvaris/" + path)) {
            assertNotNull(in, path);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Item item(String name) {
        // Ids use the salvaris namespace with the given path, for example salvaris:gold_coin.
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("salvaris", name));
    }
}
