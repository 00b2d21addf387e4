/*
 * Holds the deferred register for the mod's one block, the flat world portal; the block is created
 * and registered only after register attaches this register to the mod event bus.
 */
package com.selrono.flatworld;

import com.selrono.flatworld.portal.FlatWorldPortalBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class FlatWorldPortalBlocks {
    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(FlatWorldPortal.MODID);

    /**
     * Negative hardness makes the block unbreakable by players, noCollission lets a player stand
     * inside it, which the travel and wait-timer position checks depend on, and the lambda gives
     * every state light level 15.
     */
    public static final DeferredBlock<Block> FLAT_WORLD_PORTAL = BLOCKS.register("flat_world_portal",
            () -> new FlatWorldPortalBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_PURPLE)
                    .strength(-1.0F, 3600000.0F)
                    .noCollission()
                    .noOcclusion()
                    .lightLevel(state -> 15)));

    private FlatWorldPortalBlocks() {}

    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
