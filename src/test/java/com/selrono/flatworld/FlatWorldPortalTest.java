package com.selrono.flatworld;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.selrono.flatworld.example.FlatWorldPortalExample;
import com.selrono.flatworld.portal.FlatWorldPortalBlock;
import com.selrono.flatworld.portal.PortalFrameHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.function.Executable;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FlatWorldPortalTest {
    private final IEventBus bus = BusBuilder.builder().build();
    private final MinecraftServer server = new MinecraftServer(bus);
    private final ServerLevel overworld = server.getLevel(Level.OVERWORLD);

    @Test
    @Order(1) // first, while the portal block is unregistered in this JVM
    void loadsOnDedicatedServer() throws Exception {
        assertThrows(IllegalStateException.class, FlatWorldPortalBlocks.FLAT_WORLD_PORTAL::get);
        ModContainer container = ModLoader.load(Dist.DEDICATED_SERVER, bus);
        assertInstanceOf(FlatWorldPortalBlock.class, portal());
        // A dedicated server registers no config screen factory.
        assertTrue(container.getCustomExtension(IConfigScreenFactory.class).isEmpty());
    }

    @Test
    void loadsOnClient() throws Throwable {
        new Minecraft(new User("Tester"));
        // A one-element array lets the lambda hand back the container, since a lambda may only
        // capture effectively final locals.
        ModContainer[] container = new ModContainer[1];
        String log = printed(() -> container[0] = ModLoader.load(Dist.CLIENT, bus));
        assertTrue(log.contains("HELLO FROM CLIENT SETUP") && log.contains("MINECRAFT NAME >> Tester"));
        var screen = container[0].getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container[0], null);
        // The factory's screen must belong to the very container it was given.
        assertSame(container[0], assertInstanceOf(ConfigurationScreen.class, screen).mod);
    }

    @Test
    void startPlaysOneSession() throws Throwable {
        String printed = printed(() -> FlatWorldPortalExample.main(new String[] {"Tester", "100", "64", "100"}));
        // The flat world arrival is expected at y 106; the return at y 66, the middle row of the
        // opening of the frame built at y 64.
        assertTrue(printed.contains("trip there: in flatworldportal:flat_world at BlockPos[x=100, y=106, z=100], in Block{flatworldportal:flat_world_portal}"));
        assertTrue(printed.contains("trip back: in minecraft:overworld at BlockPos[x=100, y=66, z=100], in Block{flatworldportal:flat_world_portal}"));
    }

    @Test
    void lightsUprightRingsAlongXAndZButNotAWrongOne() throws Exception {
        ModLoader.load(Dist.DEDICATED_SERVER, bus);
        ServerPlayer player = new ServerPlayer(overworld, "Tester", 0.5, 64, 0.5);
        // Two rings with redstone sockets, one in a plane of constant z and one of constant x, and
        // an all-copper ring that must stay unlit.
        buildRing(player, new BlockPos(0, 64, 10), true, Blocks.REDSTONE_BLOCK);
        buildRing(player, new BlockPos(10, 64, 0), false, Blocks.REDSTONE_BLOCK);
        buildRing(player, new BlockPos(20, 64, 20), true, Blocks.COPPER_BLOCK);
        // (1, 67, 10) is a top corner of the first opening, so the whole opening must be filled,
        // not only its centre.
        assertSame(portal(), overworld.getBlockState(new BlockPos(1, 67, 10)).getBlock());
        assertSame(portal(), overworld.getBlockState(new BlockPos(10, 67, 1)).getBlock());
        assertSame(Blocks.AIR, overworld.getBlockState(new BlockPos(20, 66, 20)).getBlock());
        assertEquals(PortalFrameHelper.FrameAxis.Z, PortalFrameHelper.findFrameAxis(overworld, new BlockPos(10, 66, 0)));
    }

    @Test
    void goesToTheFlatWorldAfterTheWait() throws Exception {
        ServerPlayer player = playerInLitPortal();
        // The first tick after the move counts 1, so after 79 ticks the count is 79 and the 80th
        // tick reaches WAIT_TICKS and sends the player.
        tick(79);
        assertSame(overworld, player.level());
        tick(1);
        assertArrivedIn(player, server.getLevel(FlatWorldDimensions.FLAT_WORLD), new BlockPos(0, 106, 0));
        // These 200 ticks stay within the 300-tick portal cooldown, so the player, still in the
        // arrival portal, is not sent back.
        tick(200);
        assertSame(server.getLevel(FlatWorldDimensions.FLAT_WORLD), player.level());
    }

    @Test
    void comesBackToTheOriginOrTheSurface() throws Exception {
        ServerPlayer player = playerInLitPortal();
        // 80 ticks of waiting, the 300-tick cooldown, then another 80 ticks of waiting to come
        // back.
        tick(80 + 300 + 80);
        assertArrivedIn(player, overworld, new BlockPos(0, 66, 0));

        ServerLevel flatWorld = server.getLevel(FlatWorldDimensions.FLAT_WORLD);
        for (int x : new int[] {50, 56}) {
            // Grass at y 70 raises the overworld height map in columns 50 and 56 to 71.
            overworld.setBlockAndUpdate(new BlockPos(x, 70, 50), Blocks.GRASS_BLOCK.defaultBlockState());
            PortalFrameHelper.ensurePortal(flatWorld, new BlockPos(x, 104, 50));
        }
        // Feet at y 105, one above the position given to ensurePortal, with no cooldown, so only
        // the 80-tick wait applies.
        ServerPlayer first = new ServerPlayer(flatWorld, "First", 50.5, 105, 50.5);
        tick(80);
        // The first return lands at y 73 at x 50; the second, leaving from x 56, is expected at x
        // 51 instead, one block from the first arrival.
        assertArrivedIn(first, overworld, new BlockPos(50, 73, 50));
        ServerPlayer second = new ServerPlayer(flatWorld, "Second", 56.5, 105, 50.5);
        tick(80);
        assertArrivedIn(second, overworld, new BlockPos(51, 73, 50));
    }

    @Test
    void resetsTheWaitWhenThePlayerStepsOut() throws Exception {
        ServerPlayer player = playerInLitPortal();
        tick(10);
        // Ten ticks in the portal leave the count at 10; one tick with the feet at z 3, outside
        // the opening, must bring it back to 0.
        assertEquals(10, player.getPersistentData().getInt("flatworldportal_in_ticks"));
        player.teleportTo(overworld, 0.5, 64, 3.5, 0.0F, 0.0F);
        tick(1);
        assertEquals(0, player.getPersistentData().getInt("flatworldportal_in_ticks"));
    }

    private ServerPlayer playerInLitPortal() throws Exception {
        ModLoader.load(Dist.DEDICATED_SERVER, bus);
        // Built from in front of the frame at z 3.5, then moved so the feet are at (0, 65, 0), the
        // bottom centre of the opening.
        ServerPlayer player = new ServerPlayer(overworld, "Tester", 0.5, 64, 3.5);
        buildRing(player, new BlockPos(0, 64, 0), true, Blocks.REDSTONE_BLOCK);
        player.teleportTo(overworld, 0.5, 65, 0.5, 0.0F, 0.0F);
        return player;
    }

    /** Places the ring block by block, a tick each, with the given block at the middle of each side. */
    private void buildRing(ServerPlayer player, BlockPos bottomCenter, boolean alongX, Block socket) {
        for (int h = -2; h <= 2; h++) {
            for (int v = 0; v <= 4; v++) {
                if (Math.abs(h) < 2 && v > 0 && v < 4) continue;
                // With alongX the ring lies in the plane z = bottomCenter.z; otherwise it lies in
                // the plane x = bottomCenter.x, with h running along z.
                BlockPos pos = alongX ? bottomCenter.offset(h, v, 0) : bottomCenter.offset(0, v, h);
                player.placeBlock(pos, (h == 0 || v == 2 ? socket : Blocks.COPPER_BLOCK).defaultBlockState());
                tick(1);
            }
        }
    }

    private void assertArrivedIn(ServerPlayer player, ServerLevel level, BlockPos pos) {
        assertSame(level, player.level());
        assertEquals(pos, player.blockPosition());
        // Requires landing inside a portal block, not only at the right spot.
        assertSame(portal(), level.getBlockState(pos).getBlock());
    }

    /** What the action prints to standard out and standard error. */
    private static String printed(Executable action) throws Throwable {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // Standard error writes to the same buffer, so both streams end up in one string; the
        // finally block restores both even if the action throws.
        System.setErr(System.out);
        try {
            action.execute();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString();
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    private static Block portal() {
        return FlatWorldPortalBlocks.FLAT_WORLD_PORTAL.get();
    }
}
