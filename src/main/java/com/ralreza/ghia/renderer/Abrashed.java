package com.ralreza.ghia.renderer;

import com.ralreza.ghia.libograf.DrawingInterface;
import com.ralreza.ghia.libograf.LiboGraf;
import com.ralreza.ghia.m3.Pt3;
import com.ralreza.ghia.pixels.BufferBase;

/**
 * <p/>
 * A scanline polygon renderer that walks the left and right edges
 * of each polygon with a DDA and fills the spans between them.
 * </p>
 */
public class Abrashed
        extends BufferBase
        implements RendererInterface {
    /***
     * Invokes the registered drawers, then copies the buffer to the
     * context's graphics.
     */
    public void render(LiboGraf context) {
        invokeDrawers(context);
        copyTo(context.getGraphics());
    }

    public void addDrawer(DrawingInterface drawer) {
        registry.addDrawer(drawer);
    }

    public void removeDrawer(DrawingInterface drawer) {
        registry.removeDrawer(drawer);
    }

    public void invokeDrawers(LiboGraf context) {
        registry.invokeDrawers(context);
    }

    public void drawPolygon(int number, Pt3[] ptz) {
        // Faces whose normal points away from the viewer are culled before any projection work.
        if (normal.z < 0) {
            return;
        }
        // Projects the vertices in place, so ptz holds screen coordinates after this call.
        frustrum.toScreen(number, ptz);
        if (frustrum.offScreen(number, ptz)) {
            return;
        }

        int MinVert = 0;
        {
            NumVerts = number;
            VertexPtr = ptz;
            // Fewer than three vertices cannot enclose an area, so nothing is drawn.
            if (number < 3) {
                // it's possible.
                return;
            }
        }

        {
            int i;
            MaxVert = 0;
            MinVert = 0;
            float MinY, MaxY; // limits of object in Y extent
            MinY = MaxY = VertexPtr[0].getY();

            // scan through the vertices looking for the top (minimum Y) and
            // the bottom (maximum Y); we'll scan down from top to bottom
            for (i = 1; i < NumVerts; i++) {
                if (VertexPtr[i].getY() < MinY) {
                    MinY = VertexPtr[i].getY();
                    MinVert = i;
                }
                if (VertexPtr[i].getY() > MaxY) {
                    MaxY = VertexPtr[i].getY();
                    MaxVert = i;
                }
            }

            // a polygon with no height has nothing to draw
            if (MinY >= MaxY) {
                return;
            }

            // set up the edges and scan vertical
            DestY = MinY;

            // The two edges start at the top vertex and walk the vertex list in opposite
            // directions, so each one traces one side down to MaxVert.
            LeftEdge.Direction = -1;
            LeftEdge.setUpEdge(MinVert);

            RightEdge.Direction = 1;
            RightEdge.setUpEdge(MinVert);

            // scan down the 2 active edges until the bottom of the polygon or
            // of the screen is reached; lines above the screen are skipped.
            DestY = MinY;
            // Rows from the top down to the screen height are stepped; rows above the screen still
            // step the edges so that X and the source coords stay in sync.
            while (DestY < h) {
                if (DestY >= 0) {
                    ScanOutLine(LeftEdge, RightEdge);
                }

                // The loop ends once either edge reaches the bottom vertex, even if the other edge
                // still has scans left.
                if (!stepEdge(LeftEdge) || !stepEdge(RightEdge)) {
                    break;
                }

                DestY += 1.0;
            }
        }
        return;
    }

    /**
     * Per-edge DDA state: source coords (s, t, depth) step in float, while screen X steps in
     * integers with an error term.
     */
    private class EdgeScan {
        int Direction;                 /* -1 to walk the vertex list backward,
        1 to walk it forward */
        float RemainingScans;            /* # of scan for this edge */

        int CurrentEnd;                /* edge's end vertex number */

        float SourceX;
        /* texture S coord */
        float SourceY;
        /* texture T coord */
        float SourceZ;
        /* depth */

        /* per-scan step amounts */
        float SourceStepX;
        float SourceStepY;
        float SourceStepZ;

        // here we're using a simple DDA (Bresenham) to track
        // the edge X coords.
        int DestX;
        int DestXIntStep;    // integer step
        int DestXDirection;  // DestX + DestXDirection = next pixel
        int DestXErrTerm;
        int DestXAdjUp;      // DestXErrTerm adjust on non-unit
        int DestXAdjDown;

        /**
         * Walks from StartVert toward MaxVert, skipping edges with no Y extent, and returns false
         * once MaxVert is reached.
         */
        boolean setUpEdge(int StartVert) {
            int NextVert;

            for (;;) {
                // if we've come all the way around to the bottom vertex,
                // we're done
                if (StartVert == MaxVert) {
                    return false;
                }

                // calculate the next vertex, wrapping back to the
                // start if we hit the end of the vertex list
                NextVert = StartVert + Direction;
                // The vertex index wraps around at both ends of the list, so either direction can
                // pass index 0.
                if (NextVert >= NumVerts) {
                    NextVert = 0;
                } else if (NextVert < 0) {
                    NextVert = NumVerts - 1;
                }
                // calculate # of scan lines to next vertex
                RemainingScans = VertexPtr[NextVert].getY() - VertexPtr[StartVert].getY();

                // skip horizontal edges
                if (RemainingScans != 0.0) {
                    // RemainingScans is truncated to int here; an edge shorter than one scan line
                    // gives 0 and calcStepz then treats it as 1.
                    if (calcStepz((int) RemainingScans, StartVert, NextVert)) {
                        return true;
                    }
                }
                // zero scan line gap to next vertex, so move ahead in vertex
                // list
                StartVert = NextVert;
            }
        }

        /**
         * Sets up the per-scan steps along one edge. For example, s going from 0 to 10 over 5
         * scans steps 2 per scan.
         */
        private final boolean calcStepz(int RemainingScans, int StartVert, int NextVert) {
            if (0 == RemainingScans) {
                RemainingScans = 1; //prevent zdiv
            }

            float DestYHeight = RemainingScans;
            CurrentEnd = NextVert;

            // s,t,z at the start vertex
            SourceX = VertexPtr[StartVert].getS();
            SourceY = VertexPtr[StartVert].getT();
            SourceZ = VertexPtr[StartVert].getZ();

            // total change along the edge
            SourceStepX = VertexPtr[NextVert].getS() - VertexPtr[StartVert].getS();
            SourceStepY = VertexPtr[NextVert].getT() - VertexPtr[StartVert].getT();
            SourceStepZ = VertexPtr[NextVert].getZ() - VertexPtr[StartVert].getZ();
            // divide by the scan count to get the per-scan steps
            SourceStepX /= DestYHeight;
            SourceStepY /= DestYHeight;
            SourceStepZ /= DestYHeight;

            // set DestX to start X position
            DestX = (int) VertexPtr[StartVert].getX();

            // integer X width of the edge
            int DestXWidth = (int) (VertexPtr[NextVert].getX() - VertexPtr[StartVert].getX());

            // Figure out whether we're stepping left or right, and calculate
            // the X step and error term appropriately.
            if (DestXWidth < 0) {
                DestXDirection = -1;
                DestXWidth = -DestXWidth;
                // When stepping left, the error term starts at 1 - RemainingScans, so the extra
                // pixel is taken only once the error term goes past zero.
                DestXErrTerm = 1 - RemainingScans;
                DestXIntStep = -(DestXWidth / RemainingScans);
            } else {
                DestXDirection = 1;
                DestXErrTerm = 0;
                DestXIntStep = DestXWidth / RemainingScans;
            }
            // Bresenham split: for example, a width of 7 over 3 scans gives an int step of 2, an
            // AdjUp of 1 and an AdjDown of 3.
            DestXAdjUp = DestXWidth % RemainingScans;
            DestXAdjDown = RemainingScans;
            return true;
        }
    }

    private void ScanOutLine(EdgeScan LeftEdge, EdgeScan RightEdge) {
        // Fallback color, used when no skin is set.
        int pix = 0xff0000;
        float SourceX = LeftEdge.SourceX;
        float SourceY = LeftEdge.SourceY;
        float SourceZ = LeftEdge.SourceZ;
        float DestX = LeftEdge.DestX;
        float DestXMax = RightEdge.DestX;
        // is there at least one visible pixel?
        if (DestXMax <= 0 || DestX >= w) {
            // nothing is visible
            return;
        }

        // nothing to draw for an empty or inverted span
        float DestWidth = DestXMax - DestX;
        if (DestWidth <= 0) {
            return;
        }

        // per-pixel steps of the source coords across the span
        float SourceXStep = (RightEdge.SourceX - SourceX) / DestWidth;
        float SourceYStep = (RightEdge.SourceY - SourceY) / DestWidth;
        float SourceZStep = (RightEdge.SourceZ - SourceZ) / DestWidth;

        // clip the scan
        if (DestXMax >= w) {
            DestXMax = w;
        }
        if (DestX < 0) {
            // extrapolate source coords
            SourceX += SourceXStep * (0 - DestX);
            SourceY += SourceYStep * (0 - DestX);
            SourceZ += SourceZStep * (0 - DestX);
            // start at left edge
            DestX = 0;
        }

        // Row-major index; DestY is the field holding the current scan line.
        int idx = (int) DestX + ((int) DestY * w);
        // draw the scan
        while (DestX < DestXMax) {
            // zbuffer.set decides whether this pixel is written; the pixel is drawn only when it
            // returns true.
            if (zbuffer.set(idx, SourceZ)) {
                // store the skin's pixel, or the fallback color
                if (null != skin) {
                    pix = skin.getPixelAtCoord(SourceX, SourceY);
                }

                pixels[idx] = pix;
            }
            // step the Source coords ahead
            SourceX += SourceXStep;
            SourceY += SourceYStep;
            SourceZ += SourceZStep;
            DestX += 1.0f;
            idx++;
        }
    }

    private boolean stepEdge(EdgeScan Edge) {
        // When the count reaches zero or below, the next edge is set up in place of a step, so the
        // first row of the new edge starts at its own vertex.
        Edge.RemainingScans -= 1.0d;
        if (Edge.RemainingScans <= 0.0) {
            // at the end of the edge, so advance to the next one. If
            // there are no more vertices to advance to, we're done
            if (!Edge.setUpEdge(Edge.CurrentEnd)) {
                return false;
            }
        } else {
            // not at the end of the edge, so advance one scan line
            Edge.SourceX += Edge.SourceStepX;
            Edge.SourceY += Edge.SourceStepY;
            Edge.SourceZ += Edge.SourceStepZ;
            // step one X pixel
            Edge.DestX += Edge.DestXIntStep;
            Edge.DestXErrTerm += Edge.DestXAdjUp;
            // The error term went past zero, so X takes one more pixel in DestXDirection and the
            // error term is pulled back by AdjDown.
            if (Edge.DestXErrTerm > 0) {
                // time to advance X another pixel
                Edge.DestX += Edge.DestXDirection;
                Edge.DestXErrTerm -= Edge.DestXAdjDown;
            }
        }
        return true;
    }

    private int MaxVert;        // vertex number with greatest Y extent
    private int NumVerts;       // number of vertices in this polygon
    private float DestY;        // screen Y of the line being scanned
    private Pt3[] VertexPtr;  // polygon's vertices
    private int TexMapWidth;    // texture map's pixel width
    private DrawerRegistry registry = new DrawerRegistry();
    private EdgeScan LeftEdge = new EdgeScan();
    private EdgeScan RightEdge = new EdgeScan();
}
