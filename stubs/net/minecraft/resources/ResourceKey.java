// Stand-in for Minecraft's ResourceKey: one object per registry and location, so == compares keys.
package net.minecraft.resources;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceKey<T> {
    private static final Map<List<Object>, ResourceKey<?>> KEYS = new ConcurrentHashMap<>();
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation location) { this.location = location; }
    public ResourceLocation location() { return location; }
    /**
     * Prints only the location, unlike Minecraft's, which prints ResourceKey[registry / location].
     */
    @Override public String toString() { return location.toString(); }

    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<T> create(ResourceKey<?> registryKey, ResourceLocation location) {
        return (ResourceKey<T>) KEYS.computeIfAbsent(Arrays.asList(registryKey, location), key -> new ResourceKey<>(location));
    }
}
