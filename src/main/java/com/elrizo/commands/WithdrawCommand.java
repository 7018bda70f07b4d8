package com.elrizo.commands;

import com.elrizo.data.BalanceManager;
import com.elrizo.items.CoinItem;
import com.elrizo.items.CoinItems;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * /withdraw <amount>
 *
 * Withdraws the specified amount from a player's balance and converts it into coins.
 * Conversion priority (largest coin first, then stacks of 64, then singles):
 *   $1     = Copper Coin
 *   $10    = Iron Coin
 *   $100   = Gold Coin
 *   $1000  = Diamond Coin
 *   $10000 = Netherite Coin
 *
 * Coins are stacked up to 64 per stack.
 * Checks inventory space before taking any balance to prevent losing money.
 */
public class WithdrawCommand {

    // Coin values in order of denomination (largest first) for withdraw logic
    private static final long[] COIN_VALUES = {10_000, 1_000, 100, 10, 1};
    /**
     * Index i here must match COIN_VALUES and the coins array below.
     */
    private static final String[] COIN_NAMES = {"Netherite Coin", "Diamond Coin", "Gold Coin", "Iron Coin", "Copper Coin"};

    /**
     * Registers a top-level /withdraw whose logic repeats /balance withdraw; changes must be made
     * in both.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("withdraw")
                .then(Commands.argument("amount", LongArgumentType.longArg(1))
                    .executes(WithdrawCommand::withdraw)
                )
        );
    }

    private static int withdraw(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        ServerPlayer player = src.getPlayer();
        if (player == null) {
            src.sendFailure(Component.literal("Only players can withdraw."));
            return 0;
        }

        long amount = LongArgumentType.getLong(ctx, "amount");
        long balance = BalanceManager.getInstance().getBalance(player.getUUID());

        if (balance < amount) {
            player.sendSystemMessage(
                Component.literal("Nonono! You only have $" + balance + "!")
            );
            return 0;
        }

        // --- Calculate how many slots the coins would need ---
        long remaining = amount;
        // Slots needed is the sum of ceil(count / 64) per coin. For example, $70 is 7 iron, so 1
        // slot. $640,001 is 64 netherite plus 1 copper, so 2 slots.
        int stacksNeeded = 0;
        for (long val : COIN_VALUES) {
            long count = remaining / val;
            remaining %= val;
            stacksNeeded += (int) Math.ceil(count / 64.0);
        }

        // --- Check inventory space before deducting ---
        int freeSlots = 0;
        // Only fully empty slots count toward the space check.
        for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
            if (player.getInventory().getItem(i).isEmpty()) freeSlots++;
        }
        // This runs before deductBalance, so a refusal leaves the balance untouched.
        if (freeSlots < stacksNeeded) {
            player.sendSystemMessage(
                Component.literal("Not enough inventory space! Need " + stacksNeeded + " slot(s), have " + freeSlots + ".")
            );
            return 0;
        }

        // --- Deduct balance and give coins ---
        BalanceManager.getInstance().deductBalance(player.getUUID(), amount);

        CoinItem[] coins = {
            CoinItems.NETHERITE_COIN,
            CoinItems.DIAMOND_COIN,
            CoinItems.GOLD_COIN,
            CoinItems.IRON_COIN,
            CoinItems.COPPER_COIN
        };

        // remaining is reset because the estimate loop above used it up.
        remaining = amount;
        StringBuilder summary = new StringBuilder();

        for (int i = 0; i < COIN_VALUES.length; i++) {
            long count = remaining / COIN_VALUES[i];
            remaining %= COIN_VALUES[i];
            if (count == 0) continue;

            // Give coins in stacks of 64
            long given = 0;
            while (given < count) {
                int stackSize = (int) Math.min(64, count - given);
                ItemStack stack = new ItemStack(coins[i], stackSize);
                if (!player.getInventory().add(stack)) {
                    // Inventory full fallback — drop it
                    player.drop(stack, false);
                }
                given += stackSize;
            }

            if (!summary.isEmpty()) summary.append(", ");
            // For example, $12,345 yields "1x Netherite Coin, 2x Diamond Coin, 3x Gold Coin, 4x
            // Iron Coin, 5x Copper Coin".
            summary.append(count).append("x ").append(COIN_NAMES[i]);
        }

        // The balance is read back from the store after the deduction.
        long newBalance = BalanceManager.getInstance().getBalance(player.getUUID());
        player.sendSystemMessage(
            Component.literal("Withdrew $" + amount + " → " + summary + " | Balance: $" + newBalance)
        );
        return 1;
    }
}
