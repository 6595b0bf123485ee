/*
 * Captures what a Runnable prints by pointing System.out or System.err at an in-memory PrintStream
 * while it runs. The old stream is put back in a finally block, so code that throws still leaves
 * the console as it was.
 */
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
        return capture(false, code);
    }

    public static String err(Runnable code)
    {
        return capture(true, code);
    }

    private static String capture(boolean err, Runnable code)
    {
        PrintStream was = err ? System.err : System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        set(err, new PrintStream(bytes, true));
        try
        {
            code.run();
        }
        finally
        {
            set(err, was);
        }
        // toString decodes the captured bytes with the platform's default charset.
        return bytes.toString();
    }

    private static void set(boolean err, PrintStream stream)
    {
        if (err)
        {
            System.setErr(stream);
        }
        else
        {
            System.setOut(stream);
        }
    }
}
