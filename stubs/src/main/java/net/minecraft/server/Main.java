// Stand-in for the Minecraft dedicated server's entry point, doing the mod loader's part too: it
// loads the mod named in fabric.mod.json, starts a server on a world folder and reads console
// lines from standard input (see README).
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.NameAndId;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class Main {
    /** Mods are initialised once per JVM, as in a real server process. */
    private static boolean modsLoaded;

    public static void main(String[] args) throws Exception {
        MinecraftServer server = start(Path.of(args.length > 0 ? args[0] : "world"), System.out);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.isBlank()) continue;
            try {
                console(server, line.trim());
            } catch (RuntimeException e) {
                server.sendSystemMessage(Component.literal("Cannot run '" + line.trim() + "': " + e));
            }
        }
        stop(server);
    }

    public static synchronized MinecraftServer start(Path worldFolder, PrintStream console) throws Exception {
        if (!modsLoaded) {
            loadMods();
            modsLoaded = true;
        }
        Files.createDirectories(worldFolder);
        MinecraftServer server = new MinecraftServer(worldFolder, console);
        // Command registration gets null for the command build context, unlike Fabric, which
        // passes one built from the server's registries.
        CommandRegistrationCallback.EVENT.invoke(callback ->
            callback.register(server.getDispatcher(), null, Commands.CommandSelection.DEDICATED));
        // Only SERVER_STARTED fires here, while Fabric fires SERVER_STARTING before it.
        ServerLifecycleEvents.SERVER_STARTED.invoke(listener -> listener.onServerStarted(server));
        return server;
    }

    public static void stop(MinecraftServer server) {
        // Only SERVER_STOPPING fires here and nothing is saved, unlike a real server, which saves
        // the world and then fires SERVER_STOPPED.
        ServerLifecycleEvents.SERVER_STOPPING.invoke(listener -> listener.onServerStopping(server));
    }

    /** Creates each main entrypoint of fabric.mod.json and calls onInitialize. */
    private static void loadMods() throws IOException, ReflectiveOperationException {
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // Each main entry must be a plain class name string, because getAsString fails on the
            // object form with an adapter and value that Fabric also accepts.
            for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
    }

    /** Runs one console line; the lines are listed in the README. */
    public static void console(MinecraftServer server, String line) {
        String[] words = line.split("\\s+");
        Consumer<String> print = text -> server.sendSystemMessage(Component.literal(text));
        ServerPlayer player = words.length > 1 ? server.getPlayerList().getPlayerByName(words[1]) : null;
        switch (words[0]) {
            case "join" -> {
                ServerPlayer joined = server.getPlayerList().connect(words[1]);
                // The packet sender is passed as null, unlike Fabric, which gives one for the
                // joined connection.
                ServerPlayConnectionEvents.JOIN.invoke(listener ->
                    listener.onJoin(new ServerGamePacketListenerImpl(joined), null, server));
            }
            case "op" -> server.getPlayerList().getOps().put(NameAndId.offline(words[1]), 4);
            case "as" -> runCommand(new CommandSourceStack(server, player), line.split("\\s+", 3)[2]);
            case "give" -> player.getInventory().add(new ItemStack(item(words[2]), Integer.parseInt(words[3])));
            case "use" -> {
                player.setShiftKeyDown(words.length > 2 && words[2].equals("sneak"));
                ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
                if (!stack.isEmpty()) stack.getItem().use(server.overworld(), player, InteractionHand.MAIN_HAND);
                player.setShiftKeyDown(false);
            }
            case "inv" -> {
                print.accept(words[1] + "'s inventory:");
                for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
                    ItemStack stack = player.getInventory().getItem(slot);
                    if (!stack.isEmpty()) print.accept("  " + slot + ": " + stack.getCount() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
                }
            }
            case "tooltip" -> item(words[1]).appendHoverText(new ItemStack(item(words[1])), Item.TooltipContext.EMPTY,
                TooltipDisplay.DEFAULT, text -> print.accept(text.getString()), TooltipFlag.NORMAL);
            case "tab" -> {
                for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
                    print.accept("Tab " + BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + ": " + tab.getDisplayName().getString());
                    print.accept("  icon: " + BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()));
                    for (Item item : tab.getDisplayItems()) print.accept("  " + BuiltInRegistries.ITEM.getKey(item));
                }
            }
            default -> runCommand(new CommandSourceStack(server, null), line);
        }
    }

    private static Item item(String id) {
        return BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
    }

    /** Runs a typed command for the source; a leading / is optional. */
    private static void runCommand(CommandSourceStack source, String command) {
        try {
            source.getServer().getDispatcher().execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }
}
