/*
 * Tiles the image by folding coordinates into range. For example, x=-1 with w=4 reads column 3.
 */
package com.ralreza.ghia.pixels;

public class WrapPixelGetter extends PixelGetter {
	
	public int getPixelAt(int x, int y) {
		while (0 > x) { x += w; }
		while (0 > y) { y += h; }
		while (w <= x) { x -= w; }
		while (h <= y) { y -= h; }
		return super.getPixelAt(x, y);
	}

}
