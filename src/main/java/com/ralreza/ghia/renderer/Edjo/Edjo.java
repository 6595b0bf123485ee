/*
 * Draws a polygon row by row. After back-face and screen rejection, consecutive vertices become
 * Edge objects, and each row in the polygon's y range asks every edge for a crossing; the leftmost
 * and rightmost crossings bound a span. Spans are filled through a depth buffer, either in a grey
 * shade from the normal's z or with skin texels that interpolate s and t across the span. The edge
 * array and the Hit objects are reused between calls, so one instance draws one polygon at a time.
 */
package com.ralreza.ghia.renderer.Edjo;

import com.ralreza.ghia.m3.Pt3;
import com.ralreza.ghia.renderer.RendererBase;

//
// Scanline polygon renderer with z-buffering,
// flat shading by the current normal and optional
// texture mapping from the current skin.
//

public class Edjo extends RendererBase
{
  public Edjo()
  {
  }

  public void drawPolygon(int number,Pt3[] ptz)
  {
    if(onScreen(number,ptz))
    {
      setupEdges(number,ptz);
      scanEdges();
    }
  }

  private final boolean onScreen(int number,Pt3[] ptz)
  {
    boolean ret = false;

    // A normal facing away (negative z) rejects the polygon before any screen conversion.
    if(normal.z < 0)
    {
      ret = false;
    }
    else
    {
      frustrum.toScreen(number,ptz);
      ret = !frustrum.offScreen(number,ptz);
    }
    return ret;
  }

  private final void setupEdges(int hitLimit,Pt3[] ptz)
  {
    // find our edges
    if(null == edges || edges.length < ptz.length) 
    {
      // Sized from the polygon's array, and grown again for a later, longer one.
      edges = new Edge[ptz.length];
      for(int i=0;i<edges.length;i++)
      {
        edges[i] = new Edge();
      }
    }
    
    {
      edgeCount = 0;
      // Edge i joins vertex i to i+1, and the last vertex wraps back to vertex 0 to close the
      // outline.
      for(int i=0;i<hitLimit;i++)
      {
        int n = i+1;
        if(n >= hitLimit) n = 0;
        
        edges[edgeCount++].set(ptz[i],ptz[n]);
      }
    }
    // Grey level from the normal's z: z 0.5 gives n 127 and a mask of 0xff7f7f7f.
    int n = (int)(255.0f * normal.z);
    shadeMask = 0xff000000 | n << 16 | n << 8 | n;
  }

  private final void scanEdges()
  {
    int 
    y = (int)findMin(),
    max = (int)findMax();
    
    // Both bounds at row 0 is taken as nothing to draw.
    if(0 == y && 0 == max)
    {
      // non-visible
    }
    else
    {
      // Makes the last row inclusive, then keeps it below the image height.
      max++;
      if(max >= h) max = h-1;
      
      for(; y < max; y++) 
      {
        // Rows above the image are skipped rather than clipped.
        if(0 <= y && findHits(y)) { scanLine(y); }
      }
    }
  }
  
  private final float findMin()
  {
    float min = edges[0].getMin();
    for(int i=1;i<edgeCount;i++) 
    {
      if(edges[i].getMin() < min) min = edges[i].getMin();
    }
    
    return min;
  }
  
  private final float findMax()
  {
    float max = edges[0].getMax();
    for(int i=1;i<edgeCount;i++) 
    {
      if(edges[i].getMax() > max) max = edges[i].getMax();
    }
    return max;
  }
  
  public final boolean findHits(int y)
  {
    boolean found = false;
    // Keeps the crossing with the smallest left x and the one with the largest right x; tmpHit is
    // scratch space reused for each edge.
    for(int i=0;i<edgeCount;i++)
    {
      if(edges[i].hit(y,tmpHit))
      {
        if(!found) 
        {
          found = true;
          maxHit.copy(tmpHit);
          minHit.copy(tmpHit);
        }
        else
        {
          if(tmpHit.min < minHit.min) 
          { 
            minHit.copy(tmpHit); 
          }
          if(tmpHit.max > maxHit.max) 
          { 
            maxHit.copy(tmpHit); 
          }
        }
      }
    }
    return found;
  }

  private final void scanLine(int y)
  {
    if(skin == null)
    {
      simpleScanLine(y);
    }
    else
    {
      textureScanLine(y);
    }
  }

  private void simpleScanLine(int y)
  {
    int     
      min = (int)minHit.min,
      max = (int)maxHit.max,
      len = max - min;

    float z = minHit.what.zAt(minHit.when);
    float ze = maxHit.what.zAt(maxHit.when);
    float zstep = (ze-z) / len;

    if(min < 0)
    {
      // Left clipping: a span starting at x -3 advances z by three steps before the first visible
      // pixel.
      z += (zstep * -min);
      min = 0;
    }

    if(max >= w) max = w;
    int idx = (y*w) + min;
    // max becomes the buffer index one past the last pixel of the span.
    for(max = idx + max - min;idx < max;idx++)
    {
      if(zbuffer.set(idx,z))
      {
        // Masking with ~0xffff00 clears red and green, so the pixel is the grey level in blue
        // only, with full alpha.
        pixels[idx] = ~0xffff00 & shadeMask;
      }
      z += zstep;
    }
  }
  
  private final void textureScanLine(int y)
  {
    int     
      min = (int)minHit.min,
      max = (int)maxHit.max,
      len = max - min;

    float z = minHit.what.zAt(minHit.when);
    float ze = maxHit.what.zAt(maxHit.when);

    float zstep = (ze-z) / len;

    // texStart and texStop reuse min for s and max for t, taken at the span's two ends.
    minHit.tex(texStart);
    maxHit.tex(texStop);
    float 
      sStep = (texStop.min - texStart.min)/len,
      tStep = (texStop.max - texStart.max)/len;

    if(min < 0)
    {
      texStart.min += (sStep * -min);
      texStart.max += (tStep * -min);
      z += (zstep * -min);
      min = 0;
    }

    if(max >= w) max = w;
    int idx = (y*w) + min;
    for(max = idx + max - min;idx < max;idx++)
    {
      if(zbuffer.set(idx,z))
      {
        // The texel is ANDed with the grey mask, so each channel keeps only the bits also set in
        // the shade.
        pixels[idx] = skin.getPixelAtCoord(texStart.min,texStart.max) & shadeMask;
      }
      z += zstep;
      texStart.min += sStep;
      texStart.max += tStep;
    }
  }

  // state
  private Edge edges[] = null;
  private int edgeCount;
  private Hit minHit = new Hit(), maxHit = new Hit(), tmpHit = new Hit();
  Hit
    texStart = new Hit(),
    texStop  = new Hit();
  private int shadeMask;
}
