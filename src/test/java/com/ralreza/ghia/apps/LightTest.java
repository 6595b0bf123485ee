package com.ralreza.ghia.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ralreza.ghia.Frames;
import com.ralreza.ghia.renderer.Edjo.Edjo;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class LightTest
{
    /**
     * The clear colour; anything else is the scene.
     */
    private static final int GREEN = 0x00ff00;

    /**
     * The cube lands in the middle of the 500x350 window, darker than the green clear colour, and
     * the six small cubes 2.8 units out widen the drawing without leaving the window.
     */
    @Test
    public void drawsTheCubeAndTheSixSmallCubesInTheMiddle()
    {
        Light light = new Light();
        Frames.start(light, 500, 350);
        BufferedImage image = Frames.draw(light, 5);
        assertNotEquals(GREEN, Frames.rgb(image, 250, 175));
        // A corner pixel stays clear, so the scene does not fill the window.
        assertEquals(GREEN, Frames.rgb(image, 5, 5));
        Rectangle drawn = Frames.bounds(image, GREEN);
        // The centre may sit up to 25 pixels off the middle.
        assertEquals(250, drawn.getCenterX(), 25);
        assertEquals(175, drawn.getCenterY(), 25);
        assertTrue("small cubes around the middle one: " + drawn, drawn.width > 180 && drawn.height > 180);
        assertTrue("inside the window: " + drawn, drawn.x > 0 && drawn.y > 0
                   && drawn.x + drawn.width < 500 && drawn.y + drawn.height < 350);
    }

    /**
     * The renderer that switchRenderer names takes over the drawing.
     */
    @Test
    public void goesOnDrawingAfterSwitchRenderer() throws InterruptedException
    {
        Light light = new Light();
        Frames.start(light, 500, 350);
        Frames.draw(light, 3);
        light.switchRenderer("com.ralreza.ghia.renderer.Edjo.Edjo");
        // The new renderer can appear later, so this polls up to 100 times at 50 ms, five seconds
        // in all, before the check below.
        for (int i = 0; i < 100 && !(light.getGl().getRenderer() instanceof Edjo); i++)
        {
            Thread.sleep(50);
        }
        assertTrue(light.getGl().getRenderer() instanceof Edjo);
        BufferedImage image = Frames.draw(light, 3);
        // Drawing goes on: the corner stays clear and the middle is drawn.
        assertEquals(GREEN, Frames.rgb(image, 5, 5));
        assertNotEquals(GREEN, Frames.rgb(image, 250, 175));
    }
}
