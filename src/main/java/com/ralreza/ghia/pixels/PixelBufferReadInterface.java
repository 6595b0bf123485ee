package com.ralreza.ghia.pixels;

/**
	PixelBufferReadInterface
		interface implemented by objects
		which have all of the methods needed to expose
		pixels to image or pixel buffer productions
**/
public interface PixelBufferReadInterface {

	/**
	 * Width times height is expected to match the length of the pixel array.
	 */
	public int getWidth();
	public int getHeight();
	public int[] getPixels();
	/**
	 * Color used to fill the buffer on clear.
	 */
	public int getClearColor();

}
