// Stand-in for Minecraft's singleplayer server: it only knows its world folder.
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.world.level.storage.LevelResource;

public record IntegratedServer(Path worldDir) {
    public Path getWorldPath(LevelResource resource) {
        return worldDir.resolve(resource.id());
    }
}
