// Stand-in for Minecraft's frame timing type; nothing the mod draws reads it.
package net.minecraft.client;

public interface DeltaTracker {
}
