package com.ralreza.ghia.pixels;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;

public class PixelImage implements
	ImageProducer,
	PixelBufferInterface
{

	public PixelImage() {
	}

	/**	The constructor
		@parameter width	the width in pixels
		@parameter height	the height in pixels
	**/
	public PixelImage(int width, int height) {
		init(width,height);
	}

	/**	init
		@parameter width	the width in pixels
		@parameter height	the height in pixels
	**/
	public void init(int width, int height) {
		// xm and ym hold the centre, rounded down.
		w = width;
		h = height;
		xm = w/2;
		ym = h/2;
		max = w*h;
		pixels = new int[w*h];
		// The image draws from this object as producer, so it reflects later pixel changes.
		memimg = Toolkit.getDefaultToolkit().createImage(this);
	}

	public void setObserver(ImageObserver observer) {
		observ = observer;
	}

	public int getWidth() {
		return w;
	}

	public int getHeight() {
		return h;
	}

	public final int [] getPixels() {
		return pixels;
	}

	/**	setColor
		sets a single pixel idx to a 32-bit (4x8bit) color
	**/
	public final void setColor(int idx, int color) {
		pixels[idx] = color;
	}

	/**	setColor
		sets a single pixel x,y to a 32-bit (4x8bit) color
	**/
	public final void setColor(int x, int y, int color) {
		setColor(x+y*w,color);
	}

	/**	setColor
		sets a single pixel x,y to an (alpha,r,g,b) color
	**/
	public final void setColor(int x, int y, int alpha, int red, int green, int blue) {
		setColor(x+y*w,(alpha<<24)|(red << 16)|(green << 8)|blue);
	}

	/** clears the pixels to the clearColor set by setClearColor()
	**/
	public void clear() {
		// Doubles the filled prefix each pass with arraycopy, then copies the remainder once;
		// assumes at least one pixel.
		int cleared = 1;
		pixels[0] = clearColor;
		for (; cleared < max-cleared; cleared *= 2) {
			System.arraycopy(pixels, 0, pixels, cleared, cleared);
		}
		System.arraycopy(pixels, 0, pixels, cleared, max-cleared);
	}

	/**	copyTo
		copies the pixels to the graphic object, like Graphics.drawImage does
	**/
	public void copyTo(Graphics graphic) {
		update();
		graphic.drawImage(memimg,0,0,observ);
	}

	/*--------------------------------------------------*/
	/*-----------[ clear color interface       ]--------*/
	/*--------------------------------------------------*/

	public void setClearColor(int color) {
		clearColor = color;
	}

	public int getClearColor() {
		return clearColor;
	}

	/*--------------------------------------------------*/
	/*-----------[ concurrent memory image     ]--------*/
	/*--------------------------------------------------*/

	private ImageConsumer con = null;

	public synchronized void addConsumer(ImageConsumer c) {
		startProduction(c);
	}

	public final void startProduction(ImageConsumer c) {
 		// Dimensions, color model and hints are sent only when the consumer changes; later calls
 		// resend just the pixels.
 		if (con != c) { // consumer changed
			con = c;
			con.setDimensions(w,h);
			con.setProperties(null);
			con.setColorModel(cm);
			con.setHints(ip_hints);
		}
		// The color model ignores the top byte, so alpha has no effect on display.
		con.setPixels(0,0,w,h,cm,pixels,0,w);
		con.imageComplete(ip_sfd);
	}

	public final void update() {
		if (null != con) {
			startProduction(con);
		}
	}

	public final boolean isConsumer(ImageConsumer c) {
		return con == c;
	}

	public final void removeConsumer(ImageConsumer c) {
	}

	public final void requestTopDownLeftRightResend(ImageConsumer c) {
	}

	// needed for the image producer capable of setting individual pixels
	private static ColorModel cm = new DirectColorModel(32, 0x00FF0000, 0x0000FF00, 0x000000FF);
	private static int ip_hints = (ImageConsumer.TOPDOWNLEFTRIGHT | ImageConsumer.SINGLEFRAME | ImageConsumer.COMPLETESCANLINES | ImageConsumer.SINGLEPASS);
	private static int ip_sfd = ImageConsumer.SINGLEFRAMEDONE;

	protected int w=0,h=0;
	protected int [] pixels=null;
	int xm=0,ym=0,max=0;
	private ImageObserver observ=null;
	Image memimg=null;
	int clearColor=0;

}
