/*
 * Detects and builds an upright 5 by 5 portal frame: copper on the outer ring, redstone at the
 * four edge midpoints and portal blocks filling the 3 by 3 interior. Placement events call
 * tryActivateFrame, which tries candidate centres around the placed block in both orientations and
 * turns the first complete frame into a portal, while travel calls ensurePortal to build one
 * outright. All geometry goes through offset, so one horizontal and vertical offset pair maps to
 * world positions in either orientation.
 */
package com.selrono.flatworld.portal;

import com.selrono.flatworld.FlatWorldPortal;
import com.selrono.flatworld.FlatWorldPortalBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

public final class PortalFrameHelper {
    /**
     * The frame spans offsets -2 to 2 from its centre in both directions of its plane.
     */
    private static final int FRAME_RADIUS = 2;
    private static final int PORTAL_HALF_SIZE = 1;
    /**
     * Serves both as the search range around a placed block and as the socket distance from the
     * centre, so changing it also moves the redstone sockets; being equal to FRAME_RADIUS, it
     * keeps every frame position within reach of its centre.
     */
    private static final int ACTIVATION_RADIUS = 2;

    /**
     * Names the world axis the frame's width runs along; its height always runs along Y.
     */
    public enum FrameAxis {
        X,
        Z
    }

    private PortalFrameHelper() {}

    public static BlockPos findSurfaceAnchor(Level level, BlockPos sourcePos) {
        return level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, sourcePos);
    }

    /**
     * Builds an X-aligned frame whose bottom centre socket is at the given position, putting the
     * centre two blocks higher, and returns the lowest interior portal block one above it.
     * Whatever occupied the 25 positions is overwritten.
     */
    public static BlockPos ensurePortal(Level level, BlockPos bottomCenterFramePos) {
        buildPortal(level, bottomCenterFramePos.above().above(), FrameAxis.X);
        return bottomCenterFramePos.above();
    }

    public static void activateFrame(Level level, BlockPos placedPos) {
        tryActivateFrame(level, placedPos);
    }

    /**
     * Checks up to 50 candidate centres, 25 per axis with X first, and stops at the first complete
     * frame. Example: a block placed at the top right corner of an X frame matches at offsets -2
     * and -2, which lead back to the centre. Returns false when no candidate fits.
     */
    public static boolean tryActivateFrame(Level level, BlockPos placedPos) {
        for (FrameAxis axis : FrameAxis.values()) {
            for (int horizontalOffset = -ACTIVATION_RADIUS; horizontalOffset <= ACTIVATION_RADIUS; horizontalOffset++) {
                for (int verticalOffset = -ACTIVATION_RADIUS; verticalOffset <= ACTIVATION_RADIUS; verticalOffset++) {
                    BlockPos centerPos = offset(placedPos, axis, horizontalOffset, verticalOffset);
                    if (hasFrame(level, centerPos, axis)) {
                        buildPortal(level, centerPos, axis);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * X wins when complete frames exist in both orientations around the same centre; null means
     * neither matches.
     */
    public static FrameAxis findFrameAxis(Level level, BlockPos centerPos) {
        if (hasFrame(level, centerPos, FrameAxis.X)) return FrameAxis.X;
        if (hasFrame(level, centerPos, FrameAxis.Z)) return FrameAxis.Z;
        return null;
    }

    /**
     * Checks only the 16 ring positions and ignores whatever fills the interior; the first
     * mismatch is logged at info level and ends the check, so a failed activation logs one line
     * per candidate.
     */
    private static boolean hasFrame(Level level, BlockPos centerPos, FrameAxis axis) {
        for (int horizontalOffset = -FRAME_RADIUS; horizontalOffset <= FRAME_RADIUS; horizontalOffset++) {
            for (int verticalOffset = -FRAME_RADIUS; verticalOffset <= FRAME_RADIUS; verticalOffset++) {
                if (isInterior(horizontalOffset, verticalOffset)) continue;
                BlockPos checkPos = offset(centerPos, axis, horizontalOffset, verticalOffset);
                if (isActivationSocket(horizontalOffset, verticalOffset)) {
                    if (!level.getBlockState(checkPos).is(Blocks.REDSTONE_BLOCK)) {
                        FlatWorldPortal.LOGGER.info("[flatworldportal] hasFrame mismatch at center {}: expected REDSTONE_BLOCK at {} but found {}", centerPos, checkPos, level.getBlockState(checkPos).getBlock());
                        return false;
                    }
                } else if (!level.getBlockState(checkPos).is(Blocks.COPPER_BLOCK)) {
                    FlatWorldPortal.LOGGER.info("[flatworldportal] hasFrame mismatch at center {}: expected COPPER_BLOCK at {} but found {}", centerPos, checkPos, level.getBlockState(checkPos).getBlock());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Writes all 25 positions unconditionally with block updates, re-placing the frame blocks as
     * well as filling the interior.
     */
    private static void buildPortal(Level level, BlockPos centerPos, FrameAxis axis) {
        FlatWorldPortal.LOGGER.info("[flatworldportal] Building portal at center {} axis {}", centerPos, axis);
        for (int horizontalOffset = -FRAME_RADIUS; horizontalOffset <= FRAME_RADIUS; horizontalOffset++) {
            for (int verticalOffset = -FRAME_RADIUS; verticalOffset <= FRAME_RADIUS; verticalOffset++) {
                BlockPos targetPos = offset(centerPos, axis, horizontalOffset, verticalOffset);
                if (isInterior(horizontalOffset, verticalOffset)) {
                    level.setBlockAndUpdate(targetPos, FlatWorldPortalBlocks.FLAT_WORLD_PORTAL.get().defaultBlockState());
                } else if (isActivationSocket(horizontalOffset, verticalOffset)) {
                    level.setBlockAndUpdate(targetPos, Blocks.REDSTONE_BLOCK.defaultBlockState());
                } else {
                    level.setBlockAndUpdate(targetPos, Blocks.COPPER_BLOCK.defaultBlockState());
                }
            }
        }
    }

    /**
     * True for the 9 positions with both offsets between -1 and 1, for example (1,-1).
     */
    private static boolean isInterior(int horizontalOffset, int verticalOffset) {
        return Math.abs(horizontalOffset) <= PORTAL_HALF_SIZE && Math.abs(verticalOffset) <= PORTAL_HALF_SIZE;
    }

    /**
     * True only for (±2,0) and (0,±2); the other 12 ring positions, corners such as (2,2)
     * included, must be copper.
     */
    private static boolean isActivationSocket(int horizontalOffset, int verticalOffset) {
        return (Math.abs(horizontalOffset) == ACTIVATION_RADIUS && verticalOffset == 0)
                || (horizontalOffset == 0 && Math.abs(verticalOffset) == ACTIVATION_RADIUS);
    }

    /**
     * Horizontal runs along the named axis and vertical along Y, so the frame stands upright.
     */
    private static BlockPos offset(BlockPos centerPos, FrameAxis axis, int horizontalOffset, int verticalOffset) {
        if (axis == FrameAxis.X) {
            return centerPos.offset(horizontalOffset, verticalOffset, 0);
        }
        return centerPos.offset(0, verticalOffset, horizontalOffset);
    }
}
