/*
 * Builds the /balance command tree and its /bal alias, and runs each branch against the
 * BalanceManager singleton. Players can view their own balance or withdraw it as coin items. The
 * view, set, add and deduct branches share one permission predicate. It accepts a source with no
 * entity, the singleplayer owner, an entry in the server's op list, or a UUID found in an ops.json
 * near the world folder. Withdraw first runs a dry greedy split to count the slots it needs, then
 * deducts and hands out stacks of at most 64. Stacks that don't fit are dropped at the player.
 */
package com.elrizo.commands;

import com.elrizo.data.BalanceManager;
import com.elrizo.items.CoinItem;
import com.elrizo.items.CoinItems;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelResource;

/**
 * /balance           — view your own balance
 * /balance withdraw  — withdraw balance into coins
 * /balance view      — op: view another player's balance
 * /balance set       — op: set a player's balance
 * /balance add       — op: add to a player's balance
 * /balance deduct    — op: deduct from a player's balance
 *
 * /bal               — alias for /balance
 */
public class BalanceCommand {

    // Coin values in order of denomination (largest first) for withdraw logic
    private static final long[] COIN_VALUES = {10_000, 1_000, 100, 10, 1};
    /**
     * Index-aligned with COIN_VALUES and with the coins array in withdraw. Reordering one array
     * means reordering all three, or the summary will name the wrong coin.
     */
    private static final String[] COIN_NAMES = {"Netherite Coin", "Diamond Coin", "Gold Coin", "Iron Coin", "Copper Coin"};

    /**
     * Registers two roots. /bal maps only to the own-balance view and has none of the subcommands.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Main /balance command
        dispatcher.register(
            Commands.literal("balance")
                // /balance — view own balance
                .executes(BalanceCommand::showOwnBalance)

                // /balance withdraw <amount>
                .then(Commands.literal("withdraw")
                    .then(Commands.argument("amount", LongArgumentType.longArg(1))
                        .executes(BalanceCommand::withdraw)
                    )
                )

                // /balance view <player> — ops only (view another player's balance)
                .then(Commands.literal("view")
                    .requires(src -> {
                        // A source with no entity, such as the server console, passes without any
                        // further check.
                        if (src.getEntity() == null) return true;
                        // An entity that isn't a player, for example one selected by /execute as,
                        // is refused.
                        if (!(src.getEntity() instanceof ServerPlayer p)) return false;
                        // Runtime checks: single-player owner, server ops list, or ops.json in common paths
                        try { if (src.getServer().isSingleplayerOwner(p.nameAndId())) return true; } catch (Throwable ignored) {}
                        // Each check catches Throwable on its own, so a failure in one falls
                        // through to the next check instead of denying.
                        try { if (src.getServer().getPlayerList().getOps().get(p.nameAndId()) != null) return true; } catch (Throwable ignored) {}
                        // Looks for ops.json in the world root, its parent and its grandparent. A
                        // raw text search for the player's UUID string decides the result; the
                        // JSON is never parsed.
                        try {
                            java.util.List<java.io.File> dirs = new java.util.ArrayList<>();
                            java.io.File root = src.getServer().getWorldPath(LevelResource.ROOT).toFile();
                            dirs.add(root);
                            dirs.add(root.getParentFile());
                            // Guards the grandparent lookup when the root has no parent. The null
                            // parent already added above is skipped inside the loop.
                            if (root.getParentFile() != null) dirs.add(root.getParentFile().getParentFile());
                            for (java.io.File dir : dirs) {
                                if (dir == null) continue;
                                java.io.File ops = new java.io.File(dir, "ops.json");
                                if (ops.exists()) {
                                    String json = new String(java.nio.file.Files.readAllBytes(ops.toPath()));
                                    if (json.contains(p.getUUID().toString())) return true;
                                }
                            }
                            // No ops.json in any of the three folders contained the UUID, so
                            // access is denied.
                            return false;
                        } catch (Exception e) {
                            // A read error on an ops.json found along the way also denies access.
                            return false;
                        }
                    })
                    .then(Commands.argument("player", EntityArgument.player())
                        .executes(BalanceCommand::showOtherBalance)
                    )
                )

                // /balance set <player> <amount> — ops only
                .then(Commands.literal("set")
                    .requires(src -> {
                        // Same predicate as the view branch. Any change to one copy has to be
                        // repeated in the set, add and deduct branches to keep their access the
                        // same.
                        if (src.getEntity() == null) return true;
                        if (!(src.getEntity() instanceof ServerPlayer p)) return false;
                        try { if (src.getServer().isSingleplayerOwner(p.nameAndId())) return true; } catch (Throwable ignored) {}
                        try { if (src.getServer().getPlayerList().getOps().get(p.nameAndId()) != null) return true; } catch (Throwable ignored) {}
                        try {
                            java.util.List<java.io.File> dirs = new java.util.ArrayList<>();
                            java.io.File root = src.getServer().getWorldPath(LevelResource.ROOT).toFile();
                            dirs.add(root);
                            dirs.add(root.getParentFile());
                            if (root.getParentFile() != null) dirs.add(root.getParentFile().getParentFile());
                            for (java.io.File dir : dirs) {
                                if (dir == null) continue;
                                java.io.File ops = new java.io.File(dir, "ops.json");
                                if (ops.exists()) {
                                    String json = new String(java.nio.file.Files.readAllBytes(ops.toPath()));
                                    if (json.contains(p.getUUID().toString())) return true;
                                }
                            }
                            return false;
                        } catch (Exception e) {
                            return false;
                        }
                    })
                    .then(Commands.argument("player", EntityArgument.player())
                        .then(Commands.argument("amount", LongArgumentType.longArg(0))
                            .executes(BalanceCommand::setBalance)
                        )
                    )
                )

                // /balance add <player> <amount> — ops only
                .then(Commands.literal("add")
                    .requires(src -> {
                        // Same predicate as view; keep it in step with the other three copies.
                        if (src.getEntity() == null) return true;
                        if (!(src.getEntity() instanceof ServerPlayer p)) return false;
                        try { if (src.getServer().isSingleplayerOwner(p.nameAndId())) return true; } catch (Throwable ignored) {}
                        try { if (src.getServer().getPlayerList().getOps().get(p.nameAndId()) != null) return true; } catch (Throwable ignored) {}
                        try {
                            java.util.List<java.io.File> dirs = new java.util.ArrayList<>();
                            java.io.File root = src.getServer().getWorldPath(LevelResource.ROOT).toFile();
                            dirs.add(root);
                            dirs.add(root.getParentFile());
                            if (root.getParentFile() != null) dirs.add(root.getParentFile().getParentFile());
                            for (java.io.File dir : dirs) {
                                if (dir == null) continue;
                                java.io.File ops = new java.io.File(dir, "ops.json");
                                if (ops.exists()) {
                                    String json = new String(java.nio.file.Files.readAllBytes(ops.toPath()));
                                    if (json.contains(p.getUUID().toString())) return true;
                                }
                            }
                            return false;
                        } catch (Exception e) {
                            return false;
                        }
                    })
                    .then(Commands.argument("player", EntityArgument.player())
                        .then(Commands.argument("amount", LongArgumentType.longArg(0))
                            .executes(BalanceCommand::addBalance)
                        )
                    )
                )

                // /balance deduct <player> <amount> — ops only
                .then(Commands.literal("deduct")
                    .requires(src -> {
                        // Same predicate as view; keep it in step with the other three copies.
                        if (src.getEntity() == null) return true;
                        if (!(src.getEntity() instanceof ServerPlayer p)) return false;
                        try { if (src.getServer().isSingleplayerOwner(p.nameAndId())) return true; } catch (Throwable ignored) {}
                        try { if (src.getServer().getPlayerList().getOps().get(p.nameAndId()) != null) return true; } catch (Throwable ignored) {}
                        try {
                            java.util.List<java.io.File> dirs = new java.util.ArrayList<>();
                            java.io.File root = src.getServer().getWorldPath(LevelResource.ROOT).toFile();
                            dirs.add(root);
                            dirs.add(root.getParentFile());
                            if (root.getParentFile() != null) dirs.add(root.getParentFile().getParentFile());
                            for (java.io.File dir : dirs) {
                                if (dir == null) continue;
                                java.io.File ops = new java.io.File(dir, "ops.json");
                                if (ops.exists()) {
                                    String json = new String(java.nio.file.Files.readAllBytes(ops.toPath()));
                                    if (json.contains(p.getUUID().toString())) return true;
                                }
                            }
                            return false;
                        } catch (Exception e) {
                            return false;
                        }
                    })
                    .then(Commands.argument("player", EntityArgument.player())
                        .then(Commands.argument("amount", LongArgumentType.longArg(0))
                            .executes(BalanceCommand::deductBalance)
                        )
                    )
                )
        );

        // Alias: /bal → /balance
        dispatcher.register(
            Commands.literal("bal")
                .executes(BalanceCommand::showOwnBalance)
        );
    }

    // --- /balance ---
    private static int showOwnBalance(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        // getPlayer returns null when the source isn't a player, such as the console.
        if (src.getPlayer() == null) {
            src.sendFailure(Component.literal("Only players can use /balance."));
            return 0;
        }
        long bal = BalanceManager.getInstance().getBalance(src.getPlayer().getUUID());
        // false keeps this read-only reply away from other operators and the log. The changing
        // commands below pass true.
        src.sendSuccess(() -> Component.literal("Your balance: $" + bal).withStyle(ChatFormatting.LIGHT_PURPLE), false);
        return 1;
    }

    // --- /balance withdraw <amount> ---
    private static int withdraw(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        ServerPlayer player = src.getPlayer();
        if (player == null) {
            src.sendFailure(Component.literal("Only players can withdraw."));
            return 0;
        }

        // longArg(1) ensures the amount is at least 1 before this method runs.
        long amount = LongArgumentType.getLong(ctx, "amount");
        long balance = BalanceManager.getInstance().getBalance(player.getUUID());

        // Checked before any slot counting or state change, so a refusal leaves the balance and
        // inventory untouched.
        if (balance < amount) {
            player.sendSystemMessage(
                Component.literal("Nonono! You only have $" + balance + "!")
            );
            return 0;
        }

        // Simulate coin distribution to check inventory space
        long remaining = amount;
        // Greedy split: 12,345 gives 1 netherite, 2 diamond, 3 gold, 4 iron and 5 copper coins,
        // which needs 5 slots. 130 gives 1 gold and 3 iron, which needs 2 slots, because a zero
        // count adds ceil(0) = 0.
        int stacksNeeded = 0;
        for (long val : COIN_VALUES) {
            long count = remaining / val;
            remaining %= val;
            // Only the netherite count can pass 64, since each smaller coin gets the remainder of
            // the next larger value and so at most 9. 1,000,000 gives 100 netherite coins, which
            // needs 2 stacks.
            stacksNeeded += (int) Math.ceil(count / 64.0);
        }

        // Only fully empty main-inventory slots count. Partial stacks of the same coin are
        // ignored, so the check can ask for more room than the coins would take.
        int freeSlots = 0;
        for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
            if (player.getInventory().getItem(i).isEmpty()) freeSlots++;
        }

        // The refusal comes before the deduction, so a full inventory costs the player nothing.
        if (freeSlots < stacksNeeded) {
            player.sendSystemMessage(
                Component.literal("Not enough inventory space! Need " + stacksNeeded + " slot(s), have " + freeSlots + ".")
            );
            return 0;
        }

        // Deduct and give coins
        BalanceManager.getInstance().deductBalance(player.getUUID(), amount);

        // Same order as COIN_VALUES, largest coin first.
        CoinItem[] coins = {
            CoinItems.NETHERITE_COIN, CoinItems.DIAMOND_COIN, CoinItems.GOLD_COIN,
            CoinItems.IRON_COIN, CoinItems.COPPER_COIN
        };

        // Reset because the dry run consumed remaining.
        remaining = amount;
        StringBuilder summary = new StringBuilder();

        for (int i = 0; i < COIN_VALUES.length; i++) {
            long count = remaining / COIN_VALUES[i];
            remaining %= COIN_VALUES[i];
            // Denominations with no coins are skipped, so they get no stacks and no entry in the
            // summary.
            if (count == 0) continue;

            long given = 0;
            while (given < count) {
                // Capping at 64 keeps the value inside int, so the cast is exact.
                int stackSize = (int) Math.min(64, count - given);
                ItemStack stack = new ItemStack(coins[i], stackSize);
                // Minecraft's Inventory.add shrinks the stack by what it placed. Only the part
                // that didn't fit is thrown at the player's feet, so no value is lost.
                if (!player.getInventory().add(stack)) {
                    player.drop(stack, false);
                }
                given += stackSize;
            }

            // Adds a separator only between entries, giving for example "1x Gold Coin, 3x Iron
            // Coin".
            if (!summary.isEmpty()) summary.append(", ");
            summary.append(count).append("x ").append(COIN_NAMES[i]);
        }

        // Re-read after the deduction, so the message shows the value the manager actually stores.
        long newBalance = BalanceManager.getInstance().getBalance(player.getUUID());
        player.sendSystemMessage(
            Component.literal("Withdrew $" + amount + " → " + summary + " | Remaining balance: $" + newBalance)
                .withStyle(ChatFormatting.LIGHT_PURPLE)
        );
        return 1;
    }

    // --- /balance view <player> ---
    private static int showOtherBalance(CommandContext<CommandSourceStack> ctx) {
        // EntityArgument.getPlayer throws when the selector matches no online player. That case,
        // and any other exception, ends up as "Player not found."
        try {
            ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
            long bal = BalanceManager.getInstance().getBalance(target.getUUID());
            ctx.getSource().sendSuccess(
                () -> Component.literal(target.getName().getString() + "'s balance: $" + bal), false
            );
            return 1;
        } catch (Exception e) {
            ctx.getSource().sendFailure(Component.literal("Player not found."));
            return 0;
        }
    }

    // --- /balance set <player> <amount> ---
    private static int setBalance(CommandContext<CommandSourceStack> ctx) {
        // longArg(0) accepts zero here, so an operator can clear a balance.
        try {
            ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
            long amount = LongArgumentType.getLong(ctx, "amount");
            BalanceManager.getInstance().setBalance(target.getUUID(), amount);
            ctx.getSource().sendSuccess(
                () -> Component.literal("Set " + target.getName().getString() + "'s balance to $" + amount), true
            );
            // The target also gets a private notice, apart from the operator feedback above.
            target.sendSystemMessage(Component.literal("Your balance was set to $" + amount));
            return 1;
        } catch (Exception e) {
            ctx.getSource().sendFailure(Component.literal("Failed: " + e.getMessage()));
            return 0;
        }
    }

    // --- /balance add <player> <amount> ---
    private static int addBalance(CommandContext<CommandSourceStack> ctx) {
        try {
            ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
            long amount = LongArgumentType.getLong(ctx, "amount");
            // Zero is accepted too. The added amount and the new balance are reported separately,
            // and the new balance is read back after the change.
            BalanceManager.getInstance().addBalance(target.getUUID(), amount);
            long newBal = BalanceManager.getInstance().getBalance(target.getUUID());
            ctx.getSource().sendSuccess(
                () -> Component.literal("Added $" + amount + " to " + target.getName().getString() + ". New balance: $" + newBal), true
            );
            target.sendSystemMessage(Component.literal("You received $" + amount + ". Balance: $" + newBal));
            return 1;
        } catch (Exception e) {
            ctx.getSource().sendFailure(Component.literal("Failed: " + e.getMessage()));
            return 0;
        }
    }

    // --- /balance deduct <player> <amount> ---
    private static int deductBalance(CommandContext<CommandSourceStack> ctx) {
        try {
            ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
            long amount = LongArgumentType.getLong(ctx, "amount");
            // A false result is reported as a failure that shows the target's current balance. In
            // that case no notice goes to the target.
            boolean success = BalanceManager.getInstance().deductBalance(target.getUUID(), amount);
            if (!success) {
                ctx.getSource().sendFailure(
                    Component.literal(target.getName().getString() + " only has $" + BalanceManager.getInstance().getBalance(target.getUUID()) + ".")
                );
                return 0;
            }
            // Read after a successful deduction so both the operator and the target see the same
            // new amount.
            long newBal = BalanceManager.getInstance().getBalance(target.getUUID());
            ctx.getSource().sendSuccess(
                () -> Component.literal("Deducted $" + amount + " from " + target.getName().getString() + ". New balance: $" + newBal), true
            );
            target.sendSystemMessage(Component.literal("$" + amount + " was deducted. New balance: $" + newBal));
            return 1;
        } catch (Exception e) {
            ctx.getSource().sendFailure(Component.literal("Failed: " + e.getMessage()));
            return 0;
        }
    }
}
