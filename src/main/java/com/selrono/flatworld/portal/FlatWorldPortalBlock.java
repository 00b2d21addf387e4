package com.selrono.flatworld.portal;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The portal interior. A player whose feet stay in it for 80 ticks is sent on by
 * FlatWorldPortalTravel; PortalWaitEvents resets the wait when they step out early.
 */
public class FlatWorldPortalBlock extends Block {
    /**
     * Ticks in a row with the feet in the portal; 80 is four seconds at 20 ticks a second.
     */
    private static final int WAIT_TICKS = 80;

    public FlatWorldPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Only the server counts, once a tick at the player's feet, and not during portal cooldown.
        if (!(level instanceof ServerLevel serverLevel) || !(entity instanceof ServerPlayer player)) return;
        if (player.isOnPortalCooldown() || !pos.equals(player.blockPosition())) return;

        CompoundTag data = player.getPersistentData();
        // A missing key reads as 0, so the first tick stores 1 and the 80th tick sends the player
        // on.
        int inTicks = data.getInt("flatworldportal_in_ticks") + 1;
        if (inTicks < WAIT_TICKS) {
            data.putInt("flatworldportal_in_ticks", inTicks);
            return;
        }
        // Cleared before the trip, so any wait at the destination starts again from zero.
        data.putInt("flatworldportal_in_ticks", 0);
        FlatWorldPortalTravel.teleport(player, serverLevel, pos);
    }
}
