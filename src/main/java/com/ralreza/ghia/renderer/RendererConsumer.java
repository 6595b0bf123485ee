/*
 * Holds one renderer and forwards render calls to it. init records the size and component, then
 * picks a renderer. A non-zero width triggers createRenderer, which takes the class name from the
 * applet parameter, then from the system property m3_renderName, and falls back to Memagery. If
 * that yields nothing, an Abrashed is used instead.
 */
package com.ralreza.ghia.renderer;

import com.ralreza.ghia.libograf.LiboGraf;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Graphics;

/**
 * <p>
 * Holds a renderer and forwards rendering to it.
 * </p>
 */
public class RendererConsumer
        implements RendererConsumerInterface {
    public RendererConsumer() {
        // With zero width no named renderer is tried, so this constructor always ends up with an
        // Abrashed.
        init(0, 0, null);
    }

    public RendererConsumer(int width, int height, Component component) {
        init(width, height, component);
    }

    public RendererConsumer(Applet applet) {
        init(applet);
    }

    public void init(Applet applet) {
        init(applet.getSize().width, applet.getSize().height, applet);
        renderer.setDepthTesting(true);
        renderer.setShadingMethod(0);
        // Each call replaces the previous shading method, so method 1 is the one that remains.
        renderer.setShadingMethod(3);
        renderer.setShadingMethod(1);
    }

    public void init(int width, int height, Component component) {
        w = width;
        h = height;
        this.component = component;
        // create renderer as applicable
        if (0 != width) {
            createRenderer();
        }
        if (null == renderer) {
            // setRenderer overwrites w and h with this renderer's own width and height.
            setRenderer(new Abrashed());
        }
        if (null != renderer) {
            renderer.setObserver(component);
        }
    }

    public final boolean createRenderer(int width, int height) {
        w = width;
        h = height;
        return createRenderer();
    }

    public final boolean createRenderer(String nameOfRenderer) {
        String cause = "unknown";
        boolean success = false;
        RendererInterface renderer = Renderer.getRendererByName(nameOfRenderer);
        if (null == renderer) {
            cause = "no rendererer named " + nameOfRenderer;
        } else {
            // The new renderer gets the consumer's current w, h and component. On failure the
            // previously held renderer is kept.
            renderer.init(w, h, component);
            this.renderer = renderer;
            success = true;
        }
        if (!success) {
            System.err.println("RendererConsumer.createRenderer failed: " + cause);
        } else {
            System.err.println("RendererConsumer.createRenderer succeeded: "
                               + nameOfRenderer);
        }
        return success;
    }

    public final boolean createRenderer() {
        String rname = null;
        String pname = "m3_renderName";
        //
        // check the appletParam
        if (component instanceof Applet) {
            try {
                // Errors from the lookup are ignored so that the system property can still be
                // tried.
                rname = ((Applet) component).getParameter(pname);
            } catch (Exception e) {
            }
        }
        //
        // fall back to the system property.
        try {
            if (null == rname) {
                rname = System.getProperty(pname);
            }
        } catch (Exception e) {
        }
        //
        // force to the default renderer if we don't know what to do.
        if (null == rname) {
            rname = "com.ralreza.ghia.renderer.Memagery";
        }
        //
        // go
        return createRenderer(rname);
    }

    public final RendererInterface getRenderer() {
        return renderer;
    }

    public final void setRenderer(RendererInterface renderer) {
        this.renderer = renderer;
        // Unlike createRenderer, this takes its size from the renderer instead of passing the
        // consumer's size to it.
        w = renderer.getWidth();
        h = renderer.getHeight();
    }

    public void render(LiboGraf gl) {
        renderer.render(gl);
    }

    public void setGraphics(Graphics g) {
        graphics = g;
    }

    public Graphics getGraphics() {
        return graphics;
    }

    protected int w = 0;
    protected int h = 0;
    private RendererInterface renderer = null;
    private Component component = null;
    private Graphics graphics = null;
}
