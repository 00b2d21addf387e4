// Stand-in for FML's client setup event, fired once the client's mods are registered.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
