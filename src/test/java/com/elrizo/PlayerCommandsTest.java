/*
 * Checks the player commands balance, bal, balance withdraw and withdraw, run as a player through
 * the console. Withdrawals pay out coins from netherite down to copper, and both withdraw forms
 * give the same coins. A refused withdrawal, whether for too little money, a zero amount or a full
 * inventory, must leave the balance untouched.
 */
package com.elrizo;

import static com.elrizo.TestServer.balance;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elrizo.data.BalanceManager;

import java.nio.file.Path;

import net.minecraft.server.players.NameAndId;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerCommandsTest {
    /**
     * The coins for $12345 are 1×10000 + 2×1000 + 3×100 + 4×10 + 5×1, with one stack per kind in
     * slots 0 to 4, largest first.
     */
    private static final String COINS_FOR_12345 = "Ann's inventory:\n"
        + "  0: 1 salvaris:netherite_coin\n  1: 2 salvaris:diamond_coin\n  2: 3 salvaris:gold_coin\n"
        + "  3: 4 salvaris:iron_coin\n  4: 5 salvaris:copper_coin\n";
    /**
     * The same coins as the chat summary, in the same largest-first order.
     */
    private static final String SUMMARY = "1x Netherite Coin, 2x Diamond Coin, 3x Gold Coin, 4x Iron Coin, 5x Copper Coin";

    @TempDir
    Path world;

    @Test
    void balanceAndBalShowTheOwnBalanceToPlayersOnly() throws Exception {
        TestServer test = new TestServer(world);
        test.run("join Pia");
        assertEquals("[Pia] Your balance: $500\n[Pia] Your balance: $500\n", test.run("as Pia balance", "as Pia /bal"));
        // From the console, with no player, /balance is refused.
        assertEquals("Only players can use /balance.\n", test.run("balance"));
    }

    @Test
    void balanceWithdrawPaysOutCoinsLargestFirst() throws Exception {
        TestServer test = withBalance("Ann", 20000);
        // The two forms differ only in wording: balance withdraw reports Remaining balance, while
        // withdraw reports Balance. 20000 − 12345 = 7655.
        assertEquals("[Ann] Withdrew $12345 → " + SUMMARY + " | Remaining balance: $7655\n",
            test.run("as Ann balance withdraw 12345"));
        assertEquals(7655, balance("Ann"));
        assertEquals(COINS_FOR_12345, test.run("inv Ann"));
    }

    @Test
    void withdrawPaysOutCoinsLargestFirst() throws Exception {
        TestServer test = withBalance("Ann", 12345);
        assertEquals("[Ann] Withdrew $12345 → " + SUMMARY + " | Balance: $0\n", test.run("as Ann withdraw 12345"));
        assertEquals(0, balance("Ann"));
        assertEquals(COINS_FOR_12345, test.run("inv Ann"));
    }

    @Test
    void withdrawalsThatCannotBePaidChangeNothing() throws Exception {
        TestServer test = new TestServer(world);
        test.run("join Zed");
        assertEquals("[Zed] Nonono! You only have $500!\n", test.run("as Zed balance withdraw 501"));
        assertEquals("[Zed] Nonono! You only have $500!\n", test.run("as Zed withdraw 501"));
        // Zero is refused as below the minimum of 1; the regex needs both lines, each prefixed
        // with [Zed].
        assertTrue(test.run("as Zed balance withdraw 0", "as Zed withdraw 0").matches("(\\[Zed] .*at least 1.*\n){2}"));

        // 2304 copper coins leave no free slot, as the next line expects, so a withdrawal of 1
        // needs one slot and has none.
        test.run("give Zed salvaris:copper_coin 2304");
        assertEquals("[Zed] Not enough inventory space! Need 1 slot(s), have 0.\n", test.run("as Zed balance withdraw 1"));
        assertEquals("[Zed] Not enough inventory space! Need 1 slot(s), have 0.\n", test.run("as Zed withdraw 1"));
        // After every refusal Zed still holds the starting 500.
        assertEquals(500, balance("Zed"));
    }

    private TestServer withBalance(String name, long amount) throws Exception {
        TestServer test = new TestServer(world);
        test.run("join " + name);
        // Sets the balance directly after the join, overriding the 500 welcome bonus, so the test
        // starts from an exact amount.
        BalanceManager.getInstance().setBalance(NameAndId.offline(name).id(), amount);
        return test;
    }
}
