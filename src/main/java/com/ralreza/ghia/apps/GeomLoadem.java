/*
 * Loads geometry through GeomLoader, centres it, and draws it each frame with the current rotation
 * and scale over a skin image. Command-line arguments or the applet parameters file, scale and
 * skin choose the model, the scale and the skin. When no skin loads in initImpl, a one-pixel skin
 * is used.
 */
package com.ralreza.ghia.apps;

import com.ralreza.ghia.libograf.AppletBase;
import com.ralreza.ghia.m3.Pt3;
import com.ralreza.ghia.model.GeomLoader;
import com.ralreza.ghia.pixels.ImageSkin;
import com.ralreza.ghia.pixels.Imago;
import com.ralreza.ghia.util.Stdlib;

public class GeomLoadem extends AppletBase {

	public static final void main(String[] argv) {
		GeomLoadem gloadem = new GeomLoadem();
		gloadem.frame();
		// Arguments not starting with '-' are loaded in order; '-s' and '-t' take the next
		// argument as scale or skin path, and any other flag letter still skips the next argument.
		for(int i = 0 ; i < argv.length; i++) {
			if('-' != argv[ i ].charAt( 0 ) ) {
				gloadem.load( argv[ i ] );
			} else {
				switch( argv[ i++ ].charAt( 1 ) ) { 
					case 's':
						gloadem.setScale( Stdlib.atof( argv[ i ] ) );
						break;
					case 't':
						gloadem.setSkin( argv[ i ] );
						break;
				}
			}
		}
	}

	public void load( String geom ) {
		loader = new GeomLoader(  geom );
		loader.center();	
		System.out.println( "-----------------------------------" );
		System.out.println( geom  + " : " + loader );
		System.out.println( "-----------------------------------" );
	}

	public void setSkin( String href ) {
		skin = Imago.skinImage( href );
		gl.getRenderer().setSkin( skin );
	}

	/**
	 * Each parameter is tried on its own and its failure is swallowed, so a bad file or scale
	 * still lets the later steps run; a scale of zero is left unapplied.
	 */
	public void initImpl( int w , int h ) {
		try {
			String geom = getCodeBase() + getParameter("file");
			load( geom ); 
		} catch( Exception e ) {}
		try {
			float f = Stdlib.atof( getParameter("scale") );
			if( 0 != f ) {
				setScale( f );
			}
		} catch ( Exception e) {}
		try {
			skin = Imago.skinImage( getCodeBase() + "/" + getParameter("skin") );
		} catch( Exception e ) {}
		if( null == skin ) {
			int[] sk = { 0x000ff00 };
			skin = new ImageSkin( 1 , 1 , sk );
		}
		gl.getRenderer().setSkin( skin );
	}

	public void drawImpl() {	
		gl.getRenderer().clear();
		gl.identity();
		gl.rotate(rotation);
		gl.scale(scale);
		if( null == loader ) {
			return;
		}
		loader.draw( gl );
	}

	/**
	 * Draws six copies of the model, at ±14 along each axis, after scaling by 14; the push and pop
	 * in cb stop each translation from adding to the next.
	 */
	public void cbgb() {
		float f = 14;
		gl.identity();
		gl.rotate(rotation);
		gl.scale(scale.set(f));
		float x = rotation.getX();
		float y = rotation.getY();
		float z = rotation.getZ();
		cb(x,y,z,-f,0,0);
		cb(x,y,z,f,0,0);
		cb(x,y,z,0,-f,0);
		cb(x,y,z,0,f,0);
		cb(x,y,z,0,0,-f);
		cb(x,y,z,0,0,f);
	}

	public void cb(float x,float y,float z,float offsetX , float offsetY , float offsetZ) {
		gl.push();
		gl.translate(new Pt3( offsetX , offsetY , offsetZ ) );
		loader.draw(gl);
		gl.pop();	
	}

	public void setScale( float f ) {
		if( 0 != f ) { 
			scale.set(f);
			System.out.println(" scale = " + scale );
		}
	}

	/**
	 * Polygons per second is frames per second times surface count, e.g. 30 × 128 = 3840.
	 */
	public float printRates() {
		float fps = super.printRates();
		System.out.println( "pps = " + fps * loader.getSurfaceCount() );
		return fps;
	}

	private GeomLoader loader = null;

	private Pt3 scale = new Pt3(10.0F);
}
