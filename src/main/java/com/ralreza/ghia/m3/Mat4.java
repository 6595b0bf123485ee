package com.ralreza.ghia.m3;

/**
 * A 4x4 matrix, row-major: mat[row][column], with the translation in column 3.
 */
public class Mat4
{

    /**
     * Starts as all zeros; Matrix's constructor makes it the identity.
     */
    public final float[][] mat = new float[4][4];
}
