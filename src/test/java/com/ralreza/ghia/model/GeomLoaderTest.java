/*
 * Checks that GeomLoader reads the ASCII mesh format from a plain path or from a file URL. It
 * totals meshes, vertices and surfaces over every mesh object in a file, while lines such as
 * lights and materials are passed over. On a missing file it writes the error to standard error
 * and leaves an empty model that can still be centred and drawn. The only state the tests share is
 * the TemporaryFolder rule, which holds the written input.
 */
package com.ralreza.ghia.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralreza.ghia.Capture;
import com.ralreza.ghia.libograf.LiboGraf;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GeomLoaderTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loadsTheSampleBoxByPathOrByUrl()
    {
        GeomLoader byPath = new GeomLoader("models/box.asc");
        assertEquals(12, byPath.getSurfaceCount());
        // toString ends with the three totals, so this single check covers the mesh and vertex
        // counts that getSurfaceCount alone does not expose.
        assertTrue(byPath.toString().endsWith("[meshes=1,vertices=24,surfaces=12]"));
        GeomLoader byUrl = new GeomLoader(new File("models/box.asc").toURI().toString());
        assertEquals(12, byUrl.getSurfaceCount());
    }

    @Test
    public void readsEveryMeshOfAFileAndPassesOverOtherLines() throws Exception
    {
        File file = folder.newFile("two.asc");
        // A light object with no mesh comes first, then a triangle of 3 vertices and 1 face, then
        // a mapped quad of 4 vertices and 2 faces with a Material line between its faces. That
        // gives 2 meshes, 3+4=7 vertices and 1+2=3 surfaces. The quad has no list headers, and one
        // coordinate is written "X: 1.0" with a space after the colon.
        Files.write(file.toPath(), String.join("\n",
            "Ambient light color: Red=0.3 Green=0.3 Blue=0.3",
            "Named object: \"Light01\"",
            "Direct light",
            "Named object: \"Tri\"",
            "Tri-mesh, Vertices: 3     Faces: 1",
            "Vertex list:",
            "Vertex 0:  X:0.0     Y:0.0     Z:0.0",
            "Vertex 1:  X: 1.0    Y:0.0     Z:0.0",
            "Vertex 2:  X:0.0     Y:1.0     Z:0.0",
            "Face list:",
            "Face 0:    A:0 B:1 C:2 AB:1 BC:1 CA:1",
            "Smoothing:  1",
            "Named object: \"Quad\"",
            "Tri-mesh, Vertices: 4     Faces: 2",
            "Mapped",
            "Vertex 0:  X:0.0     Y:0.0     Z:1.0     U:0.0     V:0.0",
            "Vertex 1:  X:1.0     Y:0.0     Z:1.0     U:1.0     V:0.0",
            "Vertex 2:  X:1.0     Y:1.0     Z:1.0     U:1.0     V:1.0",
            "Vertex 3:  X:0.0     Y:1.0     Z:1.0     U:0.0     V:1.0",
            "Face 0:    A:0 B:1 C:2 AB:1 BC:1 CA:0",
            "Material:\"r255g255b255a0\"",
            "Face 1:    A:0 B:2 C:3 AB:0 BC:1 CA:1").getBytes());
        GeomLoader loader = new GeomLoader(file.getPath());
        assertEquals(3, loader.getSurfaceCount());
        assertTrue(loader.toString().endsWith("[meshes=2,vertices=7,surfaces=3]"));
    }

    /**
     * The error is printed and the model stays empty, so a viewer can go on drawing it.
     */
    @Test
    public void aMissingFilePrintsItsErrorAndLeavesAnEmptyModel()
    {
        // The loader is held in a one-element array because the lambda may only capture
        // effectively final locals.
        GeomLoader[] loader = new GeomLoader[1];
        String err = Capture.err(() -> loader[0] = new GeomLoader("no/such/file.asc"));
        // Passing err as the message shows the captured output if the path is not in it.
        assertTrue(err, err.contains("no/such/file.asc"));
        assertEquals(0, loader[0].getSurfaceCount());
        // No result is checked here: the test passes only if centring and drawing the empty model
        // return without throwing.
        loader[0].center();
        loader[0].draw(new LiboGraf());
    }
}
