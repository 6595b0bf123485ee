/*
 * Declares how drawers are added, removed and invoked with a LiboGraf context.
 */
package com.ralreza.ghia.renderer;

import com.ralreza.ghia.libograf.DrawingInterface;
import com.ralreza.ghia.libograf.LiboGraf;

public interface DrawerRegistryInterface {

    void addDrawer(DrawingInterface drawer);

    void removeDrawer(DrawingInterface drawer);

    void invokeDrawers(LiboGraf gl);

}
