/*
 * A coin item that, when used on the server side, credits the player's balance in the shared
 * BalanceManager singleton and removes the deposited coins from the held stack. It then sends the
 * deposit and the new total to the player in chat. Each instance has a fixed value per coin and a
 * display name, and its tooltip shows that value.
 */
package com.elrizo.items;

import com.elrizo.data.BalanceManager;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * Basic coin item class. All coin types share this class with a different value.
 * Right-clicking deposits one coin (or the whole stack while sneaking) into the holder balance.
 */
public class CoinItem extends Item {

    /**
     * Value of one coin. A deposit credits value times count, so sneaking with 64 coins worth 100
     * each adds 6400.
     */
    private final long value;
    private final String coinName;

    public CoinItem(Properties properties, long value, String coinName) {
        super(properties);
        this.value = value;
        this.coinName = coinName;
    }

    public long getValue() { return value; }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the server changes balances and stacks; the client skips this block but still
        // returns SUCCESS.
        if (!level.isClientSide()) {
            ItemStack stack = player.getItemInHand(hand);
            // hold shift to deposit the entire stack, or 1 at a time
            boolean shift = player.isShiftKeyDown();
            int count = shift ? stack.getCount() : 1;

            // The int count is widened to long before the multiply, so large stacks of high-value
            // coins do not overflow an int.
            long earned = value * count;
            BalanceManager.getInstance().addBalance(player.getUUID(), earned);
            stack.shrink(count);

            // The balance is read after addBalance, so the message shows the total including this
            // deposit.
            player.sendSystemMessage(
                Component.literal("Deposited $" + earned + " | Balance: $"
                    + BalanceManager.getInstance().getBalance(player.getUUID()))
                    .withStyle(ChatFormatting.LIGHT_PURPLE)
            );
        }
        return InteractionResult.SUCCESS;
    }

    public String getCoinName() { return coinName; }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(
            Component.literal("Value: $" + value + " each")
                .withStyle(ChatFormatting.LIGHT_PURPLE)
        );
        tooltip.accept(
            Component.literal("Right-click to deposit into balance")
                .withStyle(ChatFormatting.GRAY)
        );
        // The default tooltip lines go after the two coin lines.
        super.appendHoverText(stack, context, tooltipDisplay, tooltip, flag);
    }
}
