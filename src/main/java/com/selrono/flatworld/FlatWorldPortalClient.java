package com.selrono.flatworld;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = FlatWorldPortal.MODID, dist = Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
@EventBusSubscriber(modid = FlatWorldPortal.MODID, value = Dist.CLIENT)
public class FlatWorldPortalClient {
    public FlatWorldPortalClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        FlatWorldPortal.LOGGER.info("HELLO FROM CLIENT SETUP");
        FlatWorldPortal.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());

        // Looked up by reflection so a missing class or method only logs a warning instead of
        // failing client setup.
        try {
            Class<?> renderTypeClass = Class.forName("net.minecraft.client.renderer.RenderType");
            Object translucent = renderTypeClass.getMethod("translucent").invoke(null);
            Class<?> itemBlockRenderTypesClass = Class.forName("net.minecraft.client.renderer.ItemBlockRenderTypes");
            // The block is resolved here because client setup runs after registration, so get()
            // has a value.
            itemBlockRenderTypesClass.getMethod("setRenderLayer", Block.class, renderTypeClass).invoke(null, FlatWorldPortalBlocks.FLAT_WORLD_PORTAL.get(), translucent);
        } catch (Throwable t) {
            FlatWorldPortal.LOGGER.warn("[flatworldportal] Could not set translucent render layer (reflection)", t);
        }
    }
}
