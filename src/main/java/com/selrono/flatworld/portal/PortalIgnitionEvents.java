/*
 * Watches block placements and tries to light a portal frame whenever a copper or redstone block
 * is placed in a server level, so placing the last block of either kind completes activation.
 */
package com.selrono.flatworld.portal;

import com.selrono.flatworld.FlatWorldPortal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = FlatWorldPortal.MODID)
public final class PortalIgnitionEvents {
    private PortalIgnitionEvents() {}

    @SubscribeEvent
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        // Placements reported on a client level are ignored; the cast also supplies the server
        // whose task queue runs the check.
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        if (!event.getPlacedBlock().is(Blocks.COPPER_BLOCK) && !event.getPlacedBlock().is(Blocks.REDSTONE_BLOCK)) return;
        BlockPos placedPos = event.getPos();
        FlatWorldPortal.LOGGER.info("[flatworldportal] Block placed at {}: {}", placedPos, event.getPlacedBlock().getBlock());
        // The check is queued on the server rather than run inside the event, so it happens after
        // this handler returns, using the captured level and position.
        serverLevel.getServer().execute(() -> {
            boolean activated = PortalFrameHelper.tryActivateFrame(serverLevel, placedPos);
            FlatWorldPortal.LOGGER.info("[flatworldportal] tryActivateFrame returned {} for placed at {}", activated, placedPos);
        });
    }
}
