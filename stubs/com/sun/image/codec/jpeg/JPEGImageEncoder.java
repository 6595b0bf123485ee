// Stand-in for the JDK's com.sun.image.codec.jpeg.JPEGImageEncoder, removed after Java 6: only the
// member that util.ComponentUtil calls; it writes a real JPEG through javax.imageio.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGImageEncoder
{
    JPEGImageEncoder(OutputStream out)
    {
        this.out = out;
    }

    public void encode(BufferedImage image) throws IOException
    {
        if (!ImageIO.write(image, "jpg", out))
        {
            throw new IOException("no JPEG writer for " + image);
        }
    }

    private final OutputStream out;
}
