/*
 * Drives the Piping applet through Frames and counts non-black pixels to see pipes appear, grow
 * and be cleared.
 */
package com.ralreza.ghia.apps;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralreza.ghia.Frames;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PipingTest
{
    /**
     * Pipes start close to the middle of the black screen and keep growing; a mouse press clears
     * the screen for a new view.
     */
    @Test
    public void growsPipesFromTheMiddleUntilAPressClears()
    {
        Piping piping = new Piping();
        Frames.start(piping, 600, 600);
        BufferedImage image = Frames.draw(piping, 3);
        // The 200x200 subimage at 200,200 is the middle third of the 600x600 screen, and bounds
        // gives null only if it is all black.
        assertNotNull("pipe pixels near the middle", Frames.bounds(image.getSubimage(200, 200, 200, 200), 0));
        // Thirty more frames, drawn into a fresh image, must light more pixels than the first
        // three did.
        int grown = lit(Frames.draw(piping, 30));
        assertTrue(grown > lit(image));
        // A single-click press at the centre, 300,300; two frames after it must light fewer pixels
        // than the grown view.
        piping.mousePressed(new MouseEvent(piping, MouseEvent.MOUSE_PRESSED, 0, 0, 300, 300, 1, false));
        assertTrue(lit(Frames.draw(piping, 2)) < grown);
    }

    private static int lit(BufferedImage image)
    {
        int count = 0;
        for (int y = 0; y < image.getHeight(); y++)
        {
            for (int x = 0; x < image.getWidth(); x++)
            {
                if (0 != Frames.rgb(image, x, y))
                {
                    count++;
                }
            }
        }
        return count;
    }
}
