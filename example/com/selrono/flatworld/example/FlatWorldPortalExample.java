// The start: plays the host for one short session, in which a player lights a portal, goes to the flat world and comes back.
package com.selrono.flatworld.example;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoader;

public final class FlatWorldPortalExample {
    /**
     * Arguments: the user name, then the x y z of the frame's bottom centre.
     */
    public static void main(String[] args) throws Exception {
        // The client user is set first because loading for Dist.CLIENT runs client setup, which
        // prints the user's name, as the test's log check shows.
        new Minecraft(new User(args[0]));
        int x = Integer.parseInt(args[1]), y = Integer.parseInt(args[2]), z = Integer.parseInt(args[3]);
        // One bus is shared, so the listeners that load registers hear the server's tick events
        // and the player's block placements.
        IEventBus bus = BusBuilder.builder().build();
        MinecraftServer server = new MinecraftServer(bus);
        ModLoader.load(Dist.CLIENT, bus);

        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        // A 9 by 9 grass floor one block below the frame, from x-4 to x+4 and z-4 to z+4.
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                overworld.setBlockAndUpdate(new BlockPos(x + dx, y - 1, z + dz), Blocks.GRASS_BLOCK.defaultBlockState());
            }
        }
        // The player stands two blocks in front of the frame, whose blocks all lie in the plane z.
        ServerPlayer player = new ServerPlayer(overworld, args[0], x + 0.5, y, z + 2.5);
        for (int h = -2; h <= 2; h++) {
            for (int v = 0; v <= 4; v++) {
                // Skips the 3 by 3 opening, so 16 of the 25 positions get a block: redstone where
                // h is 0 or v is 2 (the middle of each side), copper elsewhere.
                if (Math.abs(h) < 2 && v > 0 && v < 4) continue;
                player.placeBlock(new BlockPos(x + h, y + v, z), (h == 0 || v == 2 ? Blocks.REDSTONE_BLOCK : Blocks.COPPER_BLOCK).defaultBlockState());
                server.tickServer();
            }
        }
        // Feet at block (x, y+1, z), the bottom centre of the opening, where the portal counts the
        // wait.
        player.teleportTo(overworld, x + 0.5, y + 1, z + 0.5, 0.0F, 0.0F);
        travel(server, player, "there");
        travel(server, player, "back");
    }

    private static void travel(MinecraftServer server, ServerPlayer player, String trip) {
        Level from = player.level();
        // Ticks until the player changes level, capped at 1000; the trip back also waits out the
        // 300-tick portal cooldown.
        for (int tick = 0; tick < 1000 && player.level() == from; tick++) {
            server.tickServer();
        }
        System.out.println("After the trip " + trip + ": in " + player.level().dimension() + " at " + player.blockPosition()
                + ", in " + player.level().getBlockState(player.blockPosition()).getBlock());
    }
}
