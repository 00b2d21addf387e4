// Stand-in for Minecraft's Heightmap: the type the mod names; Level.getHeightmapPos does the lookup.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        MOTION_BLOCKING_NO_LEAVES
    }
}
