package com.ralreza.ghia.pixels;

public class ClampPixelGetter extends PixelGetter {
	
	/**
	 * So x = -3 reads column 0, and an x past the right edge reads the last column.
	 */
	public int getPixelAt(int x, int y) {
		// Snaps a coordinate outside the pixels to the nearest edge pixel.
		if (0 > x) { x = 0; }
		if (0 > y) { y = 0; }
		if (w <= x) { x = w-1; }
		if (h <= y) { y = h-1; }
		return super.getPixelAt(x, y);
	}

}
