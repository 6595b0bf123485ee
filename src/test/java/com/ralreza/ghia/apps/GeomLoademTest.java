package com.ralreza.ghia.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralreza.ghia.Frames;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class GeomLoademTest
{
    /**
     * How many pixels have red, and how many blue, standing out above the other channels.
     */
    private static int[] redsAndBlues(BufferedImage image)
    {
        int[] count = new int[2];
        for (int y = 0; y < image.getHeight(); y++)
        {
            for (int x = 0; x < image.getWidth(); x++)
            {
                int c = Frames.rgb(image, x, y);
                // c is masked to 24 bits, so the shift alone gives red.
                int r = c >> 16, g = c >> 8 & 0xff, b = c & 0xff;
                // Only strongly saturated red or blue counts; the black background and grey shades
                // do not.
                count[0] += r > 200 && g < 60 && b < 60 ? 1 : 0;
                count[1] += b > 200 && r < 60 && g < 60 ? 1 : 0;
            }
        }
        return count;
    }

    /**
     * As from the command line: the box, centred by the load, lands in the middle of the window
     * with the skin mapped on it; a missing file in its place leaves the window empty.
     */
    @Test
    public void drawsTheLoadedSampleInTheMiddleUntilAMissingFileReplacesIt()
    {
        GeomLoadem viewer = new GeomLoadem();
        Frames.start(viewer, 500, 350);
        viewer.load("models/box.asc");
        viewer.setScale(1);
        // The skin goes in as a URL while load takes a plain path; both resolve against the
        // working directory.
        viewer.setSkin("file:models/skin.png");
        BufferedImage image = Frames.draw(viewer, 1);
        Rectangle drawn = Frames.bounds(image, 0);
        // The box must be within three pixels of the middle of 500 x 350, since load centres it.
        assertEquals(250, drawn.getCenterX(), 3);
        assertEquals(175, drawn.getCenterY(), 3);
        int[] colours = redsAndBlues(image);
        assertTrue(colours[0] > 100 && colours[1] > 100);

        // The missing file prints its stack trace and empties the model, so the next frame is all
        // black.
        viewer.load("no/such/box.asc");
        assertNull(Frames.bounds(Frames.draw(viewer, 1), 0));
    }

    /**
     * As an applet: the file, scale and skin parameters, relative to the code base.
     */
    @Test
    @SuppressWarnings("removal")
    public void showsTheFileParameterWithTheSkinParameterMappedOnIt() throws Exception
    {
        final Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("file", "models/box.asc");
        parameters.put("scale", "1");
        parameters.put("skin", "models/skin.png");
        // A directory URL ends in a slash, so the models/ parameters resolve under the working
        // directory.
        final URL base = new File(".").getCanonicalFile().toURI().toURL();
        GeomLoadem applet = new GeomLoadem();
        applet.setStub(new AppletStub()
        {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return base; }
            public URL getCodeBase() { return base; }
            public String getParameter(String name) { return parameters.get(name); }
            public AppletContext getAppletContext() { return null; }
            // Resizes are ignored; Frames.start sets the size.
            public void appletResize(int width, int height) { }
        });
        // The stub is set first so init() can read file, scale and skin.
        Frames.start(applet, 500, 350);
        BufferedImage image = Frames.draw(applet, 1);
        Rectangle drawn = Frames.bounds(image, 0);
        // At scale 1 the box stays under half the window's width.
        assertTrue("at scale 1: " + drawn, drawn.width < 250 && drawn.height < 250);
        int[] colours = redsAndBlues(image);
        assertTrue(colours[0] > 100 && colours[1] > 100);
    }
}
