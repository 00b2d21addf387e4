// Stand-in for Minecraft's Screen: a GUI screen; the stand-in draws nothing.
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
