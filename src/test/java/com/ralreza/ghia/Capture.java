package com.ralreza.ghia;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * What a piece of code prints to System.out or System.err.
 */
public final class Capture
{
    public static String out(Runnable code)
    {
        PrintStream was = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try
        {
            code.run();
        }
        finally
        {
            System.setOut(was);
        }
        return bytes.toString();
    }

    public static String err(Runnable code)
    {
        PrintStream was = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setErr(new PrintStream(bytes, true));
        try
        {
            code.run();
        }
        finally
        {
            System.setErr(was);
        }
        return bytes.toString();
    }
}
