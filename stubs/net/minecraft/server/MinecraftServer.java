// Stand-in for Minecraft's server: the bus, the levels, the players and the queued tasks of one small server.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final IEventBus eventBus;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public MinecraftServer(IEventBus eventBus) { this.eventBus = eventBus; }
    public IEventBus getEventBus() { return eventBus; }
    public PlayerList getPlayerList() { return playerList; }
    /** Runs the task at the start of the next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /** The overworld, or a dimension whose data/NAMESPACE/dimension/PATH.json is on the classpath; else null. */
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        // Creates a level on first request; the game creates its levels at startup.
        return levels.computeIfAbsent(dimension, key -> key == Level.OVERWORLD
                || getClass().getResource("/data/" + key.location().namespace() + "/dimension/" + key.location().path() + ".json") != null
                ? new ServerLevel(this, key) : null);
    }

    public void tickServer() {
        for (int queued = tasks.size(); queued > 0; queued--) tasks.poll().run();
        playerList.getPlayers().forEach(ServerPlayer::tick);
        eventBus.post(new ServerTickEvent.Post(this));
    }
}
