/*
 * Defines the resource key for the mod's flat world dimension; travel compares levels against it
 * and resolves it to a server level. The class is never instantiated.
 */
package com.selrono.flatworld;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class FlatWorldDimensions {
    public static final ResourceKey<Level> FLAT_WORLD = ResourceKey.create(
            Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath(FlatWorldPortal.MODID, "flat_world")
    );

    private FlatWorldDimensions() {}
}
