package com.ralreza.ghia.renderer;

import com.ralreza.ghia.libograf.LiboGraf;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Graphics;

/**
 * Declares how a consumer is set up from an applet or an explicit size, creates or receives its
 * renderer, forwards render calls and holds a Graphics.
 */
public interface RendererConsumerInterface {
	void init(Applet applet);

	void init(int width, int height, Component component);

    boolean createRenderer(int width, int height);

	public boolean createRenderer(String nameOfRenderer);
   
	public boolean createRenderer();
   
    /***
     * Gets the renderer for this consumer.
     */	
	RendererInterface getRenderer();
    
    void setRenderer(RendererInterface renderer);

	void render(LiboGraf gl);

	void setGraphics(Graphics g);
	Graphics getGraphics();
}
