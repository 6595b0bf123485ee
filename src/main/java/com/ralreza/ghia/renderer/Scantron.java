package com.ralreza.ghia.renderer;

import com.ralreza.ghia.m3.Pt3;

import java.util.Arrays;

/***
 * Collects, for each row of a w x h screen, the left and right ends of a polygon
 * whose edges are scanned into it, with z, s and t at both ends.
 */
public class Scantron {

    /**
     * Every array holds one entry per screen row.
     */
    public Scantron(int w, int h) {
        this.h = h;
        spanned = new boolean[h];
        lx = new float[h];
        rx = new float[h];
        lz = new float[h];
        rz = new float[h];
        ltx = new float[h];
        lty = new float[h];
        rtx = new float[h];
        rty = new float[h];
    }

    /***
     * Empties every row.
     */
    public final void reset() {
        // Only the flags are cleared; a row's first widen overwrites its stale ends.
        Arrays.fill(spanned, false);
    }

    /***
     * Walks the edge from a to b, points already on the screen, and widens each
     * screen row it crosses with the x, z, s and t interpolated at that row.
     */
    public final void scanPolyEdge(Pt3 a, Pt3 b) {
        // Swapped so that a is the upper end; the edge's direction does not change the result.
        if (a.y > b.y) {
            Pt3 swap = a;
            a = b;
            b = swap;
        }
        float dy = b.y - a.y;
        // Covers rows ceil(a.y) to floor(b.y), clipped to the screen. a.y 2.3 and b.y 5.0 give
        // rows 3, 4 and 5; an edge from 2.3 to 2.7 touches none.
        int row = Math.max(0, (int)Math.ceil(a.y));
        int last = Math.min(h - 1, (int)Math.floor(b.y));
        for (; row <= last; ++row) {
            // dy is zero here only for a level edge lying exactly on a whole row.
            if (0 == dy) {
                // A level edge on a row gives that row both of its ends.
                widen(row, a, b, 0);
                widen(row, a, b, 1);
            } else {
                // On an edge from y 2.3 to 5.0, row 4 gives f = 1.7 / 2.7, about 0.63.
                widen(row, a, b, (row - a.y) / dy);
            }
        }
    }

    public final boolean hasSpan(int row) {
        return spanned[row];
    }

    public final float getLx(int row) {
        return lx[row];
    }

    /***
     * The right x less the left x.
     */
    public final float getDistance(int row) {
        return rx[row] - lx[row];
    }

    public final float getLz(int row) {
        return lz[row];
    }

    public final float getRz(int row) {
        return rz[row];
    }

    public final float getLtx(int row) {
        return ltx[row];
    }

    public final float getLty(int row) {
        return lty[row];
    }

    public final float getRtx(int row) {
        return rtx[row];
    }

    public final float getRty(int row) {
        return rty[row];
    }

    /***
     * Takes the point the fraction f of the way from a to b as the row's first
     * point, or as its new left or right end when it lies beyond them.
     */
    private final void widen(int row, Pt3 a, Pt3 b, float f) {
        float x = a.x + f * (b.x - a.x);
        float z = a.z + f * (b.z - a.z);
        float s = a.s + f * (b.s - a.s);
        float t = a.t + f * (b.t - a.t);
        boolean first = !spanned[row];
        spanned[row] = true;
        // z, s and t move with x, so each end keeps the values of the point that set it.
        if (first || x < lx[row]) {
            lx[row] = x;
            lz[row] = z;
            ltx[row] = s;
            lty[row] = t;
        }
        if (first || x > rx[row]) {
            rx[row] = x;
            rz[row] = z;
            rtx[row] = s;
            rty[row] = t;
        }
    }

    private final int h;
    private final boolean[] spanned;
    private final float[] lx, rx, lz, rz, ltx, lty, rtx, rty;
}
