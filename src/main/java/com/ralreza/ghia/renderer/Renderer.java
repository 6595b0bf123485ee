/*
 * Looks up a renderer by class name through DocReflect, creates it with its no-argument
 * constructor and reports success or failure on standard error. getDefaultRenderer just returns a
 * new Renderer, which draws as Memagery does.
 */
package com.ralreza.ghia.renderer;

import com.ralreza.ghia.util.DocReflect;

/**
 * 
 * A front-end for some renderers
 * 
 */
public class Renderer
    extends Memagery {

    static final public RendererInterface getRendererByName(String nameOfRenderer){
        String cause = "uh...";
        RendererInterface yourRenderer = null;
        Class theClass = DocReflect.forName(nameOfRenderer);
        if (null == theClass) {
            cause = "class for name failed for " + nameOfRenderer;
        } else {
            String interfaceName = "com.ralreza.ghia.renderer.RendererInterface";
            theClass.getInterfaces();
            cause = nameOfRenderer + " does not implement " + interfaceName;
            try {
                // Any failure here is caught, printed, and leaves the result null. That includes a
                // class that does not implement RendererInterface, because the cast throws.
                yourRenderer = (RendererInterface)theClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                cause = "didn't you see the stacktrace?";
            }
        }
        if (null == yourRenderer) {
            System.err.println("Renderer.getRendererByName failed: " + cause);
        } else {
            System.err.println("Renderer.getRendererByName succeeded: "
                               + nameOfRenderer);
        }
        return yourRenderer;
    }

    static final public RendererInterface getDefaultRenderer() {
        return new Renderer();
    }
}
