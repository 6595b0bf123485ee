/*
 * Reads a pixel by x,y from a width-by-height pixel array.
 */
package com.ralreza.ghia.pixels;

public interface PixelGetterInterface {
	public void setPixels(int width, int height, int[] pixels);
	public int getPixelAt(int x, int y);
}
