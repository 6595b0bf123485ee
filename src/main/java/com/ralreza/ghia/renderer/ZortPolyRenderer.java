/*
 * Queues the polygons handed to drawPolygon during a render. It sorts them far to near by the mean
 * screen z of their vertices, and fills each with a colour picked from the z of the normal current
 * when it was queued. Rendering lazily creates an offscreen image from the component, runs the
 * registered drawers so they queue polygons, paints the queue into that image and copies it to the
 * LiboGraf graphics. Depth, shading and texture settings are accepted and ignored.
 */
package com.ralreza.ghia.renderer;

import com.ralreza.ghia.libograf.DrawingInterface;
import com.ralreza.ghia.libograf.LiboGraf;
import com.ralreza.ghia.m3.Frustrum;
import com.ralreza.ghia.m3.Pt3;
import com.ralreza.ghia.pixels.ImageSkin;
import com.ralreza.ghia.pixels.PixelBufferReadInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.image.ImageObserver;
import java.util.ArrayList;
import java.util.Collections;

//
// ZortPolyRenderer
//
//   Collects flat shaded polygons, sorts them by
// depth and paints them with plain AWT calls into
// an offscreen image.
//

public class ZortPolyRenderer implements RendererInterface,PixelBufferReadInterface
{
  public ZortPolyRenderer()
  {
    initColors();
  }

  public ZortPolyRenderer(int w,int h,Component comp)
  {
    initColors();
    init(w,h,comp);
  }
  
  public void init(int w,int h,Component comp)
  {
    setObserver(comp);
    this.w = w; this.h = h;
    frustrum.setSize(w,h);
    // Clearing image and graphics makes graphicsReady rebuild the offscreen buffer at the new size
    // on the next draw.
    image = null; // lazy loading
    graphics = null;
    component = comp;
  }

  public void render(LiboGraf gl)
  {
    if(graphicsReady())
    {
      // Drawers run first, since they are what fill the queue that the next line paints and
      // empties.
      invokeDrawers(gl);
      paintPolygons(graphics);
      gl.getGraphics().drawImage(image,0,0,observer);
    }
  }

  public int getClearColor() { return 0; } // default (black)
  public void setClearColor(int color) { }
  public void setDepthTesting(boolean testDepth) { }
  public void clearDepthBuffer() { }
  public void clearColorBuffer() { clear(); }
  public void setShadingMethod(int type) { }
  public void setTextureFunction(int type) { }

  // draws a polygon according to the most recent settings
  public void drawPolygon(int number,Pt3[] ptz)
  {
    if(graphicsReady())
    {
      frustrum.toScreen(number,ptz);
      // zcurr is the z of the last normal set; only positive values, facing the viewer, are
      // queued, and the same value later picks the colour.
      if(zcurr > 0 && !frustrum.offScreen(number,ptz))
      {
        polyz.add(new PrettyPoly(number,ptz,zcurr));
      }
    }
  }

  public void setNormal(Pt3 vect3) {  zcurr = vect3.z; normal.set(vect3); }
  public void setSkin(ImageSkin skin) { }

  public void clear()
  {
    if(graphicsReady())
    {
      graphics.setColor(Color.black);
      graphics.fillRect(0,0,w,h);
    }
  }

  // other stuff
  public void setObserver(ImageObserver observer) { this.observer = observer; }
  public int getWidth() { return w; }
  public int getHeight() { return h; }
  public int[] getPixels() 
  { 
    // The offscreen image stays null until graphicsReady first succeeds.
    ImageSkin sk = new ImageSkin(image,observer);
    return sk.getPixels();
  }

  public void addDrawer(DrawingInterface drawer) { registry.addDrawer(drawer); }
  public void removeDrawer(DrawingInterface drawer) { registry.removeDrawer(drawer); }
  public void invokeDrawers(LiboGraf gl) { registry.invokeDrawers(gl); }

  // private stuff
  private int w,h;
  private Image image = null;
  private Graphics graphics = null;
  private ImageObserver observer = null;
  private Component component = null;
  private DrawerRegistry registry = new DrawerRegistry();
  private Frustrum frustrum = new Frustrum();
  private ArrayList polyz = new ArrayList();
  private float zcurr = 1.0f;
  private static Color[] colorz = null;

  private final boolean graphicsReady()
  {
    boolean ok = false;
    // The image is created only while no graphics exist; if createImage returns null, nothing is
    // drawn and the next call tries again.
    if(null == graphics)
    {
      // Needs the component passed to init; the no-argument constructor leaves it null.
      image = component.createImage(w,h);
      if(null != image)
      {
        ok = true;
        graphics = image.getGraphics();
      }
      System.out.println(" image = "+image + " graphics = "+graphics);
    }
    else ok = true;

    return ok;
  }

  private final void paintPolygons(LiboGraf gl)
  {
    paintPolygons(gl.getGraphics());
  }

  private final void paintPolygons(Graphics graphics)
  {
    // Painter's order by average projected z, farthest first. Clearing afterwards means each render
    // paints only polygons queued since the last one.
    Collections.sort(polyz);
    int i,sz = polyz.size();
    for(i=0;i<sz;i++)
    {
      ((PrettyPoly)polyz.get(i)).draw(graphics);
    }
    polyz.clear();
  }

  private class PrettyPoly implements Comparable
  {
    public PrettyPoly() { }
    public PrettyPoly(int number,Pt3[] ptz) { init(number,ptz,1.0f); }
    public PrettyPoly(int number,Pt3[] ptz,float z) { init(number,ptz,z); }

    /**
     * zpos, the mean vertex z, orders the sort, while z, the normal's z, picks the colour; x and y
     * hold the truncated mean vertex position.
     */
    public void init(int number,Pt3[] ptz,float z)
    {
      poly = new Polygon(); 
      zpos = addToPolygon(poly,number,ptz); 
      this.z = z;
      y = x = 0; 
      for(int i=0;i<number;i++)
      {
        x += (int)ptz[i].x;
        y += (int)ptz[i].y;
      }
      x /= number;
      y /= number;
    }

    public void draw(Graphics graphics)
    {
      graphics.setColor(zToColor(z));
      graphics.fillPolygon(poly);
    }

    public int compareTo(Object o)
    {
      // A larger z, farther from the eye, sorts first. Float.compare keeps the order transitive,
      // as the sort requires of it.
      return Float.compare(((PrettyPoly)o).zpos, zpos);
    }

    private Polygon poly;
    private float z = 0;
    private float zpos;
    int x,y;
  }

  private Pt3 normal = new Pt3();

  private final static int zToC(float z)
  {
    // Maps z through (z+0.4)^2/1.96 onto the table index: z 1 gives 255, z 0.5 gives 105, and z 0
    // gives 20.
    return (int)(0 + (255.0 * ((z+0.4)*(z+0.4)/1.96)));
  }

  private final static Color zToColor(int c)
  {
    return colorz[c];
  }

  private final static Color zToColor(float z)
  {
    return zToColor(zToC(z));
  }

  /**
   * Builds the shared 256-entry table once, under the class lock. Index i has red i, green i/2 and
   * blue 255-i, so 0 is pure blue and 255 is (255,127,0).
   */
  private final static synchronized void initColors()
  {
    if(null == colorz)
    { 
      colorz = new Color[256];
      for(int i=0;i<256;i++)
      {
        colorz[i] = new Color(i,i/2,255-i);
      }
    }
  }

  private final static Polygon mkPolygon(int number,Pt3[] ptz)
  {
    Polygon poly = new Polygon();
    addToPolygon(poly,number,ptz);
    return poly;
  }

  /**
   * Adds each vertex truncated to whole pixels and returns the mean z of the vertices.
   */
  private final static float addToPolygon(Polygon poly,int number,Pt3[] ptz)
  {
    float zavg = 0;
    for(int i=0;i<number;i++)
    {
      poly.addPoint((int)ptz[i].x,(int)ptz[i].y);
      zavg += ptz[i].z;
    }
    return zavg / number;
  }
}
