/*
 * Keeps a set of drawers in a Hashtable keyed by the drawer itself, so adding the same drawer
 * twice stores it once, and on demand calls each drawer's draw with the given context.
 */
package com.ralreza.ghia.renderer;

import com.ralreza.ghia.libograf.DrawingInterface;
import com.ralreza.ghia.libograf.LiboGraf;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class contains a DrawingInterface registry that the renderer (or
 * anyone else) can use.
 */
public class DrawerRegistry implements DrawerRegistryInterface {

    public void addDrawer(DrawingInterface drawer) {
        drawers.put(drawer, drawer);
    }

    public void removeDrawer(DrawingInterface drawer) {
        drawers.remove(drawer);
    }

    public void invokeDrawers(LiboGraf gl) {
        // Drawers run in the table's enumeration order, which is not the order they were added.
        Enumeration<DrawingInterface> e = drawers.elements();
        while (e.hasMoreElements()) {
            e.nextElement().draw(gl);
        }
    }

    private Hashtable<DrawingInterface, DrawingInterface> drawers = new Hashtable<DrawingInterface, DrawingInterface>();
}
