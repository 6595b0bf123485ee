package com.ralreza.ghia.pixelops;

import com.ralreza.ghia.pixels.PixelBufferReadInterface;

/**	Class BufferFx
	provides several functions for manipulating pixels in a pixel buffer
	can't apply these directly to a PixelImage;
		instead,
		pass the PixelImage to
		BufferFx.set(PixelBufferReadInterface pixelBuffer)
		or BufferFx.tryToSet(Object maybeBuffer)

	BufferFx has no clear() method
	as to create a clear "image",
	simply create a separate PixelImage and
	fill it with pixels of clearColor &0xFF000000
*/
public class BufferFx {

	/**
	 * Held so smoothoDoomo can fetch the pixel array again from the same source.
	 */
	private PixelBufferReadInterface pixelBuffer;
	private int w, h, max;
	private int [] pixels;
	private int clearColor;

	public BufferFx() {
	}

	public BufferFx(Object maybeBuffer) {
		tryToSet(maybeBuffer);
	}

	public BufferFx(PixelBufferReadInterface pixelBuffer){
		set(pixelBuffer);
	}

	public void set(PixelBufferReadInterface pixelBuffer) {
		this.pixelBuffer = pixelBuffer;
		w = pixelBuffer.getWidth();
		h = pixelBuffer.getHeight();
		max = w * h;
		pixels = pixelBuffer.getPixels();
		clearColor = pixelBuffer.getClearColor();
		// A buffer without pixels is treated as empty, so every effect loop runs zero times.
		if (null == pixels) {
			max = w = h = 0;
		}
	}

	public void tryToSet(Object maybeBuffer) {
		if (objectSupportsFx(maybeBuffer)) {
			set((PixelBufferReadInterface)maybeBuffer);
		}
	}

	// shift every pixel along by one, wrapping the last pixel round to the first
	public void shift() {
		if (null == pixels) return;
		// Assumes at least one pixel; with max of zero this index is -1.
		int l = pixels[max - 1]; // remember the last pixel
		System.arraycopy(pixels,0,pixels,1,max-1); // shift the image
		pixels[0] = l; // put the remembered last pixel at top of image
	}

	public PixelBufferReadInterface getBuffer(){
		return pixelBuffer;
	}

	public void or(int mask) {
		if (null == pixels) return;
		for (int i = 0; i < max; i += 1) {
			pixels[i] |= mask;
		}
	}

	public void and(int mask) {
		if (null == pixels) return;
		for (int i = 0; i < max; i += 1) {
			pixels[i] &= mask;
		}
	}

	public void shiftLeft(int bits) {
		if (null == pixels) return;
		for (int i = 0; i < max; i += 1) {
			pixels[i] = pixels[i] << bits;
		}
	}

	public void shiftRight(int bits) {
		if (null == pixels) return;
		for (int i = 0; i < max; i += 1) {
			pixels[i] = pixels[i] >> bits;
		}
	}

	public void fade() {
		fade(1, 2);
	}

	/**
	 * Each channel is scaled by numerator/denominator with integer division, so 1,2 turns 255 into
	 * 127; alpha is forced opaque.
	 */
	public void fade(int numerator, int denominator) {
		if (null == pixels) return;
		int r, g, b;
		for (int i = 0; i < max; i += 1) {
			r = pixels[i]>>16&0xff;
			r = r*numerator/denominator;
			g = pixels[i]>>8&0xff;
			g = g*numerator/denominator;
			b = pixels[i]>>0&0xff;
			b = b*numerator/denominator;
			pixels[i] = 0xff000000|(r<<16)|(g<<8)|b;
		}
	}

	public void smooth() {
		if (null == pixels) return;
		int r,g,b;
		int i;
		// The first w+1 pixels have no full neighbourhood above and left, so they are set to the
		// clear color.
		for (i = 0; i < (w+1); i+= 1) {
			pixels[i] = clearColor;
		}
		// Averages each pixel with its left, upper and upper-left neighbours; the first pixel of a
		// row also takes the last pixel of the row above.
		for (i = w+1; i < max; i += 1) {
			r=((pixels[i-w-1]>>16&0xFF)
			+(pixels[i-w-0]>>16&0xFF)
			+(pixels[i-0-1]>>16&0xFF)
			+(pixels[i-0-0]>>16&0xFF))>>2;
			g=((pixels[i-w-1]>>8&0xFF)
			+(pixels[i-w-0]>>8&0xFF)
			+(pixels[i-0-1]>>8&0xFF)
			+(pixels[i-0-0]>>8&0xFF))>>2;
			b=((pixels[i-w-1]&0xFF)
			+(pixels[i-w-0]&0xFF)
			+(pixels[i-0-1]&0xFF)
			+(pixels[i-0-0]&0xFF))>>2;
			pixels[i] = (255<<24)|(r<<16)|(g<<8)|b;
		}
	}

	// averages whole packed pixels instead of per channel,
	// so the channels bleed into each other
	public void smoothoDoomo() {
		if (null == pixels) return;
		// Reloads the array, so a buffer that swapped its array since set() is read afresh.
		pixels = pixelBuffer.getPixels();
		int i;
		for (i = 0; i < (w+1); i+= 1) {
			pixels[i] = clearColor;
		}
		for (i = w+1; i < max; i += 1) {
			pixels[i] = (pixels[i-w-1]
			+pixels[i-w-0]
			+pixels[i-0-1]
			+pixels[i-0-0])>>2;
		}
	}

	// odd/even perturbation
	public void eoPerturb() {
		if (null == pixels) return;
		int idx = 0;
		for (int i = 0; i < h; i += 1) {
			for (int j = 0; j < w; j += 1) {
				// Adds -1 on even (i+j) and +1 on odd, a checkerboard nudge of the packed value.
				pixels[idx] += (((i+j)%2)*2) - 1;
				idx += 1;
			}
		}
	}

	public void hedge() {
		if (null == pixels) return;
		int idx = 0;
		for (int i = 0; i < h; i += 1) {
			for (int j = 0; j < w; j += 1) {
				pixels[idx] += (((i+j)%2)*2) - 1;
				idx += 1;
			}
		}
	}

	public void topEdge() {
		if (null == pixels) return;
		for (int i = 0; i < w; i += 1) {
			// Writes row 3 only, so the buffer needs at least four rows.
			pixels[i + w*3] += (((2*i)%2)*100)-100;
		}
	}

	public void statiq() {
		if (null == pixels) return;
		for (int i = 0; i < max; i += 1) {
			pixels[i] += (int)(16777215*Math.random());
		}
	}

	public void avg(final int color) {
		if (null == pixels) return;
		for (int i = 0; i < max; i += 1) {
			// Integer halving of the whole packed value lets bits shift across channel boundaries.
			pixels[i] = (pixels[i] | color)/2;
		}
	}

	/**
	 * True only when the object is a PixelBufferReadInterface whose first and last pixels, per
	 * width*height, can be read and written; any exception leaves it false.
	 */
	public final static boolean objectSupportsFx(Object object) {
		boolean support = false; // no support if null
		try {
			PixelBufferReadInterface reader = (PixelBufferReadInterface)object;
			if (null != reader.getPixels()) {
				// make sure the first and last pixels can be read and written
				try {
					int idx;
					idx = 0;
					reader.getPixels()[idx] = reader.getPixels()[idx];
					idx = reader.getWidth()*reader.getHeight()-1;
					reader.getPixels()[idx] = reader.getPixels()[idx];
					support = true;
				} catch (Exception e) { /*keep support as false*/ }
			}
		} catch (Exception e) { /*keep support as false*/ }
		return support;
	}

}
