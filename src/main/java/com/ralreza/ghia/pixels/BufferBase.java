package com.ralreza.ghia.pixels;

import com.ralreza.ghia.libograf.ZeeBuffer;
import com.ralreza.ghia.m3.Frustrum;
import com.ralreza.ghia.m3.Pt3;

import java.awt.Component;

/** <pre>
	warning : misnamed !!!
		don't mistake this object for:
			buffer
			double_buffer
			graphics
		this object only handles colors

	BufferBase provides:
		clearing both the pixel buffer and the Z buffer
		depth-tested pixel writes
		shading and texturing settings

	(depth buffering or zbuffering or whatever it's called now
	is when each pixel is held back from drawing based on the depth-by-z
	separate from "hidden surface removal")
</pre>**/

public class BufferBase extends PixelImage {

	/**
	 * The component is ignored.
	 */
	public void init(int width, int height, Component component) {
		init(width,height);
	}

	/**
	 * The pixel buffer, depth buffer and frustrum are all sized to the same width and height.
	 */
	public void init(int width, int height) {
		super.init(width,height);
		zbuffer.init(width,height);
		frustrum.setSize(width,height);
	}

	public void drawPolygon(int pt_idx, Pt3[] ptz) {
	}

	/**	setSkin
		sets the texture image used by the renderer
		if skin is not null,
		the texture image will be added to the rendered products
	**/
	public final void setSkin(ImageSkin skin) {
		this.skin = skin;
	}

	/**	setNormal
		sets the vector to use in all shading
		typically this is either the current polygon's face normal
		or a normal used in phong shading
	**/
	public final void setNormal(Pt3 vector) {
		normal.set(vector);
	}

	/**	setZFar
		set the farthest depth value allowed before depth-clipping the pixel
	**/
	public final void setZFar(float z) {
		zbuffer.setFar(z);
	}

	/**	getZFar
	**/
	public final float getZFar() {
		return zbuffer.getFar();
	}

	/**	setBlending
		@parameter blend	true to blend the pixel over the buffer
	**/
	public final void setBlending(boolean blend) {
		blending = blend;
	}

	/**	setDepthTesting
		@parameter test	true to depth test the pixel before overwriting the buffer
	**/
	public final void setDepthTesting(boolean test) {
		depthtest = test;
	}

	/**	setShadingMethod
		@parameter method	the method of shading; 3 also builds the phong table
	**/
	public final void setShadingMethod(int method) {
		// Method 3 builds the phong table once, on first use, with a highlight width of 64.
		shade_method = method;
		if (3 == method) {
			if (null == phongo) {
				initPhongShading (64);
			}
		}
	}

	/**	setTextureFunction
		@parameter funk	0 = ogl_wrap; anything else = ogl_clamp
	**/
	public final void setTextureFunction(int funk) {
		if (null != skin) {
			skin.setFunction(funk);
		}
	}

	/**	setColor
	**/
	public final void setColor (int index, final float z, final int color) {
		// With depth testing on, the color is written only if the depth buffer accepts z at this
		// index.
		if (!depthtest || zbuffer.set(index,z)) { // can set it
			super.setColor(index,color);
		}
	}

	/**	setColor
	**/
	public final void setColor (final float x, final float y, final float z, final int color) {
		setColor((int)(x + (y*w)),z,color);
	}

	/**	setColor
	**/
	public final void setColor (final float x, final float y, final float z, final int alpha, final int red, final int green, final int blue) {
		setColor(x,y,z,
			(alpha << 24)|(red << 16)|(green << 8)|blue
			);
	}

	/**	clearDepthBuffer
	**/
	public final void clearDepthBuffer() {
		zbuffer.clear();
	}

	/**	clearColorBuffer
	**/
	public final void clearColorBuffer() {
		super.clear();
	}

	/**	clear
		clears BOTH the depth and color buffers
		color buffer uses color set by setClearColor()
	**/
	public final void clear() {
		// Depth is cleared before color; each clears its own buffer.
		clearDepthBuffer();
		clearColorBuffer();
	}

	private Pt3[] tri_lame = new Pt3[3];
	private boolean blending = false;
	private boolean depthtest = true;
	protected Pt3 normal = new Pt3(); // reused by: shader
	protected int[] phongo=null;
	protected int shade_method = 0;
	protected int textFunk=0;
	protected ImageSkin skin = null;
	protected ZeeBuffer zbuffer = new ZeeBuffer();
	protected Frustrum frustrum = new Frustrum();

	/**
	 * Builds a 256-entry intensity ramp: linear up to 232 below index 255-n, then rising to 255
	 * over the last n entries.
	 */
	private final void initPhongShading (int n) {
		phongo = new int[256];
		final int clrL=232; // highLight
		final int clrI=255-clrL; // intsty
		final int phF1=255-n;
		final int phF2=n-255;
		for (int i=0; i<phF1; i++) { phongo[i]=clrL*i/phF1; }
		for (int i=phF1; i<256; i++) { phongo[i]=clrL+(clrI*(i+phF2)/n); }
	}

}
