package com.elrizo.data;

import com.elrizo.ElriZo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

/**
 * Singleton managing all player balances.
 *
 * Storage:
 *   - Held in memory for instant read/write
 *   - Written to salvaris_balances.dat in the world folder by saveAll
 *   - Loaded back into memory by loadAll
 *
 * Players not seen before receive a one-time welcome bonus.
 */
public class BalanceManager {

    /** One-time welcome bonus granted only to genuinely new players. */
    private static final long WELCOME_BONUS = 500L;

    /**
     * Created eagerly, so every caller shares the same maps for the whole server process.
     */
    private static final BalanceManager INSTANCE = new BalanceManager();

    /** UUID -> balance */
    private final Map<UUID, Long> balances = new HashMap<>();

    /** Tracks which players have already received their welcome bonus. */
    private final Set<UUID> seenPlayers = new HashSet<>();

    private BalanceManager() {}

    public static BalanceManager getInstance() {
        return INSTANCE;
    }

    // ───── Balance Read / Write ────────────────────────────────────────────

    public long getBalance(UUID uuid) {
        // Unknown players read as 0 without an entry being created.
        return balances.getOrDefault(uuid, 0L);
    }

    public void addBalance(UUID uuid, long amount) {
        // Creates the entry with the amount when absent, otherwise adds to the stored value.
        balances.merge(uuid, amount, Long::sum);
    }

    public boolean deductBalance(UUID uuid, long amount) {
        long current = getBalance(uuid);
        // When funds are short, false is returned and the balance is left unchanged.
        if (current < amount) return false;
        balances.put(uuid, current - amount);
        return true;
    }

    public void setBalance(UUID uuid, long amount) {
        // Negative amounts are stored as 0.
        balances.put(uuid, Math.max(0, amount));
    }

    // ───── Welcome Bonus (new player only) ────────────────────────────────

    /**
     * Grants the welcome bonus to a player only if they have never been seen before.
     *
     * @return true if the bonus was actually granted (i.e. genuinely new player)
     */
    public boolean grantWelcomeBonusIfNew(UUID uuid) {
        if (seenPlayers.contains(uuid)) return false;
        // Marked as seen before crediting, so each UUID gets the bonus once; later calls return
        // false even after the balance is spent.
        seenPlayers.add(uuid);
        addBalance(uuid, WELCOME_BONUS);
        return true;
    }

    public long getWelcomeBonusAmount() { return WELCOME_BONUS; }

    // ───── Persistence (save / load) ──────────────────────────────────────

    private File getSaveFile(MinecraftServer server) {
        File worldDir = server.getWorldPath(LevelResource.ROOT).toFile();
        return new File(worldDir, "salvaris_balances.dat");
    }

    /**
     * Serialises all in-memory balances to NBT and writes to disk.
     */
    public void saveAll(MinecraftServer server) {
        CompoundTag root = new CompoundTag();

        for (var entry : balances.entrySet()) {
            // Each balance is a top-level long keyed by its UUID string, next to the reserved
            // seen-players key.
            root.putLong(entry.getKey().toString(), entry.getValue());
        }

        ListTag seenList = new ListTag();
        for (UUID uuid : seenPlayers) {
            seenList.add(StringTag.valueOf(uuid.toString()));
        }
        root.put("__seen_players__", seenList);

        try {
            // A failed write is logged and not rethrown, and memory keeps its state.
            NbtIo.write(root, getSaveFile(server).toPath());
            ElriZo.LOGGER.info("Salvaris: Saved {} player balances.", balances.size());
        } catch (IOException e) {
            ElriZo.LOGGER.error("Salvaris: Failed to save balances!", e);
        }
    }

    /**
     * Reads balances from disk and loads them into memory.
     */
    public void loadAll(MinecraftServer server) {
        File file = getSaveFile(server);
        // With no file, the world starts fresh: nothing from a world loaded before carries over.
        if (!file.exists()) {
            balances.clear();
            seenPlayers.clear();
            ElriZo.LOGGER.info("Salvaris: No balance file found, starting fresh.");
            return;
        }

        try {
            CompoundTag root = NbtIo.read(file.toPath());
            if (root == null) return;

            // Cleared only after a successful read, so a failed read keeps the current data.
            balances.clear();
            seenPlayers.clear();

            for (String key : root.keySet()) {
                // The reserved key holds the seen list, not a balance.
                if (key.equals("__seen_players__")) continue;
                try {
                    // Keys that are not UUID strings are dropped silently.
                    UUID uuid = UUID.fromString(key);
                    // A key without a long value loads as 0.
                    long value = root.getLong(key).orElse(0L);
                    balances.put(uuid, value);
                } catch (IllegalArgumentException ignored) {}
            }

            if (root.contains("__seen_players__")) {
                ListTag seenList = root.getList("__seen_players__").orElse(new ListTag());
                for (int i = 0; i < seenList.size(); i++) {
                    // List entries that do not parse as UUIDs are skipped.
                    try { seenPlayers.add(UUID.fromString(seenList.getString(i).orElse(""))); }
                    catch (IllegalArgumentException ignored) {}
                }
            }

            ElriZo.LOGGER.info("Salvaris: Loaded {} player balances, {} seen players.",
                    balances.size(), seenPlayers.size());
        } catch (IOException e) {
            ElriZo.LOGGER.error("Salvaris: Failed to load balances!", e);
        }
    }
}
