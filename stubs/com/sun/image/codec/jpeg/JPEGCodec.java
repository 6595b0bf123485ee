// Stand-in for the JDK's com.sun.image.codec.jpeg.JPEGCodec, removed after Java 6: only the
// member that util.ComponentUtil calls, handing the work to javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec
{
    public static JPEGImageEncoder createJPEGEncoder(OutputStream out)
    {
        return new JPEGImageEncoder(out);
    }
}
