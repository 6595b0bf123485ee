/*
 * Draws a cube spanning −1 to 1 on every axis as six textured quads through a LiboGrafInterface.
 * Each face is a startPolygon, then four textCoord/addPoint pairs, then stopPolygon. The eight
 * corners are shared static points. cubeAt wraps the same drawing in a push and pop around a
 * translation, so the offset applies only to that cube.
 */
package com.ralreza.ghia.model;

import com.ralreza.ghia.libograf.DrawingInterface;
import com.ralreza.ghia.libograf.LiboGrafInterface;
import com.ralreza.ghia.m3.Pt3;

public class Cube implements DrawingInterface
{
    @Override
    public final void draw(LiboGrafInterface gl)
    {
        cube(gl);
    }

    /**
     * Draw a cube with corners at plus and minus one, centered at the origin.
     */
    public static final void cube(LiboGrafInterface gl)
    {
        // Each textCoord call comes right before the addPoint it belongs to, so the order within a
        // pair must stay the same.
        gl.startPolygon();
        gl.textCoord(0.0F,0.0F);
        gl.addPoint(pt0);
        gl.textCoord(1.0F,0.0F);
        gl.addPoint(pt1);
        gl.textCoord(1.0F,1.0F);
        gl.addPoint(pt2);
        gl.textCoord(0.0F,1.0F);
        gl.addPoint(pt3);
        gl.stopPolygon();

        gl.startPolygon();
        gl.textCoord(0.0F,0.0F);
        gl.addPoint(pt4);
        gl.textCoord(1.0F,0.0F);
        gl.addPoint(pt5);
        gl.textCoord(1.0F,1.0F);
        gl.addPoint(pt1);
        gl.textCoord(0.0F,1.0F);
        gl.addPoint(pt0);
        gl.stopPolygon();

        gl.startPolygon();
        gl.textCoord(0.0F,0.0F);
        gl.addPoint(pt2);
        gl.textCoord(1.0F,0.0F);
        gl.addPoint(pt1);
        gl.textCoord(1.0F,1.0F);
        gl.addPoint(pt5);
        gl.textCoord(0.0F,1.0F);
        gl.addPoint(pt6);
        gl.stopPolygon();

        // This face's texture coordinates only reach 0.5 on each axis, unlike the 0-to-1 range of
        // the faces before it.
        gl.startPolygon();
        gl.textCoord(0.0F,0.0F);
        gl.addPoint(pt2);
        gl.textCoord(0.5F,0.0F);
        gl.addPoint(pt6);
        gl.textCoord(0.5F,0.5F);
        gl.addPoint(pt7);
        gl.textCoord(0.0F,0.5F);
        gl.addPoint(pt3);
        gl.stopPolygon();

        // Texture function 1 is set only for the next face and reset to 0 right after it. Its
        // coordinates run up to 2.0.
        gl.getRenderer().setTextureFunction(1);

        gl.startPolygon();
        gl.textCoord(0.0F,0.0F);
        gl.addPoint(pt0);
        gl.textCoord(2.0F,0.0F);
        gl.addPoint(pt3);
        gl.textCoord(2.0F,2.0F);
        gl.addPoint(pt7);
        gl.textCoord(0.0F,2.0F);
        gl.addPoint(pt4);
        gl.stopPolygon();

        gl.getRenderer().setTextureFunction(0);

        gl.startPolygon();
        gl.textCoord(0.0F,0.0F);
        gl.addPoint(pt7);
        gl.textCoord(2.0F,0.0F);
        gl.addPoint(pt6);
        gl.textCoord(2.0F,2.0F);
        gl.addPoint(pt5);
        gl.textCoord(0.0F,2.0F);
        gl.addPoint(pt4);
        gl.stopPolygon();
    }

    /**
     * Draw the cube translated to (pX, pY, pZ).
     */
    public static final void cubeAt(LiboGrafInterface gl,float pX,float pY,float pZ)
    {
        // push and pop bracket the translation so it does not carry over into later drawing.
        gl.push();
        // A single static Pt3 is reused for the offset and overwritten on every call.
        gl.translate(displacement.set(pX,pY,pZ));
        cube(gl);
        gl.pop();
    }

    private static final Pt3 pt = new Pt3();
    /**
     * pt0 to pt3 are the corners on the z = +1 face and pt4 to pt7 are the matching corners on the
     * z = −1 face.
     */
    private static final Pt3 pt0 = new Pt3(-1.0F,-1.0F,1.0F);
    private static final Pt3 pt1 = new Pt3(-1.0F,1.0F,1.0F);
    private static final Pt3 pt2 = new Pt3(1.0F,1.0F,1.0F);
    private static final Pt3 pt3 = new Pt3(1.0F,-1.0F,1.0F);
    private static final Pt3 pt4 = new Pt3(-1.0F,-1.0F,-1.0F);
    private static final Pt3 pt5 = new Pt3(-1.0F,1.0F,-1.0F);
    private static final Pt3 pt6 = new Pt3(1.0F,1.0F,-1.0F);
    private static final Pt3 pt7 = new Pt3(1.0F,-1.0F,-1.0F);
    private static Pt3 displacement = new Pt3();
}
