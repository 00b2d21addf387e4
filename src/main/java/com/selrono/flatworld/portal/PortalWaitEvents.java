/*
 * After each server tick, clears the portal wait counter of any online player whose counter is
 * positive but who is no longer standing in a portal block. It only ever resets the counter to
 * zero.
 */
package com.selrono.flatworld.portal;

import com.selrono.flatworld.FlatWorldPortal;
import com.selrono.flatworld.FlatWorldPortalBlocks;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = FlatWorldPortal.MODID)
public final class PortalWaitEvents {
    private PortalWaitEvents() {}

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            CompoundTag data = player.getPersistentData();
            // Players without the key or with a counter of zero or less are skipped, so each reset
            // is logged only once.
            if (!data.contains("flatworldportal_in_ticks")) continue;
            if (data.getInt("flatworldportal_in_ticks") <= 0) continue;

            // Checks the block at the player's own position in whatever level they are currently
            // in, so stepping out of a portal in either dimension resets the counter.
            var inPortal = player.level().getBlockState(player.blockPosition()).is(FlatWorldPortalBlocks.FLAT_WORLD_PORTAL.get());
            if (!inPortal) {
                data.putInt("flatworldportal_in_ticks", 0);
                FlatWorldPortal.LOGGER.info("[flatworldportal] Reset portal wait timer for {} because they left the portal", player.getName().getString());
            }
        }
    }
}
