/*
 * Turns an image or an on-screen component into a JPEG file. Each of the first two overloads draws
 * its source onto a new RGB BufferedImage and passes it to the BufferedImage overload, which does
 * the encoding and writing. The result is true only when the whole image was written. Running main
 * with no arguments opens a small window whose button saves that window as tada.jpg in the working
 * directory.
 */
package com.ralreza.ghia.util;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Saves images and rendered components as JPEG files.
 */
public class ComponentUtil
{
    
    public static final void main(String[] argv)
    {
        if (0 == argv.length)
        {
            final JFrame frame = new JFrame("Tada");
            JButton butt = new JButton("Click here...");
            butt.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            // The frame is captured at its current on-screen size, button
                            // included, and the program then exits whether or not the save
                            // succeeded.
                            ComponentUtil.saveAsJpeg(frame, "tada.jpg");
                            System.exit(0);
                        }
                    });
            frame.getContentPane().add(butt);
            frame.pack();
            frame.setVisible(true);
        }
    }
    
    public static final boolean saveAsJpeg(Image theImage, ImageObserver observer, String filename)
    {
        // An image not fully loaded can report -1 for a dimension, and BufferedImage throws
        // IllegalArgumentException for a size below 1; this happens before the catch below, so the
        // caller gets the exception.
        BufferedImage image = new BufferedImage(theImage.getWidth(observer), theImage.getHeight(observer), BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = image.createGraphics();
        g2.drawImage(theImage, 0, 0, observer);
        return saveAsJpeg(image, filename);
    }
    
    public static final boolean saveAsJpeg(Component component, String filename)
    {
        // A component that has never been laid out has size 0x0, which makes the BufferedImage
        // constructor throw.
        Dimension size = component.getSize();
        BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = image.createGraphics();
        component.paint(g2);
        return saveAsJpeg(image, filename);
    }
    
    public static final boolean saveAsJpeg(BufferedImage image, String filename)
    {
        boolean succeeded = false;
        try (OutputStream out = new FileOutputStream(filename))
        {
            JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
            encoder.encode(image);
            // An exception from the encoder skips this, and the stream is closed all the same.
            out.close();
            // Reached only after encoding finished, so any exception while opening, encoding or
            // closing leaves the result false.
            succeeded = true;
        }
        catch (Exception e)
        {
        }
        return succeeded;
    }
    
}  // com.ralreza.ghia.util.ComponentUtil
