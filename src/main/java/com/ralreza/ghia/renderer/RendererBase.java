/*
 * Supplies render and the drawer-registry methods for buffer-backed renderers, while subclasses
 * supply drawPolygon. render runs every registered drawer first and copies the buffer to the
 * context's graphics only after they have all run.
 */
package com.ralreza.ghia.renderer;

import com.ralreza.ghia.libograf.DrawingInterface;
import com.ralreza.ghia.libograf.LiboGraf;
import com.ralreza.ghia.pixels.BufferBase;

public abstract class RendererBase
    extends BufferBase
    implements RendererInterface {

    /***
     * Invokes the registered drawers, then copies the buffer to the
     * context's graphics.
     */
	public void render(LiboGraf context) {
		invokeDrawers(context);
		copyTo(context.getGraphics());
	}

    public void addDrawer(DrawingInterface drawer) {
        registry.addDrawer(drawer);
    }

    public void removeDrawer(DrawingInterface drawer) {
        registry.removeDrawer(drawer);
    }

    public void invokeDrawers(LiboGraf context) {
        registry.invokeDrawers(context);
    }

    private DrawerRegistry registry = new DrawerRegistry();
}
