// Stand-in for Minecraft's ServerPlayer: a named player with a position, persistent data and a portal cooldown.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayer extends Entity {
    private final Component name;
    private final CompoundTag persistentData = new CompoundTag();
    private ServerLevel level;
    private double x, y, z;
    private float yRot, xRot;
    private int portalCooldown;

    /** Joins the level's server at the given position, as a login would. */
    public ServerPlayer(ServerLevel level, String name, double x, double y, double z) {
        this.name = Component.literal(name);
        teleportTo(level, x, y, z, 0.0F, 0.0F);
        level.getServer().getPlayerList().getPlayers().add(this);
    }

    public Component getName() { return name; }
    public CompoundTag getPersistentData() { return persistentData; }
    public ServerLevel level() { return level; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setPortalCooldown() { portalCooldown = 300; }
    public boolean isOnPortalCooldown() { return portalCooldown > 0; }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** Sets the block, then tells the bus, as the game does when a player places one. */
    public void placeBlock(BlockPos pos, BlockState state) {
        level.setBlockAndUpdate(pos, state);
        level.getServer().getEventBus().post(new BlockEvent.EntityPlaceEvent(level, pos, state));
    }

    /** Counts the portal cooldown down and lets the block at the player's feet act on them. */
    public void tick() {
        if (portalCooldown > 0) portalCooldown--;
        BlockPos feet = blockPosition();
        // Only the feet block is checked; the game calls entityInside for every block the player's
        // box touches.
        level.getBlockState(feet).entityInside(level, feet, this);
    }
}
