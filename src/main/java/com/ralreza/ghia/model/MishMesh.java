/*
 * Holds a mesh as vertex points with s/t values, a preallocated parallel array of points, flat
 * triangle index triples and one preallocated point per triangle. vStart must run before setV, and
 * setV before setM. tStart must run before setT.
 */
package com.ralreza.ghia.model;

import com.ralreza.ghia.m3.Mat4;
import com.ralreza.ghia.m3.Pt3;

public class MishMesh
{
    Pt3[] ptz;
    Pt3[] trz;
    int[] tri;
    Pt3[] normalz;
    Mat4 localMat = new Mat4();

    MishMesh()
    {   ptz=null; trz=null;
    }

    //--- vertices start ----------------------------------------
    void vStart(int nr_v)           {   ptz=new Pt3[nr_v]; trz=new Pt3[nr_v];for (int i=0;i<nr_v;i++) trz[i]=new Pt3();
    }
    //--- vertices ----------------------------------------------
    void setV(int i, float x, float y, float z) {   ptz[i]=new Pt3(x,y,z);
    }
    //--- vertices map ------------------------------------------
    void setM(int i, float s, float t)      {   ptz[i].s=s; ptz[i].t=t;
    }
    /**
     * tri stores three vertex indices per triangle, so triangle i occupies slots 3i to 3i+2.
     */
    void tStart(int nr_t)           {   tri=new int[nr_t*3]; normalz = new Pt3[nr_t];for (int i=0;i<nr_t;i++) normalz[i]=new Pt3();
    }
    void setT(int i, int p0, int p1, int p2){  tri[i*3]=p0; tri[i*3+1]=p1; tri[i*3+2]=p2;
    }
}
