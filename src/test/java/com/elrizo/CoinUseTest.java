/*
 * Checks coin use through the console of a fresh server per test: a plain use deposits one coin, a
 * sneaking use deposits the whole stack, the tooltip gives the value before the hint, and a
 * client-side use changes neither balance nor stack. Each deposit test reads the balance first and
 * compares against it, since joining already credits a starting balance.
 */
package com.elrizo;

import static com.elrizo.TestServer.balance;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elrizo.items.CoinItems;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CoinUseTest {
    /**
     * JUnit gives each test a new empty folder, so every server starts from a world with no save
     * file.
     */
    @TempDir
    Path world;

    @Test
    void rightClickDepositsOneCoin() throws Exception {
        TestServer test = new TestServer(world);
        test.run("join Cora", "give Cora salvaris:gold_coin 3");
        long before = balance("Cora");
        // One gold coin is worth $100: the expected balance is the earlier one plus 100, and the
        // stack of 3 drops to 2.
        assertEquals("[Cora] Deposited $100 | Balance: $" + (before + 100) + "\n", test.run("use Cora"));
        assertEquals("Cora's inventory:\n  0: 2 salvaris:gold_coin\n", test.run("inv Cora"));
    }

    @Test
    void sneakingRightClickDepositsTheWholeStack() throws Exception {
        TestServer test = new TestServer(world);
        test.run("join Sam", "give Sam salvaris:gold_coin 3");
        long before = balance("Sam");
        // Sneaking deposits all 3 coins at $100 each, so $300 in total, which leaves the inventory
        // empty.
        assertEquals("[Sam] Deposited $300 | Balance: $" + (before + 300) + "\n", test.run("use Sam sneak"));
        assertEquals("Sam's inventory:\n", test.run("inv Sam"));
    }

    @Test
    void tooltipShowsTheValueThenTheHint() throws Exception {
        assertEquals("Value: $1000 each\nRight-click to deposit into balance\n",
            new TestServer(world).run("tooltip salvaris:diamond_coin"));
    }

    @Test
    void useOnTheClientChangesNothing() throws Exception {
        TestServer test = new TestServer(world);
        test.run("join Cliff", "give Cliff salvaris:gold_coin 3");
        ServerPlayer cliff = test.server.getPlayerList().getPlayerByName("Cliff");
        long before = balance("Cliff");
        // Calls use on the item directly with a Level built with true, bypassing the console;
        // neither the balance nor the 3 held coins may change.
        CoinItems.GOLD_COIN.use(new Level(true), cliff, InteractionHand.MAIN_HAND);
        assertEquals(before, balance("Cliff"));
        assertEquals(3, cliff.getItemInHand(InteractionHand.MAIN_HAND).getCount());
    }
}
