// Stand-in for NeoForge's DeferredBlock: holds a block once the register event has created it.
package net.neoforged.neoforge.registries;

import net.minecraft.world.level.block.Block;

public class DeferredBlock<T extends Block> {
    private final String id;
    private T value;

    DeferredBlock(String id) { this.id = id; }

    void bind(T block) {
        value = block;
        block.registeredAs(id);
    }

    public T get() {
        if (value == null) throw new IllegalStateException("Trying to access unbound value: " + id);
        return value;
    }
}
