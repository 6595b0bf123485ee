/*
 * Prints the buffer as text to standard output, 40 lines of 78 characters. Each character stands
 * for one block of pixels. It is picked from the character table by the block's average gray,
 * where gray is the mean of red, green and blue.
 */
package com.ralreza.ghia.pixelops;

import com.ralreza.ghia.pixels.PixelBufferReadInterface;

public class TextDitherer {
	public final static void dither(
		PixelBufferReadInterface pbuffer
	) {
		int rowz = 40;
		int colz = 78;
		int hdiv = pbuffer.getHeight()/rowz;
		int wdiv = pbuffer.getWidth()/colz;
		String px = "  `````-_..:::^^===++++rrrz)xiitLTullFJZjjSwkq5VVymXGUKAgHRB$QQQWW@@NN";
		// Adding one after the division keeps gray / pdiv below the table length for any gray up
		// to 255.
		int pdiv = (255/px.length())+1;
		int[] pixels = pbuffer.getPixels();
		int i = 0;
		int ystart = 0;
		int ystop = hdiv;
		while (rowz > i++) {
			for (int j=0;j <colz;j++) {
				int xstart = j*wdiv;
				int xstop = xstart+wdiv;
				int color=0;
				int c;
				for (int y = ystart; ystop > y; y += 1) {
					for (int x = xstart; xstop > x; x += 1) {
						c = pixels[x+(y*pbuffer.getWidth())];
						color += ((c>>16&255)+(c>>8&255)+(c&255))/3;
					}
				}
				// Rows and columns past the last whole block are never read.
				color/=(wdiv*hdiv);
				int idx = color/pdiv;
				System.out.print(px.charAt(idx));
			}
			System.out.println();
			ystart=ystop;
			ystop+=hdiv;
		}
	}
}
