// Stand-in for Mod Menu's entrypoint type: the launcher's "modmenu" line opens its config screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
