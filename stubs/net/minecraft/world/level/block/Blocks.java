// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the example use.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of().noCollission()).registeredAs("minecraft:air");
    public static final Block GRASS_BLOCK = new Block(BlockBehaviour.Properties.of()).registeredAs("minecraft:grass_block");
    public static final Block COPPER_BLOCK = new Block(BlockBehaviour.Properties.of()).registeredAs("minecraft:copper_block");
    public static final Block REDSTONE_BLOCK = new Block(BlockBehaviour.Properties.of()).registeredAs("minecraft:redstone_block");
}
