package com.ralreza.ghia.model;

import com.ralreza.ghia.libograf.DrawingInterface;
import com.ralreza.ghia.libograf.LiboGrafInterface;
import com.ralreza.ghia.m3.Pt3;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads the triangle meshes of a 3D Studio ASCII export (.asc) into MishMesh objects and draws
 * them. Each "Tri-mesh, Vertices: N Faces: M" line starts a mesh, filled by its "Vertex i: X:x Y:y
 * Z:z" lines (with "U:u V:v" when mapped) and its "Face i: A:a B:b C:c" lines; other lines are
 * passed over.
 */
public class GeomLoader implements DrawingInterface
{
    /**
     * href is opened as a URL, or as a file path when it is no URL. A file that cannot be read or
     * parsed prints its error and leaves an empty model.
     */
    public GeomLoader(String href)
    {
        // Any failure lands in the catch below. That covers an unreadable file, a number that does
        // not parse, or a Vertex or Face line ahead of the first Tri-mesh line.
        try
        {
            BufferedReader in = new BufferedReader(new InputStreamReader(open(href)));
            try
            {
                read(in);
            }
            finally
            {
                // Closed in finally so a parse error still releases the stream.
                in.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Meshes read before the failure are dropped too, so a partly read file draws nothing.
            meshes.removeAllElements();
        }
    }

    /**
     * Moves the model so that the middle of its bounds is at the origin.
     */
    public final void center()
    {
        // min and max start at the far ends so the first point sets both bounds. Example: x from 2
        // to 6 gives a middle of 4, and x then runs from -2 to 2.
        Pt3 min = new Pt3(Float.MAX_VALUE);
        Pt3 max = new Pt3(-Float.MAX_VALUE);
        for (MishMesh mesh : meshes)
        {
            for (Pt3 pt : mesh.ptz)
            {
                min.set(Math.min(min.x, pt.x), Math.min(min.y, pt.y), Math.min(min.z, pt.z));
                max.set(Math.max(max.x, pt.x), Math.max(max.y, pt.y), Math.max(max.z, pt.z));
            }
        }
        Pt3 middle = max.add(min).multiply(0.5F);
        for (MishMesh mesh : meshes)
        {
            for (Pt3 pt : mesh.ptz)
            {
                pt.subtract(middle);
            }
        }
    }

    /**
     * Sends every triangle through gl, each point with its mapping s and t.
     */
    public final void draw(LiboGrafInterface gl)
    {
        for (MishMesh mesh : meshes)
        {
            // Every three entries of tri index the corners of one triangle in ptz.
            for (int i = 0; i < mesh.tri.length; i += 3)
            {
                gl.startPolygon();
                for (int j = i; j < i + 3; j++)
                {
                    Pt3 pt = mesh.ptz[mesh.tri[j]];
                    gl.textCoord(pt.s, pt.t);
                    gl.addPoint(pt);
                }
                gl.stopPolygon();
            }
        }
    }

    /**
     * The number of triangles in all meshes.
     */
    public final int getSurfaceCount()
    {
        int count = 0;
        for (MishMesh mesh : meshes)
        {
            count += mesh.tri.length / 3;
        }
        return count;
    }

    public String toString()
    {
        int vertices = 0;
        for (MishMesh mesh : meshes)
        {
            vertices += mesh.ptz.length;
        }
        return super.toString()
        +"["
        +"meshes="+meshes.size()
        +",vertices="+vertices
        +",surfaces="+getSurfaceCount()
        +"]"
        ;
    }

    private static final InputStream open(String href) throws IOException
    {
        try
        {
            // A plain path such as models/box.asc has no scheme and throws MalformedURLException,
            // so it is opened as a file relative to the working directory. file:models/skin.png
            // stays a URL.
            return new URL(href).openStream();
        }
        catch (MalformedURLException e)
        {
            return new FileInputStream(href);
        }
    }

    private final void read(BufferedReader in) throws IOException
    {
        MishMesh mesh = null;
        String line;
        while (null != (line = in.readLine()))
        {
            Matcher m;
            // Each Tri-mesh line starts a new mesh; later Vertex and Face lines go to the latest
            // one.
            if ((m = triMesh.matcher(line)).find())
            {
                mesh = new MishMesh();
                mesh.vStart(Integer.parseInt(m.group(1)));
                mesh.tStart(Integer.parseInt(m.group(2)));
                meshes.addElement(mesh);
            }
            else if ((m = vertex.matcher(line)).find())
            {
                int i = Integer.parseInt(m.group(1));
                mesh.setV(i, Float.parseFloat(m.group(2)), Float.parseFloat(m.group(3)), Float.parseFloat(m.group(4)));
                // Group 5 is null when the line has no U and V, and then setM is not called.
                if (null != m.group(5))
                {
                    mesh.setM(i, Float.parseFloat(m.group(5)), Float.parseFloat(m.group(6)));
                }
            }
            else if ((m = face.matcher(line)).find())
            {
                mesh.setT(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)));
            }
        }
    }

    /**
     * find() with ^ only needs the start of the line to match; trailing text is ignored.
     */
    private static final Pattern triMesh = Pattern.compile("^\\s*Tri-mesh,\\s*Vertices:\\s*(\\d+)\\s+Faces:\\s*(\\d+)");
    private static final Pattern vertex = Pattern.compile("^\\s*Vertex\\s+(\\d+):\\s*X:\\s*(\\S+)\\s+Y:\\s*(\\S+)\\s+Z:\\s*(\\S+)(?:\\s+U:\\s*(\\S+)\\s+V:\\s*(\\S+))?");
    private static final Pattern face = Pattern.compile("^\\s*Face\\s+(\\d+):\\s*A:\\s*(\\d+)\\s+B:\\s*(\\d+)\\s+C:\\s*(\\d+)");
    private final Vector<MishMesh> meshes = new Vector<MishMesh>();
}
