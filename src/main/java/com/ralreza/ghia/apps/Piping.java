/*
 * Grows a randomly wandering 3D pipe on the AppletBase render loop, one tube segment per draw.
 * Each draw, drawImpl rebuilds gl's transform from the random rotation and scale. The inner Piper
 * then multiplies in its own persistent matrix and draws a 16-sided tube of signed length inc
 * along that matrix's z axis. It then moves the matrix to the tube's end and may turn it about x,
 * y or z. After a counted run of segments Piper restarts at a new offset and color, while a pause
 * restarts the whole view and clears the renderer.
 */
package com.ralreza.ghia.apps;

import com.ralreza.ghia.GeomLoaded.GeomLoadedSphere2;
import com.ralreza.ghia.libograf.AppletBase;
import com.ralreza.ghia.libograf.LiboGrafInterface;
import com.ralreza.ghia.m3.Matrix;
import com.ralreza.ghia.m3.Pt2;
import com.ralreza.ghia.m3.Pt3;
import com.ralreza.ghia.pixels.ImageSkin;
import com.ralreza.ghia.util.Stdlib;

//TODO : render as a library
// 1. make library callable draw(Renderer rend)

public class Piping extends AppletBase {

   public final static void main(String[] argv)
   {
    // frame builds the window and calls start, which runs initImpl and launches the drawing
    // thread.
    Piping piping = new Piping();
    piping.frame(600,600);
   }

   public Piping() {
      initCirclePoints(); 
      reset();
   }

   public void initImpl(int w,int h)
   {
      // The renderer is cleared here and in reset only, not on every frame.
      gl.getRenderer().setShadingMethod( 1 );
      gl.getRenderer().clear();
   }

   public final void drawImpl() {
      // gl's state is rebuilt from identity on each call; rotation is also bumped by .1f in
      // AppletBase.draw after each unpaused call.
      gl.identity();
      gl.rotate(rotation);
      gl.scale(scale);
      pipe.draw(gl);
      // AppletBase sets paused on a mouse press or the P key; here it acts as a restart request
      // and is cleared at once.
      if (paused) {
         reset();
         paused = false;
      }
   }

   public final void reset() {
      // The constructor calls reset before gl exists, hence the null check.
      if (null!=gl) { gl.getRenderer().clear(); }
      // Scale factor from .01 up to .06; e.g. Math.random() of .5 gives .035.
      scale.set((float)(.01 + .05*Math.random()));
      rotation.set((float)(Math.PI*2*Math.random()),
                   (float)(Math.PI*2*Math.random()),
                   (float)(Math.PI*2*Math.random()));
      // Piper.reset only zeroes count, so the new start is picked on the next draw, when a gl is
      // at hand.
      pipe.reset();
   }

   Piper pipe=new Piper();   
   //static because shared:
   private static Pt2 circlePts[] = null;
   private Pt3 scale = new Pt3();
   private Pt3 rotation = new Pt3();

   private void initCirclePoints() {

      if (null==circlePts) {
         circlePts = new Pt2[16];
         int i = 0;
         double rad = 1d;

         // 16 points give a step of 2π/16, about .39 rad, so point 4 sits at f≈π/2, near (0,1).
         double inc = Math.PI*2 / circlePts.length;
         for (double f=0; 
              f<Math.PI*2; 
              f += inc) {
            System.out.println(" f = "+f);
            circlePts[i] =
               new Pt2(rad*Math.cos(f),
                       rad*Math.sin(f));
            i++;
         }
      }
   }

   /**
    * Keeps one pipe's state across frames: mat places the current segment and count holds how many
    * segments remain before reset(gl) picks a new start.
    */
   private class Piper {

      public Piper() {
         {
            // 1x1 skin whose single pixel is the pipe color, rewritten in reset(gl).
            int sk[] = new int[]{0xff};
            skin = new ImageSkin(1,1,sk);
         }
      }

      public void reset() {
         // Zero makes the next draw call reset(gl), which needs the gl that draw receives.
         count=0;
      }

      public void reset(LiboGrafInterface gl) {
         mat.identity();
         // Each offset is the difference of two randoms, so it lies in (-1,1).
         mat.translate(new Pt3((float)(Math.random()-Math.random()),
                               (float)(Math.random()-Math.random()),
                               (float)(Math.random()-Math.random())));
         skin.getPixels()[0] = (int)(0xffffff * Math.random());
         // When irand() is non-negative, count runs from 10 to 29 segments.
         count = (Stdlib.irand() % 20) + 10;
         newAngle(gl);
      }

      private void newAngle(LiboGrafInterface gl) {
         // 80% of calls turn; 11/7 is close to π/2, so k = rand()%4 from 0 to 3 gives no turn, a
         // quarter, half or three-quarter turn, e.g. k=2 gives about 3.14 rad.
         if (.8f > Math.random()) {
            float f = 11f/7f*(Stdlib.rand()%4);   
            
            float currz = 0;
            float curry = 0;
            float currx = 0;
            
            //  irand(3):0 1 2 = x y z
            int next = Stdlib.irand()%3;
            
            // A sphere is drawn with gl's current transform only when the turn axis differs from
            // the previous one; reset(gl) does not set last back to -1.
            if (-1!=last && last != next) {
               GeomLoadedSphere2.staticDraw(gl);
            }
            switch(next) {
            case 0: currx = f; break;
            case 1: curry= f; break;
            case 2: currz = f; break;
            default:
            }

            last = next;
            // TODO probably should save the angles for later
            // excape -- this would be a way to render high-frequency
            // images
            mat.rotate(new Pt3(currx,curry,currz));
            if (0 == Stdlib.irand()%2) {
               // A coin flip reverses inc, so the next segment grows backwards along mat's new z
               // axis.
               inc *= -1;
            }
         }
      }

      public void draw(LiboGrafInterface gl) {
         // Keeps the sign that newAngle may have flipped.
         inc = Math.signum(inc) * (float)(10 + Math.random()*30);
         // count at zero, including right after reset(), picks a new start before this segment is
         // drawn.
         if (0>=count) {
            reset(gl);
         }
         { 
            // mat is composed onto the identity*rotation*scale set in drawImpl and, unlike gl's
            // state, persists across frames.
            gl.multiply(mat);
            {
               gl.getRenderer().setSkin(skin);
               drawPipe(gl);
            }
            // Advancing by the same inc the tube used puts the next segment's base at this one's
            // end.
            mat.translate(new Pt3(0,0,inc));
            newAngle(gl);
         }
         count--;
      }
      private void drawPipe(LiboGrafInterface gl) {
         // Each quad joins circle points i and j at z=0 to the same points at z=inc; i=15 wraps to
         // point 0 to close the tube.
         for(int i=0; i<circlePts.length; i++) {
            // next point around the circle, wrapping to the first
            int j = (circlePts.length == i+1) ? 0 : i+1;
            gl.startPolygon();
            ptIt(gl,
                 circlePts[i].getX(),
                 circlePts[i].getY(), 0);
            ptIt(gl,
                 circlePts[j].getX(),
                 circlePts[j].getY(),0);

            ptIt(gl,
                 circlePts[j].getX(),
                 circlePts[j].getY(),inc);
            ptIt(gl,
                 circlePts[i].getX(),
                 circlePts[i].getY(),inc);
            gl.stopPolygon();
         }
      }
      private void ptIt(LiboGrafInterface gl,double x, double y,double z) {
         // pt is reused for every vertex; LiboGraf.addPoint writes the transformed result into its
         // own point storage.
         pt.set((float)x,(float)y,(float)z);
         gl.addPoint(pt);
      }
      private Pt3 pt = new Pt3();
      /**
       * -1 means no turn axis has been chosen yet.
       */
      private int last = -1;
      private int count = 0;
      /**
       * Signed segment length; draw keeps only its sign and picks a new magnitude from 10 to 40.
       */
      private float inc = 10;
      private ImageSkin skin = null;
      private Matrix mat = new Matrix();
   }

}
