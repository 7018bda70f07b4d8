// Stand-in for Minecraft's ListTag: an NBT list.
package net.minecraft.nbt;

import java.util.Optional;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.kyori.adventure.nbt.StringBinaryTag;

public class ListTag implements Tag {
    private ListBinaryTag list;

    public ListTag() {
        this(ListBinaryTag.empty());
    }

    ListTag(ListBinaryTag list) {
        this.list = list;
    }

    @Override
    public BinaryTag binary() {
        return list;
    }

    public boolean add(Tag tag) {
        list = list.add(tag.binary());
        return true;
    }

    public int size() {
        return list.size();
    }

    /** Empty when the entry is not a string. */
    public Optional<String> getString(int index) {
        return list.get(index) instanceof StringBinaryTag string ? Optional.of(string.value()) : Optional.empty();
    }
}
