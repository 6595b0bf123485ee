/*
 * Mutable 3D point and vector of floats that also carries two extra values, s and t. Almost every
 * method writes into this and returns this, so calls can be chained without allocating.
 * One-operand forms (add, subtract, multiply, divide, normalize) update this in place. Forms
 * taking two or three points (minus, plus, cross, normal, and multiply with a Mat4) overwrite this
 * with a result computed from those points. Only set(Pt3), swap and the s/t setters change s and
 * t.
 */
package com.ralreza.ghia.m3;

public class Pt3
{

    public Pt3()
    {
    }

    public Pt3(float v)
    {
        set(v);
    }

    public Pt3(Pt3 that)
    {
        set(that);
    }

    public Pt3(float pX, float pY, float pZ)
    {
        set(pX, pY, pZ);
    }

    public final Pt3 set(float v)
    {
        // Fills x, y and z with the same value and leaves s and t as they were.
        return set(v, v, v);
    }

    public final Pt3 set(float pX, float pY, float pZ)
    {
        x = pX;
        y = pY;
        z = pZ;
        return this;
    }

    public final Pt3 set(Pt3 that)
    {
        set(that.x, that.y, that.z);
        // Unlike the float overloads, copying from another point also takes its s and t.
        s = that.s;
        t = that.t;
        return this;
    }

    public final Pt3 swap(Pt3 that)
    {
        float oldX = x;
        float oldY = y;
        float oldZ = z;
        x = that.x;
        y = that.y;
        z = that.z;
        that.x = oldX;
        that.y = oldY;
        that.z = oldZ;
        // s and t are exchanged too, so both points keep their full state.
        float oldS = s;
        float oldT = t;
        s = that.s;
        t = that.t;
        that.s = oldS;
        that.t = oldT;
        return this;
    }

    public final float dot(Pt3 that)
    {
        return x * that.x + y * that.y + z * that.z;
    }

    public final float distance2(Pt3 that)
    {
        // Gives the squared distance and skips the square root; for example, (0,0,0) to (1,2,2)
        // gives 9.
        return (that.x - x) * (that.x - x) + (that.y - y) * (that.y - y) + (that.z - z) * (that.z - z);
    }

    public final Pt3 add(float v)
    {
        return add(v, v, v);
    }

    public final Pt3 add(float pX, float pY, float pZ)
    {
        x += pX;
        y += pY;
        z += pZ;
        return this;
    }

    public final Pt3 add(Pt3 that)
    {
        return add(that.x, that.y, that.z);
    }

    public final Pt3 subtract(Pt3 that)
    {
        x -= that.x;
        y -= that.y;
        z -= that.z;
        return this;
    }

    public final Pt3 multiply(float v)
    {
        x *= v;
        y *= v;
        z *= v;
        return this;
    }

    public final Pt3 divide(float v)
    {
        // A zero divisor is ignored and the point stays unchanged, so no infinities or NaN are
        // produced.
        if(0.0F != v)
        {
            x /= v;
            y /= v;
            z /= v;
        }
        return this;
    }

    public final Pt3 normalize()
    {
        float length = (float)Math.sqrt(x * x + y * y + z * z);
        // A zero-length vector is left as it is rather than divided by zero.
        if(0.0F != length)
        {
            x /= length;
            y /= length;
            z /= length;
        }
        return this;
    }

    public final Pt3 normal(Pt3 this1, Pt3 this2, Pt3 this3)
    {
        // Builds the edges a = this1 − this2 and b = this3 − this2, and stores their cross
        // product. Swapping this1 and this3 flips the normal. For example, this1=(1,0,0),
        // this2=(0,0,0) and this3=(0,1,0) give (0,0,1).
        float ax = this1.x - this2.x;
        float ay = this1.y - this2.y;
        float az = this1.z - this2.z;
        float bx = this3.x - this2.x;
        float by = this3.y - this2.y;
        float bz = this3.z - this2.z;

        x = ay * bz - az * by;
        y = az * bx - ax * bz;
        z = ax * by - ay * bx;

        // ax is reused to hold the length of the cross product. Collinear input points give length
        // 0, and the zero vector is kept.
        ax = (float)Math.sqrt(x * x + y * y + z * z);
        if(0.0F != ax)
        {
            x /= ax;
            y /= ax;
            z /= ax;
        }
        return this;
    }

    public final Pt3 minus(Pt3 this1, Pt3 that)
    {
        x = this1.x - that.x;
        y = this1.y - that.y;
        z = this1.z - that.z;
        return this;
    }

    public final Pt3 plus(Pt3 this1, Pt3 that)
    {
        x = this1.x + that.x;
        y = this1.y + that.y;
        z = this1.z + that.z;
        return this;
    }

    public final Pt3 cross(Pt3 this1, Pt3 that)
    {
        // Standard right-handed cross product of this1 and that.
        x = this1.y * that.z - this1.z * that.y;
        y = this1.z * that.x - this1.x * that.z;
        z = this1.x * that.y - this1.y * that.x;
        return this;
    }

    public final Pt3 multiply(Mat4 m, Pt3 in)
    {
        // Reads in as a homogeneous point with w = 1, so column 3 of m adds translation. Row 3 of
        // m is not read and there is no perspective divide.
        x = in.x * m.mat[0][0] + in.y * m.mat[0][1] + in.z * m.mat[0][2] + 1f * m.mat[0][3];
        y = in.x * m.mat[1][0] + in.y * m.mat[1][1] + in.z * m.mat[1][2] + 1f * m.mat[1][3];
        z = in.x * m.mat[2][0] + in.y * m.mat[2][1] + in.z * m.mat[2][2] + 1f * m.mat[2][3];
        return this;
    }

    public String toString()
    {
        return "pt3(" + x + " , " + y + " , " + z + " )";
    }

    public final float getX()
    {
        return x;
    }

    public final void setX(float value)
    {
        x = value;
    }

    public final float getY()
    {
        return y;
    }

    public final void setY(float value)
    {
        y = value;
    }

    public final float getZ()
    {
        return z;
    }

    public final void setZ(float value)
    {
        z = value;
    }

    public final float getS()
    {
        return s;
    }

    public final void setS(float value)
    {
        s = value;
    }

    public final float getT()
    {
        return t;
    }

    public final void setT(float value)
    {
        t = value;
    }

    /**
     * The fields are public, so other code can change them directly without the setters.
     */
    public float x;
    public float y;
    public float z;
    /**
     * The arithmetic methods never touch s or t.
     */
    public float s;
    public float t;
}
