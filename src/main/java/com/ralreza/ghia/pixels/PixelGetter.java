/*
 * Reads packed pixels by x,y from a row-major array given by setPixels. Coordinates are not
 * range-checked here.
 */
package com.ralreza.ghia.pixels;

public class PixelGetter implements PixelGetterInterface {

	public PixelGetter() {
	}
	
	public final void setPixels(int width, int height, int[] pixels) {
		this.w=width;
		this.h=height;
		this.pixels=pixels;
	}
	
	public int getPixelAt(int x, int y) {
		return pixels[x+(y*w)];
	}

	protected int w=1,h=1;
	protected int [] pixels=nonPixels;
	/**
	 * The one-pixel default with w=h=1 lets getPixelAt(0,0) work before setPixels.
	 */
	protected static final int nonPixels[] = {0xABADFEED}; // non-null default pixels

}
