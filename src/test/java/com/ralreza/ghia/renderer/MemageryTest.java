package com.ralreza.ghia.renderer;

import static org.junit.Assert.assertEquals;

import com.ralreza.ghia.m3.Pt3;
import com.ralreza.ghia.pixels.ImageSkin;

import org.junit.Test;

public class MemageryTest
{
    private static final int RED = 0xff0000, BLUE = 0x0000ff;

    private static Memagery memagery()
    {
        Memagery r = new Memagery();
        r.init(100, 100);
        r.setShadingMethod(0);
        r.setNormal(new Pt3(0, 0, 1));
        r.clear();
        return r;
    }

    static Pt3 pt(float x, float y, float z, float s, float t)
    {
        Pt3 pt = new Pt3(x, y, z);
        pt.setS(s);
        pt.setT(t);
        return pt;
    }

    /**
     * A square from x0,y0 to x1,y1 at depth z, its skin mapped from s,t 0,0 at its top left; its
     * left edge comes before its right.
     */
    private static void square(Memagery r, int color, float x0, float y0, float x1, float y1, float z)
    {
        r.setSkin(new ImageSkin(1, 1, new int[] { color }));
        r.drawPolygon(4, new Pt3[] { pt(x0, y1, z, 0, 0), pt(x0, y0, z, 0, 1), pt(x1, y0, z, 1, 1), pt(x1, y1, z, 1, 0) });
    }

    private static int at(Memagery r, int x, int y)
    {
        // The top byte is masked off, so only RGB is compared.
        return r.getPixels()[x + y * r.getWidth()] & 0xffffff;
    }

    @Test
    public void theNearerOfTwoOverlappingPolygonsWinsWhicheverIsDrawnFirst()
    {
        Memagery nearFirst = memagery();
        square(nearFirst, RED, -1, -1, 1, 1, 1);
        square(nearFirst, BLUE, -2, -2, 0, 0, -1);
        Memagery farFirst = memagery();
        square(farFirst, BLUE, -2, -2, 0, 0, -1);
        square(farFirst, RED, -1, -1, 1, 1, 1);
        for (Memagery r : new Memagery[] { nearFirst, farFirst })
        {
            // (49,51) lies in both squares and (33,64) only in the blue one. (5,5) lies in
            // neither, so it keeps the cleared 0. Red at z 1 is the nearer square here.
            assertEquals(RED, at(r, 49, 51));
            assertEquals(BLUE, at(r, 33, 64));
            assertEquals(0, at(r, 5, 5));
        }
    }

    /**
     * A pixel set by position and depth is depth tested like one set by index.
     */
    @Test
    public void aFartherPixelSetByPositionLeavesTheNearerOne()
    {
        Memagery r = memagery();
        // The first write at depth 1 must survive the later one at depth 2.
        r.setColor(5f, 5f, 1f, RED);
        r.setColor(5f, 5f, 2f, BLUE);
        assertEquals(RED, at(r, 5, 5));
    }
}
