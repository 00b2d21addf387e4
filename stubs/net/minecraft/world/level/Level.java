// Stand-in for Minecraft's Level: blocks kept in a map, air everywhere else.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }
    public ResourceKey<Level> dimension() { return dimension; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public void setBlockAndUpdate(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    /** The first position above the highest block with collision in the column; the world's bottom, -64, in an empty one. */
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        // The type is ignored; in the game MOTION_BLOCKING_NO_LEAVES also counts fluids and skips
        // leaves.
        return new BlockPos(pos.getX(), blocks.entrySet().stream()
                .filter(entry -> entry.getKey().getX() == pos.getX() && entry.getKey().getZ() == pos.getZ() && entry.getValue().blocksMotion())
                .mapToInt(entry -> entry.getKey().getY() + 1).max().orElse(-64), pos.getZ());
    }
}
