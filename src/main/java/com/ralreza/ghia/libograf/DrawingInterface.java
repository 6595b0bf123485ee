package com.ralreza.ghia.libograf;

// can't do drawing before device initialized
public interface DrawingInterface {
   /**
    * Called by a renderer after addDrawer; gl may be null, so check first.
    */
   public void draw(LiboGrafInterface gl);
}
