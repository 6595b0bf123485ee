package com.ralreza.ghia.renderer;

import com.ralreza.ghia.libograf.LiboGraf;
import com.ralreza.ghia.m3.Pt3;
import com.ralreza.ghia.pixels.ImageSkin;

import java.awt.Component;
import java.awt.image.ImageObserver;

/**
 * <p>
 * A renderer that draws polygons and invokes registered drawers.
 * </p>
 */
public interface RendererInterface
    extends DrawerRegistryInterface {

    /***
     * Invokes the drawers and shows the result.
     */
    void render(LiboGraf gl);

    /**
     * Allow the implementation to pre-create resources.
     */
    void init(int width, int height, Component component);

    /***
     * Draws a flat 3d polygon into the buffer.
     * 
     * Set peer vars like normal, shading method, and texture mapping
     * techniques *before* calling this method.
     */
    void drawPolygon(int number, Pt3[] ptz);

    /***
     * get the clear color
     */
    int getClearColor();

    /***
     * set the clear color
     */
    void setClearColor(int color);
    
    /***
     * turns depth testing on/off
     */
	void setDepthTesting(boolean testDepth);

    /***
     * Clears the depth buffer
     */
    void clearDepthBuffer();

    /***
     * Clears the color buffer
     */
    void clearColorBuffer();
    
    /***
     * Set the shading method
     */
    void setShadingMethod(int method);

    /***
     * Set the texture function
     */
    void setTextureFunction(int function);

    /**
     * Identifies the current normal to be used on future faces
     */
    void setNormal(Pt3 A);

    /**
     * Set the skin for this image
     */    
    void setSkin(ImageSkin S);

    /**
     * The observer is used when images are drawn or read.
     */
    void setObserver(ImageObserver observer);
    int getWidth();
    int getHeight();

    void clear();
}
