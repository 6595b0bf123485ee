/*
 * Test helpers for AppletBase programs. start sizes the applet, then calls init and start in that
 * order. draw renders frames into one offscreen RGB image sized from the applet. bounds and rgb
 * read that image back with the alpha byte masked off.
 */
package com.ralreza.ghia;

import com.ralreza.ghia.libograf.AppletBase;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * Starts an AppletBase program as a host does and draws its frames through update(Graphics).
 */
public final class Frames
{
    public static void start(AppletBase applet, int w, int h)
    {
        applet.setSize(w, h);
        applet.init();
        applet.start();
    }

    public static BufferedImage draw(AppletBase applet, int frames)
    {
        BufferedImage image = new BufferedImage(applet.getWidth(), applet.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        for (int i = 0; i < frames; i++)
        {
            // Each update draws into the same image, so the image returned holds what the last
            // call left.
            applet.update(g);
        }
        return image;
    }

    /**
     * The smallest rectangle holding every pixel whose RGB differs from background, or null.
     */
    public static Rectangle bounds(BufferedImage image, int background)
    {
        Rectangle r = null;
        for (int y = 0; y < image.getHeight(); y++)
        {
            for (int x = 0; x < image.getWidth(); x++)
            {
                // The mask drops alpha, so background must be given as plain 0xRRGGBB.
                if (background != (image.getRGB(x, y) & 0xffffff))
                {
                    if (null == r)
                    {
                        // The first differing pixel seeds the rectangle and add only grows it, so
                        // an image that is all background gives null.
                        r = new Rectangle(x, y, 1, 1);
                    }
                    r.add(new Rectangle(x, y, 1, 1));
                }
            }
        }
        return r;
    }

    public static int rgb(BufferedImage image, int x, int y)
    {
        return image.getRGB(x, y) & 0xffffff;
    }
}
