/*
 * Writes a 40x30 RGB image with ComponentUtil.saveAsJpeg into a temporary folder, then reads it
 * back through ImageIO. Only the size is compared, because JPEG is lossy.
 */
package com.ralreza.ghia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ComponentUtilTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void saveAsJpegWritesAJpegOfTheImageSize() throws Exception
    {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(5, 5, 0xff0000);
        File file = new File(folder.getRoot(), "tada.jpg");
        // saveAsJpeg reports success with its boolean result; the file must then decode with the
        // same width and height.
        assertTrue(ComponentUtil.saveAsJpeg(image, file.getPath()));
        BufferedImage read = ImageIO.read(file);
        assertEquals(40, read.getWidth());
        assertEquals(30, read.getHeight());
    }
}
