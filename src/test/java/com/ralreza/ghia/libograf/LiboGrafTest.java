/*
 * Checks LiboGraf's push/pop matrix stack and its drawing of a full-size polygon into a BufferBase
 * renderer.
 */
package com.ralreza.ghia.libograf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.ralreza.ghia.m3.Pt3;
import com.ralreza.ghia.pixels.BufferBase;

import org.junit.Test;

public class LiboGrafTest
{
    /**
     * Transforms the origin by the current matrix, so the result is the matrix's x translation.
     */
    private static float x(LiboGraf gl)
    {
        return gl.get().multiply(new Pt3(0, 0, 0), new Pt3()).x;
    }

    @Test
    public void popRestoresThePushedMatrixAndAnEmptyPopKeepsTheCurrent()
    {
        LiboGraf gl = new LiboGraf();
        gl.translate(new Pt3(1, 0, 0));
        gl.push();
        gl.translate(new Pt3(2, 0, 0));
        gl.push();
        gl.scale(new Pt3(3));
        gl.translate(new Pt3(1, 0, 0));
        // Translates by 1 and 2, then scales by 3 and translates by 1: post-multiplying gives 1 +
        // 2 + 3*1 = 6.
        assertEquals(6, x(gl), 0f);
        gl.pop();
        // Each pop returns to the matrix pushed last: first 1 + 2 = 3, then 1.
        assertEquals(3, x(gl), 0f);
        gl.pop();
        assertEquals(1, x(gl), 0f);
        gl.translate(new Pt3(4, 0, 0));
        // With the stack empty, pop keeps the current matrix, so 1 + 4 = 5 stays.
        gl.pop();
        assertEquals(5, x(gl), 0f);
    }

    @Test
    public void aPolygonOfAsManyPointsAsItHoldsIsDrawn()
    {
        LiboGraf gl = new LiboGraf(100, 100, null);
        BufferBase r = (BufferBase)gl.getRenderer();
        r.clear();
        Pt3[] polygon = new Pt3[gl.getPolygonPointMax()];
        for (int i = 0; i < polygon.length; i++)
        {
            // Puts getPolygonPointMax points round a circle of radius 3 about the origin, with the
            // angle falling.
            double a = -2 * Math.PI * i / polygon.length;
            polygon[i] = new Pt3((float)(3 * Math.cos(a)), (float)(3 * Math.sin(a)), 0);
        }
        gl.drawPolygons(new Pt3[][] { polygon });
        // Index 50 + 50*100 is pixel 50,50 of the 100-wide array, the middle, where the origin
        // projects.
        assertNotEquals(r.getClearColor(), r.getPixels()[50 + 50 * 100]);
    }
}
