/*
 * Sets up the mod when the loader calls onInitialize. It registers the coin items and the creative
 * tab, then hooks server events. Commands are added through the command registration callback.
 * Each player join asks the BalanceManager singleton whether to grant a welcome bonus. Balances
 * are loaded once the server has started and saved while it is stopping, so the singleton holds
 * them in memory between those two events.
 */
package com.elrizo;

import com.elrizo.commands.BalanceCommand;
import com.elrizo.commands.WithdrawCommand;
import com.elrizo.data.BalanceManager;
import com.elrizo.items.CoinItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElriZo implements ModInitializer {
    /**
     * MOD_ID is also the logger name and the namespace of the item and creative tab identifiers, so
     * changing it renames those registry entries.
     */
    public static final String MOD_ID = "salvaris";
    /**
     * Shared by the other classes for their log lines, such as the creative tab's registration
     * message.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("ElriZo initializing...");

        // Coin items are registered before the tab that lists them and uses one of them as its
        // icon.
        CoinItems.register();
        SalvarisCreativeTab.register();

        // Register commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Runs each time the callback fires with a dispatcher, adding /balance with its /bal
            // alias and the separate /withdraw command.
            BalanceCommand.register(dispatcher);
            WithdrawCommand.register(dispatcher);
        });

        // Player join — grant welcome bonus to new players
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            ServerPlayer player = handler.getPlayer();
            // The greeting below is sent only when the manager reports true for this player's
            // UUID, so the manager decides who counts as new.
            boolean isNew = BalanceManager.getInstance().grantWelcomeBonusIfNew(player.getUUID());
            if (isNew) {
                // The amount is read back from the manager, so the message shows whatever bonus it
                // applies and not a fixed number.
                long bonus = BalanceManager.getInstance().getWelcomeBonusAmount();
                player.sendSystemMessage(
                    Component.literal("Welcome to the world of Salvaris! You have a starting balance of " + bonus + " Salvars!")
                        .withStyle(ChatFormatting.LIGHT_PURPLE)
                );
            }
        });

        // Save balances on server stop
        ServerLifecycleEvents.SERVER_STOPPING.register(server ->
            BalanceManager.getInstance().saveAll(server)
        );

        // Load balances when server starts
        ServerLifecycleEvents.SERVER_STARTED.register(server ->
            BalanceManager.getInstance().loadAll(server)
        );

        LOGGER.info("ElriZo initialized!");
    }
}
