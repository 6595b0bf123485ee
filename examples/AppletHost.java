// An example applet host, kept out of the program's jar: it does the part of a browser or of the
// JDK's old appletviewer that the AppletBase programs need, and no more. It creates the named
// applet, answers getParameter from name=value arguments (width and height size the applet, as an
// applet tag's do), gives the current directory as code and document base, calls init() and
// start(), and shows the applet in a frame. After mvn package, from the project's root:
//
//   java -cp target/ghia.jar examples/AppletHost.java com.ralreza.ghia.apps.GeomLoadem \
//       file=models/box.asc scale=1 skin=models/skin.png
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

public class AppletHost
{
    @SuppressWarnings("removal")
    public static void main(String[] argv) throws Exception
    {
        // argv[0] must name an Applet subclass with a public no-argument constructor; anything
        // else throws before a window opens.
        final Applet applet = (Applet) Class.forName(argv[0]).getDeclaredConstructor().newInstance();
        final Map<String, String> parameters = new HashMap<String, String>();
        for (int i = 1; i < argv.length; i++)
        {
            int eq = argv[i].indexOf('=');
            // Each later argument must hold an '='. The name ends at the first one, so a=b=c gives
            // a the value b=c.
            parameters.put(argv[i].substring(0, eq), argv[i].substring(eq + 1));
        }
        // A directory's URI ends in a slash, so relative parameters such as models/box.asc resolve
        // under the directory the host runs in.
        final URL base = new File(".").getCanonicalFile().toURI().toURL();
        applet.setStub(new AppletStub()
        {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return base; }
            public URL getCodeBase() { return base; }
            public String getParameter(String name) { return parameters.get(name); }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { applet.setSize(width, height); }
        });
        Dimension size = new Dimension(
            Integer.parseInt(parameters.getOrDefault("width", "500")),
            Integer.parseInt(parameters.getOrDefault("height", "350")));
        // The size is set before init() so init() can read width and height. The preferred size
        // lets pack() fit the frame to it.
        applet.setSize(size);
        applet.setPreferredSize(size);
        JFrame frame = new JFrame(argv[0]);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(applet);
        applet.init();
        applet.start();
        frame.pack();
        frame.setVisible(true);
    }
}
