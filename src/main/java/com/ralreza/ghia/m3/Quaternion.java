package com.ralreza.ghia.m3;

import com.ralreza.ghia.libograf.State;

/**
 * A State backed by one Quat. The three work quaternions are reused on every call, so one instance
 * must not be used from several threads at once.
 */
public class Quaternion implements State
{
    public State identity()
    {
        quat.identity();
        return this;
    }

    public State rotate(Pt3 rotation)
    {
        quat.rotate(rotation, ws1, ws2, ws3);
        return this;
    }

    public State translate(Pt3 displacement)
    {
        quat.translate(displacement);
        return this;
    }

    public State scale(Pt3 ratio)
    {
        quat.scale(ratio);
        return this;
    }

    public State multiply(State state)
    {
        // Copying both operands into ws1 and ws2 first keeps Quat.multiply from reading values it
        // has already overwritten, also when state is this. state must be a Quaternion or the cast
        // throws.
        quat.multiply(ws1.set(quat), ws2.set(((Quaternion)state).quat));
        // Renormalizing keeps repeated products at unit length.
        quat.normalize();
        return this;
    }

    public State set(State state)
    {
        quat.set(((Quaternion)state).quat);
        return this;
    }

    public Pt3 multiply(Pt3 src, Pt3 dst)
    {
        return quat.multiply(src, dst, ws1, ws2, ws3);
    }

    private Quat quat;

    private Quat ws1;
    private Quat ws2;
    private Quat ws3;

    {
        quat=new Quat();
        ws1 = new Quat();
        ws2 = new Quat();
        ws3 = new Quat();
    }
}
