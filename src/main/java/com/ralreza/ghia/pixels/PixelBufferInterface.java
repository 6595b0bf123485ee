package com.ralreza.ghia.pixels;

import java.awt.Graphics;
import java.awt.image.ImageObserver;

/**
	PixelBufferInterface
		interface implemented by objects
		whose pixels can be written, cleared
		and copied to a Graphics object
**/
public interface PixelBufferInterface extends PixelBufferReadInterface {

	/**
	 * Writes one pixel by linear index, x + y*width.
	 */
	public void setColor(int idx, int color) ;
	public void setColor(int x, int y, int color) ;
	public void setColor(int x, int y, int alpha, int red, int green, int blue) ;
	public void setClearColor(int color) ;
	public void clear() ;
	/**
	 * Pushes the current pixels to the graphic.
	 */
	public void copyTo(Graphics graphic) ;
	public void setObserver(ImageObserver observer) ;

}
