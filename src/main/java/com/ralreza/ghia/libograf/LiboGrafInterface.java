package com.ralreza.ghia.libograf;

import com.ralreza.ghia.m3.Pt3;
import com.ralreza.ghia.pixels.ImageSkin;
import com.ralreza.ghia.renderer.RendererConsumerInterface;

import java.awt.Component;
import java.awt.Graphics;

/**
 * TODO ZBuffer -- should LG have the access?
*/
public interface LiboGrafInterface extends RendererConsumerInterface
{
   /**
    * LiboGraf also rebuilds its matrix stack and point storage here and starts from identity.
    */
   void init(int width, int height, Component component);
   /**
    * @memberOf Object, always
    */
   State rotate(Pt3 angle);
   /**
    * @memberOf Object, always
    */
   State translate(Pt3 displacement);
   /**
    * @memberOf Object, always
    */
   State scale(Pt3 ratio);
   /**
    * @memberOf Object, always
    */
   State identity();
   /** OPENGL
    * glPushMatrix
    * @memberOf Object, always
    */
   void push();

   /** OPENGL
    * glPopMatrix
    * @memberOf Object, always
    */
   State pop();
   /** OPENGL ???
    * @memberOf Object, always
   */
   State get();
   /** OPENGL ???
    * @memberOf Object, always
   */
   State set(State state);
   /** OPENGL ???
    * @memberOf Object, always
   */
   State multiply(State state);

   /**
    * LiboGraf hands this straight to Imago.skinImage.
    */
   public ImageSkin skinImage(String href);

   /**
    * @memberOf the Object on which the MUX sits
    */
   public void startPolygon();
   /**
    * @memberOf the Object on which the MUX sits
    */
   public void textCoord(float s, float t);
   /**
    * @memberOf the Object on which the MUX sits
    */
   public void addPoint(float x, float y, float z);
   /**
    * @memberOf the Object on which the MUX sits
    */
   public void addPoint(Pt3 point);
   /**
    * call this after adding 3 points to the polygon
    * @memberOf the Object on which the MUX sits
    */
   public Pt3 getNormal();
   /**
    * @memberOf the Object on which the MUX sits
    */
   public void stopPolygon();
   /**
    * @memberOf System
    */
   public int getPolygonPointMax();
   /**
    * @memberOf System
    */
   public int getStackSize();
   /**
    * @memberOf the Object on which the MUX sits
    */
   public void drawPolygons(Pt3[][] polygon);
   /**
    * Draws with whatever graphics was last set; render(Graphics) sets it first.
    */
   void render();
   /** Custom hackfarm:
    * makes graphics "current", then calls render()
    */
   void render(Graphics graphics);
}
