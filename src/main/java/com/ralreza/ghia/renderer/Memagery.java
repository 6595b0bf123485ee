/*
 * Draws polygons whose normal faces the viewer. drawPolygon projects the vertices to screen space,
 * skips polygons that are off screen, feeds every edge to a shared Scantron that records spans per
 * row, and tracks the polygon's depth range. rasterPoly then walks each row that has a span,
 * stepping depth and texture coordinates from left to right. It depth-tests each pixel through the
 * z-buffer and writes the skin pixel masked by a grey shade. The Scantron is reset before each
 * polygon, so spans never carry over from one polygon to the next.
 */
package com.ralreza.ghia.renderer;

import com.ralreza.ghia.m3.Pt3;

/***
 * A scanline renderer that rasterizes the rows collected by a Scantron,
 * with depth testing, texturing and shading.
 */
public class Memagery
    extends RendererBase {

    /**
     * Scans the polygon's edges and rasterizes the result.
     */
	public void drawPolygon(int number, Pt3[] ptz) {
        // Polygons whose current normal has negative z are skipped before any projection work.
        if (normal.z < 0) {
            return;
        }
		frustrum.toScreen(number, ptz);
        if (frustrum.offScreen(number, ptz)) {
            return;
        }
		// This must run before the edges are scanned, so that rows left by the previous polygon
		// are cleared.
		initScantron();
        // The depth range starts from the last vertex. The loop then visits every vertex, so min
        // and max cover all of them.
        float minz = ptz[number-1].z;
        float maxz = minz;
        for (int i = 0; i < number; ++i) {
            // Edge i runs to vertex i+1, and the last vertex wraps to 0 to close the polygon; with
            // 4 vertices the edges are 0-1, 1-2, 2-3 and 3-0.
            int j = i + 1;
            if (j >= number) {
                j = 0;
            }            
            scannie.scanPolyEdge(ptz[i], ptz[j]);
            if (ptz[i].z > maxz) {
                maxz = ptz[i].z;
            }
            if (ptz[i].z < minz) {
                minz = ptz[i].z;
            }
		}
        rasterPoly(minz, maxz);
	}

    /***
     * Fills the rows collected by the Scantron into the pixel buffer.
     */
    private final void rasterPoly(float minz, float maxz) {
        // A zero depth range is replaced with 1 so that the shade 2 and shade 3 divisions stay
        // finite.
        float diffz = maxz - minz;
        if (0 == diffz) {
            diffz = 1.0f;
        }
        float fz = 1;
        int pix = 0xff00ff00;
        int img_w = 0;
        int img_h = 0;
        if (null != skin) {
            img_w = skin.getWidth();
            img_h = skin.getHeight();
        }
        // Shade method 1 uses one flat brightness for the whole polygon, taken from the normal's
        // z; z 0.5 gives 0.1 + 0.9 * 0.5 = 0.55.
        if (1 == shade_method) {
            fz = .1f + (.9f * normal.z);
        }
        int i = 0;
        // bidx is the pixel-array offset of row i, which is why it advances by w for each row.
        int bidx = 0;
        // Fill each scanned row from left to right
        while (i < h) {
            if (scannie.hasSpan(i)) {
                // Depth and texture coordinates advance by their left-to-right difference divided
                // by this span width. Texture coordinates are scaled by the skin size first, so
                // with a 64-wide skin a left tx of 0.5 starts at column 32.
                int xd = (int)scannie.getDistance(i);
                float z = scannie.getLz(i);
                float zinc = (scannie.getRz(i) - scannie.getLz(i))/xd;

                float tx = scannie.getLtx(i) * img_w;
                float ty = scannie.getLty(i) * img_h;
                float txi = ((scannie.getRtx(i) * img_w) - tx)/xd;
                float tyi = ((scannie.getRty(i) * img_h) - ty)/xd;
                // Scan each pixel
                z = scannie.getLz(i);
                int j = (int)scannie.getLx(i);
                int idx = bidx + j;
                int edx = idx + xd;
                // The loop covers xd+1 pixels, from the left x up to and including edx, and stops
                // early at the right screen edge. Columns left of 0 still advance idx, depth and
                // texture but are not written.
                while (idx <= edx && j < w) {
                    if (j >= 0) {
                        // A colour is written only when the z-buffer accepts this depth.
                        if (zbuffer.set(idx, z)) {
                            if (null != skin) {
                                // Without a skin, pix keeps its fixed default colour.
                                pix = skin.getPixelAt((int)tx, (int)ty);
                            }
                            int n = 0;
                            int red = 0;
                            int green = 0;
                            int blue = 0;
                            // The default label falls into case 0, so an unknown method paints at
                            // full brightness.
                            switch (shade_method) {
                                default:
                                case 0:
                                    red = 255;
                                    green = 255;
                                    blue = 255;
                                    break;
                                case 1:
                                    n = (int)(255.0f * fz);
                                    red = green = blue = n;
                                    break;
                                case 2:
                                    if (0 == diffz) {
                                        fz = .1f;
                                    } else {
                                        // Shade 2 brightness is the depth's position within the
                                        // polygon's range, floored at 0.1; with minz 2, maxz 6 and
                                        // z 3 it is 0.25.
                                        fz = (z - minz) / diffz;
                                    }
                                    if (fz < 0.1) fz = 0.1f;
                                    n = (int)(255.0f * fz);
                                    red = green = blue = n;
                                    break;
                                case 3:
                                    if (0 == diffz) {
                                        fz = 1;
                                    } else {
                                        fz = (z - minz) / diffz;
                                    }
                                    // Shade 3 turns the same depth fraction into an index clamped
                                    // to 0..255 into phongo; a fraction of 0.5 gives index 127.
                                    int pidx = (int)(255*fz);
                                    if (pidx < 0) {
                                        pidx = 0;
                                    }
                                    if (pidx > 255) {
                                        pidx = 255;
                                    }
                                    n = phongo[pidx];
                                    red = green = blue = n;
                                    break;
                            }
                            // ANDing with this opaque grey mask clears colour bits that the grey
                            // level lacks, so only level 255 passes the pixel through unchanged.
                            int shadeMask = (0xff000000 | red << 16 | green << 8 | blue);
                            pixels[idx] = pix & shadeMask;
                        }
                    }
                    ++idx;
                    ++j;
                    z += zinc;
                    tx += txi;
                    ty += tyi;
                }
            }
            ++i;
            bidx += w;
        }
    }

    private Scantron scannie;
    private DrawerRegistry registry = new DrawerRegistry();

    private final void initScantron() {
        // The Scantron is created once at the current buffer size and reused afterwards, with a
        // reset for each polygon.
        if (null == scannie) {
            scannie = new Scantron(w, h);
        }
        scannie.reset();
    }
}
