/*
 * Supplies a fixed triangle mesh of a unit sphere and hands it to a LiboGrafInterface for drawing.
 * Sixty-six shared Pt3 constants hold the vertices, and getPolygons groups them, three per row,
 * into 128 triangles, sixteen for each octant of the sphere. Both draw and staticDraw end in one
 * drawPolygons call on that array, so the instance path and the static path render the same mesh.
 * Nothing changes after class loading, and every call builds its rows from the same vertex
 * objects.
 */
package com.ralreza.ghia.GeomLoaded;

import com.ralreza.ghia.libograf.DrawingInterface;
import com.ralreza.ghia.libograf.LiboGrafInterface;
import com.ralreza.ghia.m3.Pt3;

public class GeomLoadedSphere2 implements DrawingInterface {
	/**
	 * Instance entry point for DrawingInterface; it holds no state of its own and forwards to
	 * staticDraw.
	 */
	public final void draw(LiboGrafInterface gl) {
		staticDraw(gl);
	}

	/**
	 * Lets callers draw the sphere without an instance; getPolygons runs on each call, so each
	 * draw allocates a new outer array and 128 three-element rows.
	 */
	public static final void staticDraw(LiboGrafInterface gl) {
		gl.drawPolygons( getPolygons() );
	}
	/**
	 * Equals the number of rows getPolygons returns: eight octants of sixteen triangles each, 8 ×
	 * 16 = 128.
	 */
	private static final int polygonCount = 128;

	/**
	 * Vertices 0 to 14 cover the octant where x, y and z are all non-negative, the 15 grid points
	 * of a triangle with each edge cut into four, (4+1)(4+2)/2 = 15. Each lies on the unit sphere
	 * to three decimals, e.g. 0.924² + 0.383² ≈ 1.000 and 0.816² + 0.408² + 0.408² ≈ 0.998. Points
	 * on an axis or octant edge are declared once and reused by every triangle touching them, so
	 * neighbouring octants share exact corners.
	 */
	private static final Pt3 vertex0 = new Pt3(1.000F, 0.000F, 0.000F);
	private static final Pt3 vertex1 = new Pt3(0.924F, 0.383F, 0.000F);
	private static final Pt3 vertex2 = new Pt3(0.924F, 0.000F, 0.383F);
	private static final Pt3 vertex3 = new Pt3(0.707F, 0.707F, 0.000F);
	private static final Pt3 vertex4 = new Pt3(0.816F, 0.408F, 0.408F);
	private static final Pt3 vertex5 = new Pt3(0.707F, 0.000F, 0.707F);
	private static final Pt3 vertex6 = new Pt3(0.000F, 1.000F, 0.000F);
	private static final Pt3 vertex7 = new Pt3(0.000F, 0.924F, 0.383F);
	private static final Pt3 vertex8 = new Pt3(0.383F, 0.924F, 0.000F);
	private static final Pt3 vertex9 = new Pt3(0.000F, 0.707F, 0.707F);
	private static final Pt3 vertex10 = new Pt3(0.408F, 0.816F, 0.408F);
	private static final Pt3 vertex11 = new Pt3(0.000F, 0.000F, 1.000F);
	private static final Pt3 vertex12 = new Pt3(0.383F, 0.000F, 0.924F);
	private static final Pt3 vertex13 = new Pt3(0.000F, 0.383F, 0.924F);
	private static final Pt3 vertex14 = new Pt3(0.408F, 0.408F, 0.816F);
	/**
	 * Vertices 15 to 24 add the points with y below zero for x ≥ 0 and z ≥ 0; the y = 0 points of
	 * that octant (0, 2, 5, 11, 12) come from the first block.
	 */
	private static final Pt3 vertex15 = new Pt3(0.924F, -0.383F, 0.000F);
	private static final Pt3 vertex16 = new Pt3(0.707F, -0.707F, 0.000F);
	private static final Pt3 vertex17 = new Pt3(0.816F, -0.408F, 0.408F);
	private static final Pt3 vertex18 = new Pt3(0.000F, -1.000F, 0.000F);
	private static final Pt3 vertex19 = new Pt3(0.000F, -0.924F, 0.383F);
	private static final Pt3 vertex20 = new Pt3(0.383F, -0.924F, 0.000F);
	private static final Pt3 vertex21 = new Pt3(0.000F, -0.707F, 0.707F);
	private static final Pt3 vertex22 = new Pt3(0.408F, -0.816F, 0.408F);
	private static final Pt3 vertex23 = new Pt3(0.000F, -0.383F, 0.924F);
	private static final Pt3 vertex24 = new Pt3(0.408F, -0.408F, 0.816F);
	/**
	 * Vertices 25 to 34 fill the x ≥ 0, y ≥ 0, z < 0 octant, reusing z = 0 points such as 0, 1, 3,
	 * 6 and 8.
	 */
	private static final Pt3 vertex25 = new Pt3(0.924F, 0.000F, -0.383F);
	private static final Pt3 vertex26 = new Pt3(0.816F, 0.408F, -0.408F);
	private static final Pt3 vertex27 = new Pt3(0.707F, 0.000F, -0.707F);
	private static final Pt3 vertex28 = new Pt3(0.000F, 0.924F, -0.383F);
	private static final Pt3 vertex29 = new Pt3(0.000F, 0.707F, -0.707F);
	private static final Pt3 vertex30 = new Pt3(0.408F, 0.816F, -0.408F);
	private static final Pt3 vertex31 = new Pt3(0.000F, 0.000F, -1.000F);
	private static final Pt3 vertex32 = new Pt3(0.383F, 0.000F, -0.924F);
	private static final Pt3 vertex33 = new Pt3(0.000F, 0.383F, -0.924F);
	private static final Pt3 vertex34 = new Pt3(0.408F, 0.408F, -0.816F);
	/**
	 * Vertices 35 to 40 are the only new points of the x ≥ 0, y < 0, z < 0 octant; its other nine
	 * come from the three neighbouring blocks.
	 */
	private static final Pt3 vertex35 = new Pt3(0.816F, -0.408F, -0.408F);
	private static final Pt3 vertex36 = new Pt3(0.000F, -0.924F, -0.383F);
	private static final Pt3 vertex37 = new Pt3(0.000F, -0.707F, -0.707F);
	private static final Pt3 vertex38 = new Pt3(0.408F, -0.816F, -0.408F);
	private static final Pt3 vertex39 = new Pt3(0.000F, -0.383F, -0.924F);
	private static final Pt3 vertex40 = new Pt3(0.408F, -0.408F, -0.816F);
	/**
	 * Vertices 41 to 65 mirror the x > 0 half into x < 0; the sixteen x = 0 points (6, 7, 9, 11,
	 * 13, 18, 19, 21, 23, 28, 29, 31, 33, 36, 37, 39) are shared, not declared again.
	 */
	private static final Pt3 vertex41 = new Pt3(-1.000F, 0.000F, 0.000F);
	private static final Pt3 vertex42 = new Pt3(-0.924F, 0.383F, 0.000F);
	private static final Pt3 vertex43 = new Pt3(-0.924F, 0.000F, 0.383F);
	private static final Pt3 vertex44 = new Pt3(-0.707F, 0.707F, 0.000F);
	private static final Pt3 vertex45 = new Pt3(-0.816F, 0.408F, 0.408F);
	private static final Pt3 vertex46 = new Pt3(-0.707F, 0.000F, 0.707F);
	private static final Pt3 vertex47 = new Pt3(-0.383F, 0.924F, 0.000F);
	private static final Pt3 vertex48 = new Pt3(-0.408F, 0.816F, 0.408F);
	private static final Pt3 vertex49 = new Pt3(-0.383F, 0.000F, 0.924F);
	private static final Pt3 vertex50 = new Pt3(-0.408F, 0.408F, 0.816F);
	private static final Pt3 vertex51 = new Pt3(-0.924F, -0.383F, 0.000F);
	private static final Pt3 vertex52 = new Pt3(-0.707F, -0.707F, 0.000F);
	private static final Pt3 vertex53 = new Pt3(-0.816F, -0.408F, 0.408F);
	private static final Pt3 vertex54 = new Pt3(-0.383F, -0.924F, 0.000F);
	private static final Pt3 vertex55 = new Pt3(-0.408F, -0.816F, 0.408F);
	private static final Pt3 vertex56 = new Pt3(-0.408F, -0.408F, 0.816F);
	private static final Pt3 vertex57 = new Pt3(-0.924F, 0.000F, -0.383F);
	private static final Pt3 vertex58 = new Pt3(-0.816F, 0.408F, -0.408F);
	private static final Pt3 vertex59 = new Pt3(-0.707F, 0.000F, -0.707F);
	private static final Pt3 vertex60 = new Pt3(-0.408F, 0.816F, -0.408F);
	private static final Pt3 vertex61 = new Pt3(-0.383F, 0.000F, -0.924F);
	private static final Pt3 vertex62 = new Pt3(-0.408F, 0.408F, -0.816F);
	private static final Pt3 vertex63 = new Pt3(-0.816F, -0.408F, -0.408F);
	private static final Pt3 vertex64 = new Pt3(-0.408F, -0.816F, -0.408F);
	private static final Pt3 vertex65 = new Pt3(-0.408F, -0.408F, -0.816F);

	/**
	 * Within each octant the rows come in groups of four, each group splitting one quarter
	 * triangle into a triangle at each of its corners plus a middle one; e.g. rows (0,1,2),
	 * (3,4,1), (5,2,4) and (1,4,2) split the quarter with corners 0, 3 and 5.
	 */
	private static final Pt3[][] getPolygons() {
		// Tracing the first row: (v1 − v0) × (v2 − v0) = (−0.076, 0.383, 0) × (−0.076, 0, 0.383) ≈
		// (0.147, 0.029, 0.029), pointing away from the centre as v0 does; the row (2, 15, 0) of
		// the next octant likewise gives ≈ (0.147, −0.029, 0.029), also outward.
		Pt3[][] polygon = new Pt3[][] {
			{	vertex0, vertex1, vertex2	},
			{	vertex3, vertex4, vertex1	},
			{	vertex5, vertex2, vertex4	},
			{	vertex1, vertex4, vertex2	},
			{	vertex6, vertex7, vertex8	},		
			{	vertex9, vertex10, vertex7	},
			{	vertex3, vertex8, vertex10	},
			{	vertex7, vertex10, vertex8	},

			{	vertex11, vertex12, vertex13	},
			{	vertex5, vertex14, vertex12	},
			{	vertex9, vertex13, vertex14	},
			{	vertex12, vertex14, vertex13	},		
			{	vertex3, vertex10, vertex4	},
			{	vertex9, vertex14, vertex10	},
			{	vertex5, vertex4, vertex14	},
			{	vertex10, vertex14, vertex4	},

			{	vertex2, vertex15, vertex0	},
			{	vertex15, vertex17, vertex16	},
			{	vertex17, vertex2, vertex5	},
			{	vertex2, vertex17, vertex15	},		
			{	vertex20, vertex19, vertex18	},
			{	vertex19, vertex22, vertex21	},
			{	vertex22, vertex20, vertex16	},
			{	vertex20, vertex22, vertex19	},

			{	vertex23, vertex12, vertex11	},
			{	vertex12, vertex24, vertex5	},
			{	vertex24, vertex23, vertex21	},		
			{	vertex23, vertex24, vertex12	},
			{	vertex17, vertex22, vertex16	},
			{	vertex22, vertex24, vertex21	},
			{	vertex24, vertex17, vertex5	},
			{	vertex17, vertex24, vertex22	},

			{	vertex25, vertex1, vertex0	},
			{	vertex1, vertex26, vertex3	},
			{	vertex26, vertex25, vertex27	},		
			{	vertex25, vertex26, vertex1	},
			{	vertex8, vertex28, vertex6	},
			{	vertex28, vertex30, vertex29	},
			{	vertex30, vertex8, vertex3	},
			{	vertex8, vertex30, vertex28	},

			{	vertex33, vertex32, vertex31	},
			{	vertex32, vertex34, vertex27	},
			{	vertex34, vertex33, vertex29	},		
			{	vertex33, vertex34, vertex32	},
			{	vertex26, vertex30, vertex3	},
			{	vertex30, vertex34, vertex29	},
			{	vertex34, vertex26, vertex27	},
			{	vertex26, vertex34, vertex30	},

			{	vertex0, vertex15, vertex25	},
			{	vertex16, vertex35, vertex15	},
			{	vertex27, vertex25, vertex35	},		
			{	vertex15, vertex35, vertex25	},
			{	vertex18, vertex36, vertex20	},
			{	vertex37, vertex38, vertex36	},
			{	vertex16, vertex20, vertex38	},
			{	vertex36, vertex38, vertex20	},

			{	vertex31, vertex32, vertex39	},
			{	vertex27, vertex40, vertex32	},
			{	vertex37, vertex39, vertex40	},		
			{	vertex32, vertex40, vertex39	},
			{	vertex16, vertex38, vertex35	},
			{	vertex37, vertex40, vertex38	},
			{	vertex27, vertex35, vertex40	},
			{	vertex38, vertex40, vertex35	},

			{	vertex43, vertex42, vertex41	},
			{	vertex42, vertex45, vertex44	},
			{	vertex45, vertex43, vertex46	},		
			{	vertex43, vertex45, vertex42	},
			{	vertex47, vertex7, vertex6	},
			{	vertex7, vertex48, vertex9	},
			{	vertex48, vertex47, vertex44	},
			{	vertex47, vertex48, vertex7	},

			{	vertex13, vertex49, vertex11	},
			{	vertex49, vertex50, vertex46	},
			{	vertex50, vertex13, vertex9	},		
			{	vertex13, vertex50, vertex49	},
			{	vertex45, vertex48, vertex44	},
			{	vertex48, vertex50, vertex9	},
			{	vertex50, vertex45, vertex46	},
			{	vertex45, vertex50, vertex48	},

			{	vertex41, vertex51, vertex43	},
			{	vertex52, vertex53, vertex51	},
			{	vertex46, vertex43, vertex53	},		
			{	vertex51, vertex53, vertex43	},
			{	vertex18, vertex19, vertex54	},
			{	vertex21, vertex55, vertex19	},
			{	vertex52, vertex54, vertex55	},
			{	vertex19, vertex55, vertex54	},

			{	vertex11, vertex49, vertex23	},
			{	vertex46, vertex56, vertex49	},
			{	vertex21, vertex23, vertex56	},		
			{	vertex49, vertex56, vertex23	},
			{	vertex52, vertex55, vertex53	},
			{	vertex21, vertex56, vertex55	},
			{	vertex46, vertex53, vertex56	},
			{	vertex55, vertex56, vertex53	},

			{	vertex41, vertex42, vertex57	},
			{	vertex44, vertex58, vertex42	},
			{	vertex59, vertex57, vertex58	},		
			{	vertex42, vertex58, vertex57	},
			{	vertex6, vertex28, vertex47	},
			{	vertex29, vertex60, vertex28	},
			{	vertex44, vertex47, vertex60	},
			{	vertex28, vertex60, vertex47	},
		
			{	vertex31, vertex61, vertex33	},
			{	vertex59, vertex62, vertex61	},
			{	vertex29, vertex33, vertex62	},		
			{	vertex61, vertex62, vertex33	},
			{	vertex44, vertex60, vertex58	},
			{	vertex29, vertex62, vertex60	},
			{	vertex59, vertex58, vertex62	},
			{	vertex60, vertex62, vertex58	},

			{	vertex57, vertex51, vertex41	},
			{	vertex51, vertex63, vertex52	},
			{	vertex63, vertex57, vertex59	},		
			{	vertex57, vertex63, vertex51	},
			{	vertex54, vertex36, vertex18	},
			{	vertex36, vertex64, vertex37	},
			{	vertex64, vertex54, vertex52	},
			{	vertex54, vertex64, vertex36	},
			{	vertex39, vertex61, vertex31	},
			{	vertex61, vertex65, vertex59	},
			{	vertex65, vertex39, vertex37	},		
			{	vertex39, vertex65, vertex61	},
			{	vertex63, vertex64, vertex52	},
			{	vertex64, vertex65, vertex37	},
			{	vertex65, vertex63, vertex59	},
			{	vertex63, vertex65, vertex64	},
		};
		// The outer array is new on each call, but its rows point at the shared static Pt3
		// objects, so changing a point through any returned row, e.g. with Pt3.set, changes the
		// sphere for all later draws.
		return polygon;
	}
}
