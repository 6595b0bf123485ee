/*
 * Loads images from files or URLs into ImageSkin objects, blocking until each one is fully loaded.
 * setComponent must be called first, since it builds the shared MediaTracker and observer that
 * skinImage uses.
 */
package com.ralreza.ghia.pixels;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.io.File;
import java.net.URL;

/**	Imago
	a utility object to assist in loading images from files or URLs
**/
public class Imago {

	public static final void setComponent(Component component) {
		Imago.component = component;
		// Component implements ImageObserver, so this cast holds for any component.
		observer = (ImageObserver)component;
		tracker = new MediaTracker(component);
	}

	public static final ImageSkin skinImage(String filename, boolean relative) {
		try {
			File file = new File(".");
			// Builds a file URL from the canonical working directory. Any failure gives null.
			return skinImage("file:"+file.getCanonicalPath()+File.separator+filename);
		} catch (Exception e) {
			return null;
		}
	}

	public static final ImageSkin skinImage(String href) {
		ImageSkin skin = null;
		System.out.println("Imago::skinImage "+href);
		try {
			Image image = Toolkit.getDefaultToolkit().getImage(new URL(href));
			tracker.addImage(image, 0);
			try {
				// Blocks until every image under id 0 has loaded or failed.
				tracker.waitForID(0);
				skin = new ImageSkin(image, observer);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only the image in hand is waited for by the next call.
			tracker.removeImage(image, 0);
		} catch (Exception fe) {
			fe.printStackTrace();
		}
		System.out.println("Imago::skinImage: "+skin);
		return skin;
	}

	private static Component component = null;
	private static ImageObserver observer = null;
	private static MediaTracker tracker = null;

}
