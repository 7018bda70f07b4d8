package com.elrizo;

import com.elrizo.data.BalanceManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.players.NameAndId;

/**
 * A stand-in server started the way Main starts it, with the mod loaded, whose console output is
 * kept for the test to read.
 */
class TestServer {
    final MinecraftServer server;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    TestServer(Path worldFolder) throws Exception {
        server = Main.start(worldFolder, new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    /** Runs console lines and returns what they printed. */
    String run(String... lines) {
        output.reset();
        for (String line : lines) Main.console(server, line);
        return output.toString(StandardCharsets.UTF_8);
    }

    static long balance(String name) {
        return BalanceManager.getInstance().getBalance(NameAndId.offline(name).id());
    }
}
