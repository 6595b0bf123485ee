/*
 * Checks Matrix on known points: the post-multiplied order, the direction and order of rotations,
 * and that whole-matrix multiply and set compose and copy while keeping s and t.
 */
package com.ralreza.ghia.m3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MatrixTest
{
    /**
     * Compares within 1e-5 because the cosine of a float quarter turn is not exactly zero.
     */
    private static void assertPt(float x, float y, float z, Pt3 pt)
    {
        assertEquals(x, pt.x, 1e-5f);
        assertEquals(y, pt.y, 1e-5f);
        assertEquals(z, pt.z, 1e-5f);
    }

    /**
     * As with glTranslatef then glScalef, the scale made last applies first to the points.
     */
    @Test
    public void postMultipliesSoTheLastCallAppliesFirst()
    {
        Matrix m = new Matrix();
        m.identity();
        m.translate(new Pt3(1, 0, 0));
        m.scale(new Pt3(2));
        // Under translate then scale, (1,0,0) is first scaled to 2, then moved to 3.
        assertPt(3, 0, 0, m.multiply(new Pt3(1, 0, 0), new Pt3()));

        m.identity();
        m.rotate(new Pt3(0, 0, (float)(Math.PI / 2)));
        m.translate(new Pt3(1, 0, 0));
        // Under rotate then translate, the point first moves to x 2, then the quarter turn about z
        // takes it to y 2.
        assertPt(0, 2, 0, m.multiply(new Pt3(1, 0, 0), new Pt3()));
    }

    /**
     * x, then y, then z, each turning counter-clockwise about its axis, like glRotatef.
     */
    @Test
    public void rotatesByRadiansAboutXThenYThenZ()
    {
        float quarter = (float)(Math.PI / 2);
        Matrix m = new Matrix();
        m.rotate(new Pt3(quarter, 0, 0));
        // A quarter turn about x takes y to z.
        assertPt(0, 0, 1, m.multiply(new Pt3(0, 1, 0), new Pt3()));
        m.identity();
        m.rotate(new Pt3(0, quarter, 0));
        // A quarter turn about y takes z to x.
        assertPt(1, 0, 0, m.multiply(new Pt3(0, 0, 1), new Pt3()));
        m.identity();
        m.rotate(new Pt3(quarter, quarter, 0));
        // Rx is post-multiplied by Ry, so Ry first turns (1,0,0) to (0,0,-1) and Rx then takes
        // that to (0,1,0).
        assertPt(0, 1, 0, m.multiply(new Pt3(1, 0, 0), new Pt3()));
    }

    @Test
    public void multiplyAndSetComposeAndCopyWholeMatrices()
    {
        Matrix turn = new Matrix();
        turn.rotate(new Pt3(0, 0, (float)(Math.PI / 2)));
        Matrix m = new Matrix();
        m.translate(new Pt3(0, 0, 5));
        // m becomes translate(0,0,5) times turn: the turn takes (1,0,0) to (0,1,0), then 5 is
        // added to z.
        m.multiply(turn);
        Pt3 out = new Pt3();
        out.setS(0.25f);
        out.setT(0.75f);
        assertPt(0, 1, 5, m.multiply(new Pt3(1, 0, 0), out));
        assertEquals(0.25f, out.getS(), 0f);
        assertEquals(0.75f, out.getT(), 0f);

        Matrix copy = new Matrix();
        copy.set(m);
        // Resetting m after the copy leaves copy unchanged, so set copied values rather than
        // sharing rows.
        m.identity();
        assertPt(0, 1, 5, copy.multiply(new Pt3(1, 0, 0), new Pt3()));
    }
}
