package com.ralreza.ghia.m3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QuaternionTest
{
    /**
     * (1,0,0,1) times itself, normalized, is (1,0,0,0), a half turn about x, also when the argument
     * is the quaternion itself.
     */
    @Test
    public void multiplyingByItselfSquares()
    {
        // The argument is the receiver itself, so multiply must read all of it before it writes
        // any part.
        Quaternion q = new Quaternion();
        q.identity();
        q.translate(new Pt3(1, 0, 0));
        q.multiply(q);
        Pt3 pt = q.multiply(new Pt3(0, 1, 0), new Pt3());
        assertEquals(0, pt.x, 1e-5f);
        assertEquals(-1, pt.y, 1e-5f);
        assertEquals(0, pt.z, 1e-5f);
    }
}
