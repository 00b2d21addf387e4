/*
 * Moves a player between the flat world and the overworld through portal blocks. teleport picks
 * the destination from the source dimension, then finds the nearest existing portal block near a
 * target point or builds a new frame through PortalFrameHelper, and places the player one block
 * above that portal block. The outbound trip records the source portal position in the player's
 * persistent data, and the way back searches near that stored position first.
 */
package com.selrono.flatworld.portal;

import com.selrono.flatworld.FlatWorldDimensions;
import com.selrono.flatworld.FlatWorldPortalBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public final class FlatWorldPortalTravel {
    private FlatWorldPortalTravel() {}

    public static void teleport(ServerPlayer player, ServerLevel sourceLevel, BlockPos sourcePortalPos) {
        // Any dimension other than the flat world counts as outbound, while the way back always
        // lands in the overworld.
        boolean goingToFlatWorld = sourceLevel.dimension() != FlatWorldDimensions.FLAT_WORLD;

        ServerLevel destinationLevel;

        if (goingToFlatWorld) {
            destinationLevel = sourceLevel.getServer().getLevel(FlatWorldDimensions.FLAT_WORLD);
        } else {
            destinationLevel = sourceLevel.getServer().getLevel(Level.OVERWORLD);
        }
        // getLevel yields null when no level with that key is loaded; returning here leaves both
        // the player and their stored origin untouched.
        if (destinationLevel == null) return;

        BlockPos targetPortalPos = null;
        if (goingToFlatWorld) {
            // The source portal is the origin that the way back looks for.
            CompoundTag data = player.getPersistentData();
            data.putInt("flatworldportal_origin_x", sourcePortalPos.getX());
            data.putInt("flatworldportal_origin_y", sourcePortalPos.getY());
            data.putInt("flatworldportal_origin_z", sourcePortalPos.getZ());
            // The flat world target keeps the source x and z but fixes y at 105.
            BlockPos desiredPortalBlockPos = new BlockPos(sourcePortalPos.getX(), 105, sourcePortalPos.getZ());
            targetPortalPos = findNearbyPortalSpawn(destinationLevel, desiredPortalBlockPos, 12, 4);
            if (targetPortalPos == null) {
                // Passing y 104 as the bottom frame centre builds a frame spanning y 104 to 108
                // with portal blocks at 105 to 107; ensurePortal returns 105, so the player
                // arrives at 106, the middle portal block.
                BlockPos createdPortalPos = PortalFrameHelper.ensurePortal(destinationLevel, desiredPortalBlockPos.below());
                targetPortalPos = createdPortalPos.above();
            }
        } else {
            CompoundTag data = player.getPersistentData();
            if (data.contains("flatworldportal_origin_x") && data.contains("flatworldportal_origin_y") && data.contains("flatworldportal_origin_z")) {
                int ox = data.getInt("flatworldportal_origin_x");
                int oy = data.getInt("flatworldportal_origin_y");
                int oz = data.getInt("flatworldportal_origin_z");
                BlockPos desiredPortalBlockPos = new BlockPos(ox, oy, oz);
                targetPortalPos = findNearbyPortalSpawn(destinationLevel, desiredPortalBlockPos, 12, 4);
                if (targetPortalPos == null) {
                    // With no portal near the origin nothing is built; the player is placed one
                    // block above the recorded origin.
                    targetPortalPos = desiredPortalBlockPos.above();
                }
            } else {
                // Without a stored origin the heightmap position at the player's current x and z
                // is used, and a newly built frame has its bottom centre socket at that anchor.
                BlockPos targetAnchor = PortalFrameHelper.findSurfaceAnchor(destinationLevel, player.blockPosition());
                BlockPos desiredPortalBlockPos = targetAnchor.above();
                targetPortalPos = findNearbyPortalSpawn(destinationLevel, desiredPortalBlockPos, 12, 4);
                if (targetPortalPos == null) {
                    BlockPos createdPortalPos = PortalFrameHelper.ensurePortal(destinationLevel, targetAnchor);
                    targetPortalPos = createdPortalPos.above();
                }
            }
        }

        if (targetPortalPos == null) return;
        player.teleportTo(
                destinationLevel,
                targetPortalPos.getX() + 0.5D,
                targetPortalPos.getY(),
                targetPortalPos.getZ() + 0.5D,
                player.getYRot(),
                player.getXRot()
        );
        player.setPortalCooldown();
    }

    /**
     * Scans every position within the given radii (25 by 9 by 25 for the 12 and 4 that teleport
     * passes) and returns the block above the closest portal block by squared distance, or null if
     * none. Ties keep the first found in ascending x, y, z offset order. Example: desired
     * (0,105,0) with portal blocks at (3,105,0), distance 9, and (0,107,1), distance 5, returns
     * (0,108,1).
     */
    private static BlockPos findNearbyPortalSpawn(ServerLevel level, BlockPos desiredPortalBlockPos, int horizontalRadius, int verticalRadius) {
        BlockPos nearestPortalBlockPos = null;
        double nearestDistance = Double.MAX_VALUE;

        for (int xOffset = -horizontalRadius; xOffset <= horizontalRadius; xOffset++) {
            for (int yOffset = -verticalRadius; yOffset <= verticalRadius; yOffset++) {
                for (int zOffset = -horizontalRadius; zOffset <= horizontalRadius; zOffset++) {
                    BlockPos checkPos = desiredPortalBlockPos.offset(xOffset, yOffset, zOffset);
                    if (level.getBlockState(checkPos).is(FlatWorldPortalBlocks.FLAT_WORLD_PORTAL.get())) {
                        double distance = desiredPortalBlockPos.distSqr(checkPos);
                        if (distance < nearestDistance) {
                            nearestDistance = distance;
                            nearestPortalBlockPos = checkPos;
                        }
                    }
                }
            }
        }

        return nearestPortalBlockPos == null ? null : nearestPortalBlockPos.above();
    }
}
