/*
 * Checks Frustrum's projection and its off-screen test on points that the screen helper projects
 * in place.
 */
package com.ralreza.ghia.m3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FrustrumTest
{
    /**
     * Projects every given point in place and returns the same array.
     */
    private static Pt3[] screen(Frustrum f, Pt3... ptz)
    {
        f.toScreen(ptz.length, ptz);
        return ptz;
    }

    @Test
    public void projectsTheOriginToTheMiddleWithYUpAndNearerSmallerZ()
    {
        Frustrum f = new Frustrum();
        // On 200x100 the middle is 100,50 and focal is 1.2*100 = 120. With the eye 10 away, a unit
        // step at z 0 moves 12 pixels, so right.x is 112 and up.y is 38.
        f.setSize(200, 100);
        Pt3 origin = new Pt3(0, 0, 0);
        origin.setS(0.5f);
        Pt3 up = new Pt3(0, 1, 0);
        Pt3 right = new Pt3(1, 0, 0);
        Pt3 near = new Pt3(1, 0, 1);
        Pt3 far = new Pt3(1, 0, -1);
        screen(f, origin, up, right, near, far);
        assertEquals(100, origin.x, 0f);
        assertEquals(50, origin.y, 0f);
        assertEquals(0.5f, origin.getS(), 0f);
        assertEquals(100, up.x, 0f);
        assertTrue(up.y < 50);
        assertEquals(right.x - 100, 50 - up.y, 0f);
        // z becomes the eye's 10 less z: near 9, origin 10, far 11.
        assertTrue(near.z < origin.z && origin.z < far.z);
        // 100 + 120/9 rounds to 113 and 100 + 120/11 rounds to 111, against right's 112.
        assertTrue("perspective: nearer looks bigger", near.x > right.x && right.x > far.x);
    }

    @Test
    public void offScreenOnlyWhenAllOffOneSideOrAnyBehindTheEye()
    {
        Frustrum f = new Frustrum();
        f.setSize(100, 100);
        // On 100x100 a unit is 12 pixels, so x -50 lands at 50 - 600 = -550, far off the left.
        assertFalse(f.offScreen(3, screen(f, new Pt3(0, 0, 0), new Pt3(1, 0, 0), new Pt3(0, 1, 0))));
        assertTrue(f.offScreen(3, screen(f, new Pt3(-50, 0, 0), new Pt3(-40, 0, 0), new Pt3(-45, 5, 0))));
        assertTrue(f.offScreen(3, screen(f, new Pt3(0, 50, 0), new Pt3(5, 40, 0), new Pt3(-5, 45, 0))));
        assertFalse("spans the screen", f.offScreen(2, screen(f, new Pt3(-50, 0, 0), new Pt3(50, 0, 0))));
        assertFalse("off two different sides", f.offScreen(2, screen(f, new Pt3(-50, 0, 0), new Pt3(0, 50, 0))));
        // z 100 gives 10 - 100 = -90, at or behind the eye.
        assertTrue("behind the eye", f.offScreen(2, screen(f, new Pt3(0, 0, 0), new Pt3(0, 0, 100))));
    }
}
