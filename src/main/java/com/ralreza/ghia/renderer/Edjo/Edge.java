/*
 * Holds one polygon edge as a start point plus deltas in x, z and texture s, t over its y span.
 * For each scanline it reports where the edge crosses and what values it interpolates to there,
 * filling a Hit for the caller.
 */
package com.ralreza.ghia.renderer.Edjo;

import com.ralreza.ghia.m3.Pt3;

public class Edge
{
  /**
   * Orders the endpoints so the stored minimum has the smaller y, recursing once with them
   * swapped; y values are truncated to whole rows.
   */
  public void set(Pt3 min,Pt3 max)
  {
    if(min.getY() > max.getY())
    {
      set(max,min);
    }
    else
    {        
      miny = (int)min.getY();
      maxy = (int)max.getY();
      // A flat edge gets dy 1 so when() never divides by zero.
      if(maxy == miny) // horizontal line
      {
        dy = 1.0f;
      }
      else
      {
        dy = maxy - miny;
      }
      minx  = min.getX();
      minz  = min.getZ();
      mins = min.getS();
      mint = min.getT();
      maxx  = max.getX();                
      dx = maxx - minx;
      dz = max.getZ() - minz;
      ds = max.getS() - mins;
      dt = max.getT() - mint;
    }
  }
  
  public boolean hit(int y,Hit hit)
  {
    boolean ret = true;
    
    if(y < miny || y > maxy)
    {
      ret = false;
    }
    else if(miny == maxy) // horizontal line
    {
      hit.me(this,1.0f,minx,maxx);
    }
    else
    {
      // Fraction along the edge: with miny 10, maxy 30 and y 15, when is 0.25, and minx 4 with dx
      // 40 gives x 14.
      float when = when(y);
      hit.me(this,when,xAt(when));
    }
    return ret;
  }
  
  public float getMin() { return miny; }
  public float getMax() { return maxy; }
  public float when(int y) { return (y-miny)/dy; }
  public float xWhen(int y) { return xAt(when(y)); }
  /**
   * Writes s and t at the hit's own when into its min and max fields.
   */
  public void tex(Hit hit)
  {
    hit.set(this,hit.when,
            mins+(hit.when*ds),
            mint+(hit.when*dt));
  }
  
  public final float xAt(float when)
  {
    return  minx + (when*dx);
  }

  public final float zAt(float when)
  {
    return  minz + (when*dz);
  }
  
  public final float sAt(float when)
  {
    return  mins + (when*ds);
  }
  public final float tAt(float when)
  {
    return  mint + (when*dt);
  }
  
  private float 
    dx,minx,maxx, // x min and range
    dy,miny,maxy, // y min and range
    dz,minz,      // z min and range
    ds,mins,      // s min and range
    dt,mint;      // t min and range
}
