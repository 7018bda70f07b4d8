// Stand-in for Minecraft's StringTag: an NBT string.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.StringBinaryTag;

public record StringTag(BinaryTag binary) implements Tag {
    public static StringTag valueOf(String value) {
        return new StringTag(StringBinaryTag.stringBinaryTag(value));
    }
}
