// Stand-in for Minecraft's BlockBehaviour: block properties and the hook for an entity inside a block.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final boolean hasCollision;

    protected BlockBehaviour(Properties properties) { hasCollision = properties.hasCollision; }
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {}

    /** Only collision is kept: the rest serves rendering, mining and light, which the stand-in does not do. */
    public static class Properties {
        private boolean hasCollision = true;

        public static Properties of() { return new Properties(); }
        public Properties mapColor(MapColor mapColor) { return this; }
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties noOcclusion() { return this; }
        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) { return this; }

        public Properties noCollission() {
            hasCollision = false;
            return this;
        }
    }
}
