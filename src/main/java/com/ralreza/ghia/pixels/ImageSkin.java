package com.ralreza.ghia.pixels;

import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

/**	class ImageSkin
	provides utility pixel functions for Image texture maps
**/
public class ImageSkin implements PixelBufferReadInterface {

	/**
	 * The pixel array is shared, not copied, with both getters.
	 */
	public ImageSkin(int width, int height, int[] pixels) {
		init(width, height, pixels);
	}

	public ImageSkin(Image image, ImageObserver observer) {
		init(image, observer);
	}

	public ImageSkin(PixelBufferReadInterface pixelBuffer) {
		init(pixelBuffer);
	}

	public void init(int w, int h, int[] pixels) {
		this.w = w;
		this.h = h;
		this.pixels = pixels;
		clamp.setPixels(w, h, pixels);
		wrap.setPixels(w, h, pixels);
	}

	public void init(Image image, ImageObserver observer) {
		if (null == image) {
			System.out.println("ImageSkin: null image");
			return;
		}
		int w = image.getWidth(observer);
		int h = image.getHeight(observer);
		// A negative size means the image is not yet loaded, so nothing is grabbed and the earlier
		// size and pixels stay; they change together in init(w, h, pixels).
		if (-1 < w && -1 < h) {
			// max is set only on this path; the other init methods leave it unchanged.
			max = w*h;
			int[] pixels = new int [max];
			PixelGrabber pg = new PixelGrabber(image, 0, 0, w, h, pixels, 0, w);
			try {
				pg.grabPixels();
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			init (w, h, pixels);
		} else {
			System.out.println("ImageSkin: bad image "+observer);
		}
	}

	public void init(PixelBufferReadInterface pixelBuffer) {
		init(
			pixelBuffer.getWidth(),
			pixelBuffer.getHeight(),
			pixelBuffer.getPixels()
		);
	}

	// clamps x,y to the image edges
	int getIdx(int x, int y) {
		// Out-of-range coordinates snap to the nearest edge pixel.
		if (0 > x) x = 0;
		if (0 > y) y = 0;
		if (w <= x) x = w-1;
		if (h <= y) y = h-1;
		return x + y*w;
	}

	/**
		no point in all the RGB get/set functions
		as these are only useful in texturing
		and the rasterizer always deals with pixel-packed int
	**/
	public final int getScaledIdx(float tx, float ty) {
		// Texture coordinates 0..1 are scaled by image size; 1.0 gives w, which clamps to w-1.
		return getIdx((int)(w*tx),(int)(h*ty));
	}

	public final int getPixelAt(int x, int y) {
		// Goes through the current getter, clamp by default or wrap after setFunction(0).
		return type.getPixelAt(x, y);
	}

	public final int getPixelAtCoord(float tx, float ty) {
		return getPixelAt((int)(w*tx), (int)(h*ty));
	}

	/**	setFunction
		@parameter funk	0 = ogl_wrap; anything else = ogl_clamp
	**/
	public final void setFunction(int funk) {
		switch(funk) {
			case 0:
				type = wrap;
				break;
			default:
				type = clamp;
				break;
		}
	}

	public final int getWidth() {
		return w;
	}

	public final int getHeight() {
		return h;
	}

	public int [] getPixels() {
		return pixels;
	}

	/**
	 * The given getter is pointed at this skin's pixels before use.
	 */
	public final void setPixelGetter(PixelGetter pgetter) {
		type = pgetter;
		type.setPixels(w, h, pixels);
	}

	public int getClearColor() {
		return 0; // no clear color for image buffer
	}

	public int getMax() {
		return max;
	}

	public String toString() {
		return super.toString()
		+"["
		+"size="+w+"x"+h
		+"]"
		;
	}

	private int w=0, h=0, max=0;
	private int [] pixels=null;
	private ClampPixelGetter clamp = new ClampPixelGetter();
	private WrapPixelGetter wrap = new WrapPixelGetter();
	private PixelGetter type = clamp;
	private static final int [] nonPixels = {0xFF0000DA};

}
