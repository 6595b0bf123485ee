package com.ralreza.ghia.libograf;

import com.ralreza.ghia.m3.Matrix;
import com.ralreza.ghia.m3.Pt3;
import com.ralreza.ghia.pixels.ImageSkin;
import com.ralreza.ghia.pixels.Imago;
import com.ralreza.ghia.renderer.RendererConsumer;
import com.ralreza.ghia.util.DocReflect;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Graphics;

// TODO : this is GRAFago -- use getBackScene for deferral mrqs
// TODO push / pop matrices
//      +persistent matrix state
//      + persistent object state
// TODO Renderer as an interface -- loaded by LOGI.
//       +Applers create configure and pass the new rend
//       +LiboGraf just fetches one by name and init's it.
//       +Liborend by fname / name / or null renderer
//         +matrices
//         -shading
//         -persistence
// TODO better name for this package
public class LiboGraf extends RendererConsumer implements LiboGrafInterface
{
   /**
    * Points per polygon; a ninth addPoint wraps to slot 0, overwriting the first.
    */
   private static final int pt_max=8;
   /**
    * Stack depth; push beyond it is silently ignored.
    */
   private static final int mat_max=32;

   public LiboGraf() {
      init(0,0,null);
   }

   public LiboGraf(int width, int height, Component component) {
      init(width,height,component);
   }

   public LiboGraf(Applet applet) {
      init(applet);
   }

   //TODO double/float
   //TODO replace with a multiply math op
   public final State rotate(Pt3 angle) {
      return curr.rotate(angle);
   }
   
   //TODO double/float
   //TODO replace with a multiply math op
   public final State translate(Pt3 displacement) {
      return curr.translate(displacement);
   }
   
   //TODO double/float
   //TODO replace with a multiply math op
   public final State scale(Pt3 ratio) {
      return curr.scale(ratio);
   }
   
   public final State identity() {
      return curr.identity();
   }

   /// TODO : try his State new State(State)
   public void push()
   {
      // A dropped push still leaves its matching pop to remove an earlier entry.
      if  (mat_idx >= mat_max) {
         return;
      }
      stack[mat_idx++].set(curr);
   }
   public final State pop()
   {
      // Popping an empty stack leaves curr unchanged.
      if (mat_idx>0) { curr.set(stack[--mat_idx]); }
      if (mat_idx<0) { mat_idx = 0; }
      return curr;
   }
   public final State get() {
      return curr;
   }
   public State set(State state) {
      return curr.set(state);
   }
   public State multiply(State state) {
      return curr.multiply(state);
   }

   public final ImageSkin skinImage(String href) {
      return Imago.skinImage(href);
   }

   public final void startPolygon() {
      pt_idx = 0;
      unseen = false;
   }
   public final void textCoord(float s, float t) {
      pt_storage[pt_idx % pt_max].setS(s);
      pt_storage[pt_idx % pt_max].setT(t);
   }
   /**
    * Transforms by curr at add time, so later matrix changes do not move it; skipped while unseen.
    */
   public final void addPoint(float x, float y, float z) {
      if (!unseen) {
         tmp_pt.set(x,y,z);
         if (pt_idx == pt_max) { 
            pt_idx = 0;
         }
         curr.multiply(tmp_pt, pt_storage[pt_idx++]);
      }
   }
   /**
    * Only this overload computes a normal, once the third transformed point is stored, from slots
    * 0 to 2.
    */
   public final void addPoint(Pt3 point) {
      if (pt_idx == pt_max) { 
         pt_idx = 0;
      }
      curr.multiply(point, pt_storage[pt_idx++]);
      if (pt_idx == 3) { //MOA unguardiated deref
         norm.normal(pt_storage[0],
                     pt_storage[1],
                     pt_storage[2]);
         getRenderer(/*unGUARDIATED*/).setNormal(norm);
      }
   }
   public final Pt3 getNormal() {
      return norm;
   }
   public final void stopPolygon() {
      // Point count goes to the renderer, then the normal is zeroed for the next polygon.
      getRenderer(/*NOT VALIDATED*/).drawPolygon(pt_idx,pt_storage);
      pt_idx = 0;
      norm.set(0);
   }
   public final int getPolygonPointMax() {
      return pt_max;
   }
   public final int getStackSize() {
      return mat_max;
   }
   public final void drawPolygons(Pt3[][] polygon) {
      for (int i = 0; i < polygon.length; i++) {
         startPolygon();
         for (int j = 0;
              j < polygon[i].length;
              j++) {
            // textCoord writes the slot addPoint is about to fill, so it must come first.
            textCoord(polygon[i][j].x,polygon[i][j].y);
            addPoint(polygon[i][j]);
         }
         stopPolygon();
      }
   }

   public void render() {
      render(this);
   }

   public void render(Graphics graphics) {
      setGraphics(graphics);
      render();
   }

   /**
    * Returns null on failure with the cause on stderr; the class needs a public no-argument
    * constructor, and any exception from creating or casting it is caught.
    */
   public static final LiboGrafInterface getLiboGrafByName(String nameOfLiboGraf) {
      String cause="uh...";
      LiboGrafInterface yourLiboGraf = null;
      Class theClass = DocReflect.forName(nameOfLiboGraf);
      if (null==theClass) {
         cause="class for name failed for " + nameOfLiboGraf;
      }
      else {
         String interfaceName = "com.ralreza.ghia.libograf.LiboGrafInterface";
         theClass.getInterfaces();
         cause = nameOfLiboGraf + " does not implement "+interfaceName;
         try {
            yourLiboGraf = (LiboGrafInterface)theClass.newInstance();
         }
         catch (Exception e) {
            e.printStackTrace();
            cause="didn't you see the stacktrace?";
         }
      }
      if (null==yourLiboGraf) {
         // FIXME : cmdline vs. Applet
         System.err.println("LiboGraf.getLiboGrafByName failed: " + cause);
      }
      else {
         System.err.println("LiboGraf.getLiboGrafByName succeeded: " + nameOfLiboGraf);
      }
      return yourLiboGraf;
   }

   public static final LiboGrafInterface getDefaultLiboGraf() {
      return new LiboGraf();
   }

   /**
    * if component is an applet, then try to
    * get instructions from it, use system properties
    * otherwise, if fname is null, use default
    */
   public static final LiboGrafInterface createLiboGrafInterface(Component component) {
      // Order: applet parameter, then system property, then LiboGraf itself; lookup exceptions are
      // swallowed.
      LiboGrafInterface impl = null;
      String rname = null;
      // REVIEW :: would this belong on RendererConsumer too?
      String pname = "m3_libografName";
      // really it's a property of renderer capability ...
      if (component instanceof Applet) {
         try {
            rname = ((Applet)component).getParameter(pname);
         }
         catch (Exception e) { }
      }
      try {
         if (null == rname) {
            rname = System.getProperty(pname);
         }
      }
      catch (Exception e) { }
      if (null == rname) {
         rname = "com.ralreza.ghia.libograf.LiboGraf";
      }
      return getLiboGrafByName(rname);
   }

   public static final LiboGrafInterface createLiboGrafInterface()
   {
      return createLiboGrafInterface(null);
   }
   
   /**
    * Allocates fresh storage, discarding any pushed matrices.
    */
   private void init() {
      mat_idx = 0;
      pt_idx=0;
      unseen = false;
      tmp_pt = new Pt3();
      norm = new Pt3();
      pt_storage = new Pt3[pt_max];
      for (int i = 0; i < pt_storage.length; i++) {
         pt_storage[i] = new Pt3();
      }
      // TODO : use this as a static?
      // it is a state or...
      curr = new Matrix();

      stack =  new Matrix[mat_max];
      for (int i = 0; i < stack.length; i++) {
         stack[i] = new Matrix();
      }
   }

   /**
    * Storage must exist before identity() sets curr; the no-argument constructor passes a null
    * component.
    */
   public final void init(int width, int height, Component component) {
      // TODO : change this to Matrix::stack[]
      init();
      super.init(width,height,component);
      {
         Imago.setComponent(component);
      }
      identity();
   }

   // /////////////// private variable decl //
   private int mat_idx = 0;
   // REVIEW : replace with State object des?
   private State stack[];
   // REVIEW : might need protection
   private State curr;
   //
   // REVIEW : use final int ptno? tmp use a free list?
   private int pt_idx;
   private Pt3 pt_storage[];
   private boolean unseen = false; 
   private Pt3 tmp_pt;
   private Pt3 norm;
}
