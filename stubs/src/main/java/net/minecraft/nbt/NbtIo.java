// Stand-in for Minecraft's NbtIo: a compound tag to and from an uncompressed NBT file, written
// and read by adventure-nbt.
package net.minecraft.nbt;

import java.io.IOException;
import java.nio.file.Path;

import net.kyori.adventure.nbt.BinaryTagIO;

public final class NbtIo {
    private NbtIo() {}

    public static void write(CompoundTag tag, Path path) throws IOException {
        BinaryTagIO.writer().write(tag.binary(), path, BinaryTagIO.Compression.NONE);
    }

    public static CompoundTag read(Path path) throws IOException {
        return new CompoundTag(BinaryTagIO.reader().read(path, BinaryTagIO.Compression.NONE));
    }
}
