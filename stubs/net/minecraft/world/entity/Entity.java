// Stand-in for Minecraft's Entity: the type a block sees inside it; ServerPlayer is the only kind.
package net.minecraft.world.entity;

public abstract class Entity {
}
