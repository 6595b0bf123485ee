/*
 * Records where one edge crosses a scanline: the edge, its parameter along it, and a left and
 * right x. Texture lookup later reuses the same fields for s and t.
 */
package com.ralreza.ghia.renderer.Edjo;

public class Hit
{
  public void copy(Hit hit)
  {
    min = hit.min;
    max = hit.max;
    what = hit.what;
    when = hit.when;
  }
  
  public void me(Edge that,float when,float x)
  {
    // like "set"
    this.when = when;
    what = that;
    // x 3.4 gives min 3 and max 4.
    min = (int)x;
    max = (float)Math.ceil(x);
  }

  public void me(Edge that,float when,float min,float max)
  {
    // like "set"
    set(that,when,(int)min,(int)max);
  }
  
  public void set(Edge that,float when,float min,float max)
  {
    this.when = when;
    what = that;
    this.min = min;
    this.max = max;
  }
  
  public void tex(Hit hit)
  {
    hit.when = when;
    what.tex(hit);
  }
  
  float 
    when,
    min,max;
  
  Edge what;
}
