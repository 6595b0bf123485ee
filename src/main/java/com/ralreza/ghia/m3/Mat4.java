package com.ralreza.ghia.m3;

/**
 * A 4x4 matrix, row-major: mat[row][column], with the translation in column 3. A new one is the
 * identity.
 */
public class Mat4
{

    public Mat4()
    {
        for(int i = 0; i < 4; i++)
        {
            mat[i][i] = 1.0F;
        }
    }

    public final float[][] mat = new float[4][4];
}
