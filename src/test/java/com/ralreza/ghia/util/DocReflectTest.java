package com.ralreza.ghia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralreza.ghia.Capture;

import org.junit.Test;

public class DocReflectTest
{
    /**
     * Only the methods the class declares itself, with java.lang and the class's own package taken
     * off the type names and object arrays spelt out.
     */
    @Test
    public void printsASkeletonForEachPublicMethodOfTheClass()
    {
        String out = Capture.out(() -> DocReflect.main(new String[] { "com.ralreza.ghia.util.Stdlib" }));
        // The tabs, the blank " * " lines and the parameter name made from the type (theString)
        // are all part of the expected text.
        assertTrue(out.contains("\t * The atof method rox!\n\t * \n\t * @param theString the String\n\t * \n\t * @return the float\n"));
        assertTrue(out.contains("\t * @param theString the array of String\n"));
        assertFalse("inherited from Object", out.contains("The hashCode method"));
        // The prefix is not stripped where it leads into a subpackage, so java.lang.ref stays
        // whole.
        assertEquals("java.lang.ref.Reference", DocReflect.removeFrom("java.lang.", "java.lang.ref.Reference"));
    }

    @Test
    public void saysSoForAnUnknownClass()
    {
        String err = Capture.err(() -> DocReflect.main(new String[] { "no.such.Klass" }));
        // trim drops the line ending that printing adds.
        assertEquals("No class for no.such.Klass", err.trim());
    }
}
