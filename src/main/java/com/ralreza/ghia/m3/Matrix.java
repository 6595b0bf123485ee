package com.ralreza.ghia.m3;

import com.ralreza.ghia.libograf.State;

/**
 * The Mat4 that LiboGraf keeps as its current matrix and on its push/pop stack. Like OpenGL's
 * glRotatef, glTranslatef, glScalef and glMultMatrixf, each operation post-multiplies this matrix,
 * so the call made last applies first to the points.
 */
public class Matrix extends Mat4 implements State
{

    public Matrix()
    {
        // A new matrix is the identity, so it moves no point until an operation is applied.
        identity();
    }

    public State identity()
    {
        for(int i = 0; i < 4; i++)
        {
            for(int j = 0; j < 4; j++)
            {
                mat[i][j] = i == j ? 1.0F : 0.0F;
            }
        }
        return this;
    }

    /**
     * Turns by angle.x, then angle.y, then angle.z radians about the x, y and z axes, like three
     * glRotatef calls in that order.
     */
    public State rotate(Pt3 angle)
    {
        // Because each turn is post-multiplied, the z turn meets the points first and the x turn
        // last. For angle (pi/2, pi/2, 0), (1,0,0) turns to (0,0,-1) and then to (0,1,0).
        float c = (float)Math.cos(angle.x);
        float s = (float)Math.sin(angle.x);
        post(1, 0, 0, 0,
             0, c, -s, 0,
             0, s, c, 0);
        c = (float)Math.cos(angle.y);
        s = (float)Math.sin(angle.y);
        post(c, 0, s, 0,
             0, 1, 0, 0,
             -s, 0, c, 0);
        c = (float)Math.cos(angle.z);
        s = (float)Math.sin(angle.z);
        post(c, -s, 0, 0,
             s, c, 0, 0,
             0, 0, 1, 0);
        return this;
    }

    public State translate(Pt3 displacement)
    {
        post(1, 0, 0, displacement.x,
             0, 1, 0, displacement.y,
             0, 0, 1, displacement.z);
        return this;
    }

    public State scale(Pt3 ratio)
    {
        post(ratio.x, 0, 0, 0,
             0, ratio.y, 0, 0,
             0, 0, ratio.z, 0);
        return this;
    }

    /**
     * anotherState must be a Mat4; its bottom row is taken as 0 0 0 1, as in every matrix built
     * here.
     */
    public State multiply(State anotherState)
    {
        // A State that is not a Mat4 throws ClassCastException. The other matrix's bottom row is
        // never read.
        float[][] m = ((Mat4)anotherState).mat;
        post(m[0][0], m[0][1], m[0][2], m[0][3],
             m[1][0], m[1][1], m[1][2], m[1][3],
             m[2][0], m[2][1], m[2][2], m[2][3]);
        return this;
    }

    public State set(State anotherState)
    {
        float[][] m = ((Mat4)anotherState).mat;
        for(int i = 0; i < 4; i++)
        {
            // Copies the numbers row by row, so later changes to anotherState leave this matrix
            // alone.
            System.arraycopy(m[i], 0, mat[i], 0, 4);
        }
        return this;
    }

    /**
     * Writes pt transformed into pt2; pt2's s and t are left alone.
     */
    public Pt3 multiply(Pt3 pt, Pt3 pt2)
    {
        return pt2.multiply(this, pt);
    }

    /**
     * this = this * b, for a b whose bottom row is 0 0 0 1 (given by its top three rows).
     */
    private final void post(float b00, float b01, float b02, float b03,
                            float b10, float b11, float b12, float b13,
                            float b20, float b21, float b22, float b23)
    {
        for(int i = 0; i < 4; i++)
        {
            float[] r = mat[i];
            // The old entries are held because each new entry of the row needs all three of them.
            float a0 = r[0];
            float a1 = r[1];
            float a2 = r[2];
            r[0] = a0 * b00 + a1 * b10 + a2 * b20;
            r[1] = a0 * b01 + a1 * b11 + a2 * b21;
            r[2] = a0 * b02 + a1 * b12 + a2 * b22;
            // b's column 3 adds to the old translation. A row 3 of 0 0 0 1 stays 0 0 0 1.
            r[3] = a0 * b03 + a1 * b13 + a2 * b23 + r[3];
        }
    }
}
