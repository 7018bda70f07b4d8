// Stand-in for Minecraft's CompoundTag: named NBT tags.
package net.minecraft.nbt;

import java.util.Optional;
import java.util.Set;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.kyori.adventure.nbt.NumberBinaryTag;

public class CompoundTag implements Tag {
    private CompoundBinaryTag compound;

    public CompoundTag() {
        this(CompoundBinaryTag.empty());
    }

    CompoundTag(CompoundBinaryTag compound) {
        this.compound = compound;
    }

    @Override
    public CompoundBinaryTag binary() {
        return compound;
    }

    public void putLong(String key, long value) {
        compound = compound.putLong(key, value);
    }

    public void put(String key, Tag tag) {
        // Stores the tag's contents as they are now. Minecraft keeps the tag object itself, but
        // here later changes to a child CompoundTag are not seen by the parent.
        compound = compound.put(key, tag.binary());
    }

    public Set<String> keySet() {
        return compound.keySet();
    }

    public boolean contains(String key) {
        return compound.contains(key);
    }

    /** Empty when there is no number under the key. */
    public Optional<Long> getLong(String key) {
        return compound.get(key) instanceof NumberBinaryTag number ? Optional.of(number.longValue()) : Optional.empty();
    }

    /** Empty when there is no list under the key. */
    public Optional<ListTag> getList(String key) {
        return compound.get(key) instanceof ListBinaryTag list ? Optional.of(new ListTag(list)) : Optional.empty();
    }
}
