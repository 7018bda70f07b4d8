/*
 * Checks the operator commands balance view, set, add and deduct, run from the console and as
 * players. Before each test a server starts with Olga and Otto joined and Olga set to 1000. Lines
 * starting with as run as that player, and messages sent to a player come back prefixed with their
 * name in brackets.
 */
package com.elrizo;

import static com.elrizo.TestServer.balance;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.players.NameAndId;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OpCommandsTest {
    @TempDir
    Path dir;
    private TestServer test;

    @BeforeEach
    void start() throws Exception {
        // The world sits one level below the temp dir, so the last test can write ops.json beside
        // it in the folder the server is expected to read it from.
        test = new TestServer(dir.resolve("world"));
        test.run("join Olga", "join Otto", "balance set Olga 1000");
    }

    @Test
    void viewShowsAPlayersBalance() {
        assertEquals("Olga's balance: $1000\n", test.run("balance view Olga"));
    }

    @Test
    void setSetsTheBalanceAndTellsTheTarget() {
        assertEquals("Set Otto's balance to $7\n[Otto] Your balance was set to $7\n", test.run("balance set Otto 7"));
        assertEquals(7, balance("Otto"));
    }

    @Test
    void addAddsToTheBalanceAndTellsTheTarget() {
        assertEquals("Added $250 to Olga. New balance: $1250\n[Olga] You received $250. Balance: $1250\n",
            test.run("balance add Olga 250"));
        assertEquals(1250, balance("Olga"));
    }

    @Test
    void deductTakesFromTheBalanceButNotMoreThanItHolds() {
        assertEquals("Deducted $50 from Olga. New balance: $950\n[Olga] $50 was deducted. New balance: $950\n",
            test.run("balance deduct Olga 50"));
        // 951 is one more than the 950 left, so the deduction is refused and the balance stays at
        // 950.
        assertEquals("Olga only has $950.\n", test.run("balance deduct Olga 951"));
        assertEquals(950, balance("Olga"));
    }

    @Test
    void onlyOpsAndPlayersInAnOpsFileMayUseThem() throws Exception {
        long before = balance("Otto");
        // Without op, the balance node is hidden from Otto, so the line reads as unknown rather
        // than denied, and the balance is unchanged.
        assertTrue(test.run("as Otto balance set Otto 5").startsWith("[Otto] Unknown or incomplete command"));
        assertEquals(before, balance("Otto"));

        test.run("op Otto");
        assertEquals("[Otto] Olga's balance: $1000\n", test.run("as Otto balance view Olga"));

        test.run("join Ida");
        // Ida is granted by the file alone: the entry holds only her offline UUID, with no name or
        // level.
        Files.writeString(dir.resolve("ops.json"), "[{\"uuid\": \"" + NameAndId.offline("Ida").id() + "\"}]");
        assertEquals("[Ida] Olga's balance: $1000\n", test.run("as Ida balance view Olga"));
    }

    @Test
    void aPlayerWhoIsNotOnlineIsReported() {
        assertEquals("Player not found.\n", test.run("balance view Nobody"));
        // set reports the failed player lookup with a Failed: prefix, unlike the plain message
        // from view.
        assertTrue(test.run("balance set Nobody 5").startsWith("Failed: "));
    }
}
