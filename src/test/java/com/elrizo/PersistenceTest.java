/*
 * Checks how balances survive a restart through salvaris_balances.dat in the world folder. The
 * file is an NBT compound holding one long per player UUID string and a __seen_players__ list of
 * UUID strings. The seen list is what limits the 500 welcome bonus to a first join. Main.stop
 * writes the file, and a new TestServer on the same folder reads it back.
 */
package com.elrizo;

import static com.elrizo.TestServer.balance;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elrizo.data.BalanceManager;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.Main;
import net.minecraft.server.players.NameAndId;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PersistenceTest {
    @TempDir
    Path world;

    @Test
    void aNewPlayerGetsTheWelcomeBonusOnce() throws Exception {
        TestServer test = new TestServer(world);
        assertEquals("[Wes] Welcome to the world of Salvaris! You have a starting balance of 500 Salvars!\n", test.run("join Wes"));
        assertEquals(500, balance("Wes"));
        // A second join by a seen player prints nothing and leaves the 500 as it was.
        assertEquals("", test.run("join Wes"));
        assertEquals(500, balance("Wes"));
    }

    @Test
    void stoppingWritesEachBalanceAndTheSeenPlayers() throws Exception {
        TestServer test = new TestServer(world);
        test.run("join Stu", "balance set Stu 1234");
        Main.stop(test.server);

        CompoundTag saved = NbtIo.read(world.resolve("salvaris_balances.dat"));
        UUID stu = NameAndId.offline("Stu").id();
        // Keys are the UUID's string form; NameAndId.offline gives the same UUID for the same
        // name, so the test can find Stu without the server.
        assertEquals(1234L, saved.getLong(stu.toString()).orElseThrow());
        ListTag seen = saved.getList("__seen_players__").orElseThrow();
        boolean found = false;
        // found is ORed over every entry, so Stu may sit at any position in the list.
        for (int i = 0; i < seen.size(); i++) found |= seen.getString(i).orElseThrow().equals(stu.toString());
        assertTrue(found);
    }

    @Test
    void startingLoadsTheBalancesAndTheSeenPlayers() throws Exception {
        TestServer first = new TestServer(world);
        first.run("join Lou", "balance set Lou 321");
        Main.stop(first.server);
        // Lou is set to 1 in the shared BalanceManager after stopping; reading 321 later shows
        // that the second server reloads from the file and does not keep the in-memory value.
        BalanceManager.getInstance().setBalance(NameAndId.offline("Lou").id(), 1);

        TestServer second = new TestServer(world);
        assertEquals(321, balance("Lou"));
        assertEquals("", second.run("join Lou"));
        assertEquals(321, balance("Lou"));
    }

    @Test
    void aWorldWithoutASaveFileStartsWithNoBalancesOfTheWorldBefore(@TempDir Path otherWorld) throws Exception {
        TestServer first = new TestServer(world);
        first.run("join Ida", "balance set Ida 900");
        Main.stop(first.server);

        TestServer second = new TestServer(otherWorld);
        // A folder with no save file must start empty: Ida reads 0 and gets the welcome bonus
        // again, so nothing from the first world may carry over.
        assertEquals(0, balance("Ida"));
        assertEquals("[Ida] Welcome to the world of Salvaris! You have a starting balance of 500 Salvars!\n", second.run("join Ida"));
    }

    @Test
    void aKeyThatIsNotAUuidDoesNotStopTheRestLoading() throws Exception {
        CompoundTag file = new CompoundTag();
        // A key that is not a UUID is stored next to a real one; loading must skip it and still
        // read Nell's 77.
        file.putLong("not-a-uuid", 5);
        file.putLong(NameAndId.offline("Nell").id().toString(), 77);
        NbtIo.write(file, world.resolve("salvaris_balances.dat"));

        new TestServer(world);
        assertEquals(77, balance("Nell"));
    }
}
