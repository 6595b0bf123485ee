/*
 * Draws polygon outlines in green onto an offscreen image. render copies that image to the context
 * after running the registered drawers. The image and its graphics are created lazily from the
 * component and dropped by init. graphicsReady dereferences the component, so init needs a
 * non-null one before anything draws. Until an image can be created, drawing, clearing and render
 * do nothing. Depth, shading, texture, normal and clear-colour settings are accepted and ignored.
 */
package com.ralreza.ghia.renderer;

import com.ralreza.ghia.libograf.DrawingInterface;
import com.ralreza.ghia.libograf.LiboGraf;
import com.ralreza.ghia.m3.Frustrum;
import com.ralreza.ghia.m3.Pt3;
import com.ralreza.ghia.pixels.ImageSkin;
import com.ralreza.ghia.pixels.PixelBufferReadInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.image.ImageObserver;

/**
 * a wireframe renderer.
 *
 */
public class WireFuRenderer
        implements RendererInterface, PixelBufferReadInterface {
    public WireFuRenderer() {
    }

    public WireFuRenderer(int width, int height, Component component) {
        init(width, height, component);
    }

    public void init(int width, int height, Component component) {
        setObserver(component);
        w = width;
        h = height;
        frustrum.setSize(w, h);
        image = null;
        graphics = null;
        this.component = component;
    }

    /***
     * Invokes the registered drawers, then draws the offscreen image
     * to the context's graphics.
     */
    public void render(LiboGraf gl) {
        if (graphicsReady()) {
            invokeDrawers(gl);
            gl.getGraphics().drawImage(image, 0, 0, observer);
        }
    }

    public int getClearColor() {
        return 0;
    }

    public void setClearColor(int color) {
    }

    public void setDepthTesting(boolean testDepth) {
    }

    public void clearDepthBuffer() {
    }

    public void clearColorBuffer() {
        clear();
    }

    public void setShadingMethod(int method) {
    }

    public void setTextureFunction(int function) {
    }

    public void drawPolygon(int count, Pt3[] ptz) {
        if (graphicsReady()) {
            // After toScreen, the x and y read from ptz are truncated to ints for the AWT polygon.
            // No culling or off-screen test is done here.
            frustrum.toScreen(count, ptz);
            Polygon poly = new Polygon();
            graphics.setColor(Color.green);
            for (int i = 0; i < count; ++i) {
                poly.addPoint((int) ptz[i].x, (int) ptz[i].y);
            }
            graphics.drawPolygon(poly);
        }
    }

    public void setNormal(Pt3 point) {
    }

    public void setSkin(ImageSkin skin) {
    }

    public void clear() {
        if (graphicsReady()) {
            graphics.setColor(Color.black);
            graphics.fillRect(0, 0, w, h);
        }
    }

    public void setObserver(ImageObserver observer) {
        this.observer = observer;
    }

    public int getWidth() {
        return w;
    }

    public int getHeight() {
        return h;
    }

    public int[] getPixels() {
        // Pixels are read by wrapping the current offscreen image in an ImageSkin, and that image
        // stays null until graphicsReady has created it.
        ImageSkin skin = new ImageSkin(image, observer);
        return skin.getPixels();
    }

    public void addDrawer(DrawingInterface drawer) {
        registry.addDrawer(drawer);
    }

    public void removeDrawer(DrawingInterface drawer) {
        registry.removeDrawer(drawer);
    }

    public void invokeDrawers(LiboGraf gl) {
        registry.invokeDrawers(gl);
    }

    private Image image = null;
    private Graphics graphics = null;
    private ImageObserver observer = null;
    private Component component = null;
    private DrawerRegistry registry = new DrawerRegistry();
    private Frustrum frustrum = new Frustrum();

    private int w;
    private int h;

    private final boolean graphicsReady() {
        boolean ok = false;
        // lazily create the offscreen image and its graphics
        if (null == graphics) {
            // The image is requested again on each call while graphics is null. A null image
            // leaves ok false, so the caller skips its work, and the debug line is printed either
            // way.
            image = component.createImage(w, h);
            if (null != image) {
                ok = true;
                graphics = image.getGraphics();
            }
            System.out.println(" image = " + image + " graphics = " + graphics);
        } else {
            ok = true;
        }

        return ok;
    }

}
