/*
 * Mod entry point: the constructor receives the mod event bus and passes it to the block register
 * so the portal block gets registered, while MODID namespaces the block and dimension keys and
 * LOGGER is shared by the other classes.
 */
package com.selrono.flatworld;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(FlatWorldPortal.MODID)
public class FlatWorldPortal {
    public static final String MODID = "flatworldportal";
    public static final Logger LOGGER = LogUtils.getLogger();

    public FlatWorldPortal(IEventBus modEventBus, ModContainer modContainer) {
        FlatWorldPortalBlocks.register(modEventBus);
    }
}
