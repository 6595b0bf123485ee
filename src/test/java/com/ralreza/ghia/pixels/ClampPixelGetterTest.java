package com.ralreza.ghia.pixels;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClampPixelGetterTest
{
    /**
     * A 2x2 skin: reads outside snap to the nearest edge pixel under the default clamp, and wrap
     * round under function 0.
     */
    @Test
    public void clampSnapsToTheEdgesWhereWrapGoesRound()
    {
        ImageSkin skin = new ImageSkin(2, 2, new int[] { 1, 2, 3, 4 });
        // Pixels are row-major at x + 2 * y, so clamping takes (-5,-1) to (0,0), giving 1, and
        // (0,7) to (0,1), giving 3.
        assertEquals(1, skin.getPixelAt(-5, -1));
        assertEquals(2, skin.getPixelAt(9, 0));
        assertEquals(3, skin.getPixelAt(0, 7));
        assertEquals(4, skin.getPixelAt(2, 2));
        assertEquals(4, skin.getPixelAt(1, 1));
        skin.setFunction(0);
        // Wrapping takes (2,2) round to (0,0).
        assertEquals(1, skin.getPixelAt(2, 2));
        skin.setFunction(1);
        assertEquals(4, skin.getPixelAt(2, 2));
    }
}
