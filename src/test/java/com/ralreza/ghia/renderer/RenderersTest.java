/*
 * Checks the package's rasterizers. Each renderer named in a list is created by class name through
 * LiboGraf, given a drawer that paints the cube, and rendered into a BufferedImage. The texturing
 * renderers are driven directly through BufferBase. Reuse and painter's-order cases cover Edjo and
 * ZortPolyRenderer. Tests share no state. Each builds its own Frame and calls addNotify to give it
 * a native peer, so the AWT cases cannot run headless.
 */
package com.ralreza.ghia.renderer;

import static com.ralreza.ghia.renderer.MemageryTest.pt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralreza.ghia.Frames;
import com.ralreza.ghia.libograf.LiboGraf;
import com.ralreza.ghia.m3.Pt3;
import com.ralreza.ghia.model.Cube;
import com.ralreza.ghia.pixels.BufferBase;
import com.ralreza.ghia.pixels.ImageSkin;
import com.ralreza.ghia.renderer.Edjo.Edjo;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Random;

import org.junit.Test;

public class RenderersTest
{
    /**
     * Each name is appended to this prefix, so "Edjo.Edjo" names the class Edjo inside the Edjo
     * subpackage.
     */
    private static final String PACKAGE = "com.ralreza.ghia.renderer.";

    /**
     * Each renderer that m3_renderName may name, created by name through the consumer, draws the
     * front of model.Cube in the middle of its output.
     */
    @Test
    public void everyNamedRendererDrawsTheCube()
    {
        Frame component = new Frame();
        component.addNotify();
        String[] names = { "Memagery", "Renderer", "Abrashed", "Edjo.Edjo", "WireFuRenderer", "ZortPolyRenderer" };
        for (String name : names)
        {
            LiboGraf gl = new LiboGraf(100, 100, component);
            // createRenderer reports failure by returning false; the renderer's name is the
            // assertion message so a failing entry is identified.
            assertTrue(name, gl.createRenderer(PACKAGE + name));
            // The drawer clears before drawing the cube, so each frame starts from a blank buffer.
            gl.getRenderer().addDrawer(g -> { g.getRenderer().clear(); Cube.cube(g); });
            BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
            gl.render(image.getGraphics());
            // The test reads this result as the box around what was drawn, null when nothing was.
            Rectangle drawn = Frames.bounds(image, 0);
            assertNotNull(name, drawn);
            // The cube's front must be centred within 2 pixels of 50,50 and be 27 pixels wide,
            // give or take 3.
            assertEquals(name + " " + drawn, 50, drawn.getCenterX(), 2);
            assertEquals(name + " " + drawn, 50, drawn.getCenterY(), 2);
            assertEquals(name + " " + drawn, 27, drawn.width, 3);
        }
    }

    /**
     * s and t run from 0 to 1 across the skin: a 2x2 skin shows one texel in each quarter.
     */
    @Test
    public void texturingRenderersMapTheSkinAcrossThePolygon()
    {
        // Texels are row-major in a 2x2 skin: 0 top left, 1 top right, 2 bottom left, 3 bottom
        // right.
        int[] texels = { 0xff0000, 0x00ff00, 0x0000ff, 0xffffff };
        for (String name : new String[] { "Memagery", "Abrashed", "Edjo.Edjo" })
        {
            BufferBase r = (BufferBase)Renderer.getRendererByName(PACKAGE + name);
            r.init(100, 100);
            r.clear();
            r.setNormal(new Pt3(0, 0, 1));
            r.setSkin(new ImageSkin(2, 2, texels));
            // The top-left vertex -2,2 takes s,t 0,0, and t grows as y falls. Model y up therefore
            // lands on low screen rows, and texel 0 lands in the top-left quarter.
            r.drawPolygon(4, new Pt3[] { pt(-2, 2, 0, 0, 0), pt(2, 2, 0, 1, 0), pt(2, -2, 0, 1, 1), pt(-2, -2, 0, 0, 1) });
            // Indexes are x + y*100 for 35,35 / 65,35 / 35,65 / 65,65, one sample in each quarter
            // of the drawn square.
            int[] at = { 35 + 35 * 100, 65 + 35 * 100, 35 + 65 * 100, 65 + 65 * 100 };
            for (int i = 0; i < 4; i++)
            {
                // The mask drops the top byte so only the RGB value is compared.
                assertEquals(name + " quarter " + i, texels[i], r.getPixels()[at[i]] & 0xffffff);
            }
        }
    }

    /**
     * A renderer keeps drawing when reused: Edjo a square after a triangle, Zort at the size that a
     * later init gives it.
     */
    @Test
    public void aReusedRendererDrawsALongerPolygonAndAtANewSize()
    {
        Edjo edjo = new Edjo();
        edjo.init(100, 100);
        edjo.clear();
        edjo.setNormal(new Pt3(0, 0, 1));
        edjo.drawPolygon(3, new Pt3[] { pt(-3, 3, 0, 0, 0), pt(-2, 3, 0, 0, 0), pt(-3, 2, 0, 0, 0) });
        edjo.drawPolygon(4, new Pt3[] { pt(-1, 1, 0, 0, 0), pt(1, 1, 0, 0, 0), pt(1, -1, 0, 0, 0), pt(-1, -1, 0, 0, 0) });
        // Pixel 50,50 lies inside the square, away from the small top-left triangle. A nonzero
        // value there shows the second, longer polygon was drawn.
        assertTrue(0 != edjo.getPixels()[50 + 50 * 100]);

        Frame component = new Frame();
        component.addNotify();
        ZortPolyRenderer zort = new ZortPolyRenderer(50, 50, component);
        LiboGraf gl = new LiboGraf(100, 100, component);
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        gl.setGraphics(image.getGraphics());
        // Rendering once at 50x50 puts the renderer in use before init changes its size.
        zort.render(gl);
        zort.init(100, 100, component);
        zort.setNormal(new Pt3(0, 0, 1));
        zort.drawPolygon(4, new Pt3[] { pt(-9, 9, 0, 0, 0), pt(9, 9, 0, 0, 0), pt(9, -9, 0, 0, 0), pt(-9, -9, 0, 0, 0) });
        zort.render(gl);
        // Pixel 75,75 lies outside a 50x50 output, so finding the square's colour there shows the
        // later 100x100 init took effect.
        int rgb = Frames.rgb(image, 75, 75);
        // Orange is read as a red channel above 200 and a blue channel below 60.
        assertTrue("orange", (rgb >> 16) > 200 && (rgb & 0xff) < 60);
    }

    /**
     * The painter's order: whichever is queued first, the nearer polygon (facing the eye, so
     * orange) ends on top of the farther one (tilted, so blue), also among many polygons whose
     * depths lie close together.
     */
    @Test
    public void zortPaintsTheNearerPolygonOverTheFarther()
    {
        Frame component = new Frame();
        component.addNotify();
        // A fixed seed keeps the clustered depths the same on every run.
        Random random = new Random(7);
        for (boolean nearFirst : new boolean[] { true, false })
        {
            ZortPolyRenderer r = new ZortPolyRenderer(100, 100, component);
            for (int i = 0; i < 200; i++)
            {
                // Each depth falls between -2.05 and -2, since nextFloat is below 1. That gives
                // 200 small top-left triangles whose depths lie close together, queued ahead of
                // the squares.
                float z = -2 - random.nextFloat() / 20;
                r.drawPolygon(3, new Pt3[] { pt(-3.5f, 3.5f, z, 0, 0), pt(-3, 3.5f, z, 0, 0), pt(-3.5f, 3, z, 0, 0) });
            }
            for (int i = 0; i < 2; i++)
            {
                // When nearFirst holds, the near square is queued at i 0; otherwise it is queued
                // at i 1.
                boolean near = nearFirst == (0 == i);
                float z = near ? 1 : -1;
                // A normal of 0,0,1 faces the eye; 0,0,0.2 tilts the far square so it shades
                // differently.
                r.setNormal(new Pt3(0, 0, near ? 1f : 0.2f));
                r.drawPolygon(4, new Pt3[] { pt(-1, 1, z, 0, 0), pt(1, 1, z, 0, 0), pt(1, -1, z, 0, 0), pt(-1, -1, z, 0, 0) });
            }
            LiboGraf gl = new LiboGraf(100, 100, component);
            BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
            gl.setGraphics(image.getGraphics());
            r.render(gl);
            // Both squares cover the centre pixel, so a red channel above 200 there means the near
            // square was painted last.
            assertTrue("orange, not blue", (Frames.rgb(image, 50, 50) >> 16) > 200);
        }
    }
}
