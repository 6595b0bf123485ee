/*
 * Draws a rotating cube ringed by six smaller cubes, one on each side of each axis. The cubes are
 * skinned with the renderer's own pixel buffer when the renderer exposes one.
 */
package com.ralreza.ghia.apps;

import com.ralreza.ghia.libograf.AppletBase;
import com.ralreza.ghia.m3.Pt3;
import com.ralreza.ghia.model.Cube;
import com.ralreza.ghia.pixelops.BufferFx;
import com.ralreza.ghia.pixels.ImageSkin;
import com.ralreza.ghia.pixels.PixelBufferReadInterface;

public class Light extends AppletBase {

	public static final void main(String[] argv) {
		Light lite = new Light();
		lite.frame();
	}

	public void initImpl( int w , int h ) {
		if( gl.getRenderer() instanceof PixelBufferReadInterface ) {
			skin = new ImageSkin( (PixelBufferReadInterface)gl.getRenderer() );
		}
		fx = new BufferFx( gl.getRenderer() );
		// The shading method is set three times in a row, and 1 is the value passed last.
		gl.getRenderer().setShadingMethod( 2 );
		gl.getRenderer().setShadingMethod( 0 );
		gl.getRenderer().setShadingMethod( 1 );
	}

	public final void drawImpl() {
	
		gl.getRenderer().clearDepthBuffer();
		gl.getRenderer().setSkin(skin);
		gl.getRenderer().setClearColor(0x0000ff00);
		gl.getRenderer().clearColorBuffer();
		gl.identity();
		gl.rotate(rotation);
		Cube.cube(gl);

		float f = 0.20f;
		gl.identity();
		gl.rotate(rotation);
		// The small cubes reuse one Pt3 through set, scaled to 0.20, and are then placed at 14
		// along each axis in both directions.
		gl.scale(scale.set(f));
		f = 14;
		Cube.cubeAt(gl,f,0,0);
		Cube.cubeAt(gl,0,f,0);
		Cube.cubeAt(gl,0,0,f);
		Cube.cubeAt(gl,-f,0,0);
		Cube.cubeAt(gl,0,-f,0);
		Cube.cubeAt(gl,0,0,-f);
	}

	private Pt3 scale = new Pt3();

}
