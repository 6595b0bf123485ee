/*
 * Keeps a plane point's x and y as doubles, fixed at construction and read back through its two
 * getters.
 */
package com.ralreza.ghia.m3;

/**
 * A point in the plane.
 */
public class Pt2
{

    public Pt2(double pX, double pY)
    {
        x = pX;
        y = pY;
    }

    public final double getX()
    {
        return x;
    }

    public final double getY()
    {
        return y;
    }

    private final double x;
    private final double y;
}
