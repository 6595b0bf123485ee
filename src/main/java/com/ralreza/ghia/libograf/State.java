package com.ralreza.ghia.libograf;

import com.ralreza.ghia.m3.Pt3;

/**
 * The matrix kept current and on LiboGraf's push/pop stack.
 */
public interface State
{
   // == OPENGL
   State identity();
   /** OPENGL
    * MODELLED AFTER glRotatef
   */
   State rotate(Pt3 angle);
   /** OPENGL
    * MODELLED AFTER glTranslatef
   */
   State translate(Pt3 displacement);
   /** OPENGL
    * MODELLED AFTER glScalef
   */
   State scale(Pt3 ratio);
   State multiply(State anotherState);
   /** Sets this State and returns a reference to this State.
    */
   State set(State anotherState);
   /**
    * Writes pt transformed into pt2.
    */
   Pt3 multiply(Pt3 pt, Pt3 pt2);
}
