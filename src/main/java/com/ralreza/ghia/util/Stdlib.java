package com.ralreza.ghia.util;

/**
 * The <code>Stdlib</code> class provides a few C-style conveniences such as
 * string to number conversion that returns 0 when the string cannot be
 * parsed, random numbers, and printing stuff to the console (sout).
 */
public class Stdlib
{
    
   public static final Object NULL = null;
    
    /**
     * Math.random is below 1.0, so rand ranges from 0 to RAND_MAX - 1 and always fits an int.
     */
    public static final long RAND_MAX = Integer.MAX_VALUE;  // == 2^31 - 1
    
    public static void sout(Object o)
    {
        System.out.println(o);
    }
    
    /**
     * Returns 0 for null or unparsable input, so a result of 0 cannot tell "0" from failure.
     */
    public static long atol(String s)
    {
        try
        {
            return Long.valueOf(s).longValue();
        }
        catch (Exception e)
        {
        }
        return 0;
    }
    
    public static int atoi(String s)
    {
        try
        {
            return Integer.valueOf(s).intValue();
        }
        catch (Exception e)
        {
        }
        return 0;
    }
    
    public static float atof(String s)
    {
        try
        {
            return Float.valueOf(s).floatValue();
        }
        catch (Exception e)
        {
        }
        return 0;
    }
    
    public static double atod(String s)
    {
        try
        {
            return Double.valueOf(s).doubleValue();
        }
        catch (Exception e)
        {
        }
        return 0;
    }
    
    /**
     * A simple wrapper for Math.random(), scaled to RAND_MAX.
     */
    public static long rand()
    {
        return (long)(Math.random() * RAND_MAX);
    }
    
    public static int irand()
    {
        return (int)rand();
    }
    
    /**
     * Joins quoted elements, so {"a","b"} gives "a", "b"; a null element prints as "null" inside
     * the quotes.
     */
    public static String toString(String[] strz)
    {
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<strz.length; ++i)
        {
            if (0 != i)
            {
                sb.append(", ");
            }
            sb.append("\"").append(strz[i]).append("\"");
        }
        return sb.toString();
    }
    
}  // com.ralreza.ghia.util.Stdlib
