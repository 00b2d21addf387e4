// Stand-in for NeoForge's DeferredRegister: keeps block suppliers until the register event fires on the bus.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister {
    private DeferredRegister() {}

    public static Blocks createBlocks(String namespace) { return new Blocks(namespace); }

    public static class Blocks {
        private final String namespace;
        private final List<Runnable> entries = new ArrayList<>();

        private Blocks(String namespace) { this.namespace = namespace; }

        public <B extends Block> DeferredBlock<B> register(String name, Supplier<? extends B> supplier) {
            DeferredBlock<B> holder = new DeferredBlock<>(namespace + ":" + name);
            entries.add(() -> holder.bind(supplier.get()));
            return holder;
        }

        public void register(IEventBus bus) {
            // Runs every entry on each RegisterEvent, unlike NeoForge, which registers only when
            // the event's registry matches this one.
            bus.addListener(RegisterEvent.class, event -> entries.forEach(Runnable::run));
        }
    }
}
