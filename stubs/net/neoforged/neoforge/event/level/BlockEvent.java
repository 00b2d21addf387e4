// Stand-in for NeoForge's BlockEvent: what happened to which block, where.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public abstract class BlockEvent extends Event {
    private final Level level;
    private final BlockPos pos;
    private final BlockState state;

    protected BlockEvent(Level level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public Level getLevel() { return level; }
    public BlockPos getPos() { return pos; }

    /** Posted after an entity has placed a block. */
    public static class EntityPlaceEvent extends BlockEvent {
        /**
         * Takes no placing entity, unlike NeoForge's event, which also reports the entity that
         * placed the block.
         */
        public EntityPlaceEvent(Level level, BlockPos pos, BlockState placedBlock) { super(level, pos, placedBlock); }
        public BlockState getPlacedBlock() { return ((BlockEvent) this).state; }
    }
}
