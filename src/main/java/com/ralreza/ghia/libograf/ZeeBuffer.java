package com.ralreza.ghia.libograf;

//xxTOD Matrix -- this actually creates the need for ghia.libograf.Matrix :)
//TODO pT1M: combine Zee/Color buffer in 1 java Image ;)
// xxTODO ZBuffer.size(width,height)
// use tmp vars -- same as WZBuffer...
public class ZeeBuffer {

   public ZeeBuffer() { }
   /**
    * For now, one thread will always lock, draw, release
    * so ONLY constructor will need to worry about this
    */
   public ZeeBuffer(int width, int height) { init(width,height); }
   public final void init(int width, int height) {
      w=width;
      h=height;
      max=w*h;
      zbuffer = new float[max];
   }
   public final float getFar() { return zFar; }
   public final void setFar(float far) { zFar = far; }
   public final int getWidth() { return w; }
   public final int getHeight() { return h; }

   //CHECKME
   public final boolean set(float x, float y, float z) { return set((int)(x+y*w),z); }
   //CHECKME
   public final float get(float x, float y) { return get((int)(x+y*w)); }
   public final boolean set(int index, float z) {
      // Smaller z is nearer; equal z passes and overwrites. Returns whether written.
      if (z>zbuffer[index]) { return false; }
      zbuffer[index] = z;
      return true;
   }
   public final float get(int index) { return zbuffer[index]; }
   /**
    * Each copy doubles the filled prefix; for max=10 the fills are 2, 4, 8, then 2 more. Needs
    * init with a non-empty size.
    */
   public final void clear() {
      int cleared=1;
      zbuffer[0] = zFar;
      for (cleared=1; cleared < max-cleared; cleared*=2) {
         System.arraycopy(zbuffer,0, zbuffer,cleared, cleared);
      }
      // fill out the rest from the already cleared prefix
      System.arraycopy(zbuffer,0, zbuffer,cleared, max-cleared);
   }
   private int w=0;
   private int h=0;
   private int max=0;
   private float zbuffer[]=null;
   private float zFar = 1000000000f;
}
