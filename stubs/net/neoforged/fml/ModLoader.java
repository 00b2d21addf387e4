// Stand-in for FML's mod loading: scans the mod's classes, constructs and registers them, and fires the load events.
package net.neoforged.fml;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private ModLoader() {}

    /** Loads the mod whose classes sit beside META-INF/neoforge.mods.toml; one bus is mod bus and game bus. */
    public static ModContainer load(Dist dist, IEventBus bus) throws Exception {
        Path root = Path.of(ModLoader.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(file -> root.relativize(file).toString()).filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace(root.getFileSystem().getSeparator(), "."))
                    .collect(Collectors.toList());
        }
        ModContainer container = new ModContainer();
        for (String name : names) {
            Class<?> modClass = Class.forName(name, false, ModLoader.class.getClassLoader());
            Mod mod = modClass.getAnnotation(Mod.class);
            if (mod != null && Arrays.asList(mod.dist()).contains(dist)) {
                Constructor<?> constructor = modClass.getConstructors()[0];
                constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                        .map(type -> type == IEventBus.class ? bus : type == ModContainer.class ? container : dist).toArray());
            }
            EventBusSubscriber subscriber = modClass.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) bus.register(modClass);
        }
        // Posts a single RegisterEvent for every registry, where NeoForge posts one for each
        // registry.
        bus.post(new RegisterEvent());
        if (dist == Dist.CLIENT) bus.post(new FMLClientSetupEvent());
        return container;
    }
}
