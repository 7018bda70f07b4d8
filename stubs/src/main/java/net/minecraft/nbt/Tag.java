// Stand-in for Minecraft's NBT Tag. The stand-in tags hold adventure-nbt's tags, which carry the
// NBT format.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTag;

public interface Tag {
    BinaryTag binary();
}
