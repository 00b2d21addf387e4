// Stand-in for Minecraft's MapColor: the colour a block shows on maps, which the stand-in draws none of.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor COLOR_PURPLE = new MapColor();
}
