/*
 * Prints a Javadoc skeleton for each public method that a named class declares itself. main passes
 * each argument to reflectOn, which loads the class or reports it on stderr. publicMethods then
 * sends each method declared by that class to publicMethod. That method writes the comment frame
 * and calls parameters and returns. Those two shorten type names with removeFrom, using java.lang.
 * and the class's own package as prefixes.
 */
package com.ralreza.ghia.util;

import java.lang.reflect.Method;

/**
 * Produces the doc for all the public methods in the classes of the
 * passed names.
 */
public class DocReflect
{
    
    public static final void main(String[] argv)
    {
        for (int i=0; i<argv.length; i++)
        {
            reflectOn(argv[i]);
        }
    }
    
    public static final void reflectOn(String className)
    {
        // Null here means the class could not be loaded; forName hides the cause.
        Class theClass = forName(className);
        if (null != theClass)
        {
            publicMethods(theClass);
        }
        else
        {
            System.err.println("No class for " + className);
        }
    }
    
    public static final Class forName(String className)
    {
        Class lass = null;
        try
        {
           lass = Class.forName(className);
        }
        catch (Exception e)
        {
        }
        return lass;
    }
    
    public static final void publicMethods(Class theClass)
    {
        Method[] methods = theClass.getMethods();
        if (null != methods)
        {
            String currentPackage = theClass.getName();
            // Keeps the trailing dot: for example, com.ralreza.ghia.util.Find gives
            // com.ralreza.ghia.util. and a class in no package gives "". With that empty prefix,
            // removeFrom returns each name unchanged.
            currentPackage = currentPackage.substring(0, currentPackage.lastIndexOf('.')+1);
            
            for (int i=0; i<methods.length; i++)
            {
                // getMethods also returns inherited public methods, such as those of Object, so
                // only the class's own methods are kept.
                if (theClass == methods[i].getDeclaringClass())
                {
                    publicMethod(currentPackage, methods[i]);
                }
            }
        }
    }
    
    public static final void publicMethod(String currentPackage, Method method)
    {
        System.out.println("\t/**");
        System.out.println("\t * ");
        if (null != method)
        {
            System.out.println("\t * The " + method.getName() + " method rox!");
            parameters(currentPackage, method.getParameterTypes());
            returnType(currentPackage, method.getReturnType());
        }
        System.out.println("\t * ");
        System.out.println("\t */");
        System.out.println();
    }
    
    private static final String commentPrefix = "\t * ";
    
    public static final void parameters(String currentPackage, Class[] params)
    {
        if (null != params && 0 != params.length)
        {
            // Leave a blank space between the method description and the parameters
            System.out.println(commentPrefix);
            for (int i=0; i<params.length; i++)
            {
                String type = params[i].getName();
                String array = "";
                if (0 == type.indexOf("[L"))
                {
                    // Only one-dimensional object arrays are unwrapped: "[Ljava.lang.String;"
                    // loses "[L" and ";" to become java.lang.String. Primitive and
                    // multi-dimensional arrays such as "[I" keep their raw name.
                    type = type.substring(2, type.length()-1);
                    array = "array of ";
                }
                type = removeFrom("java.lang.", type);
                type = removeFrom(currentPackage, type);
                // The parameter name is "the" plus the last segment, so java.util.List gives
                // theList; two parameters of the same type get the same name.
                String name = "the" + type.substring(type.lastIndexOf('.')+1);
                System.out.println(commentPrefix + "@param " + name + " the " + array + type);
            }
        }
    }
    
    public static final void returnType(String currentPackage, Class rtype)
    {
        // A void method reports the name "void", so it gets no @return line.
        String type = rtype.getName();
        if (!type.equals("void"))
        {
            // Leave a blank space between the parameters and the return
            System.out.println(commentPrefix);
            String array = "the ";
            if (0 == type.indexOf("[L"))
            {
                type = type.substring(2, type.length()-1);
                array = "array of ";
            }
            type = removeFrom("java.lang.", type);
            type = removeFrom(currentPackage, type);
            System.out.println(commentPrefix + "@return " + array + type);
        }
    }
    
    /**
     * Strips base only when what is left has no further dot. For example, ("java.lang.",
     * "java.lang.String") gives String, but "java.lang.reflect.Method" comes back whole.
     */
    public static final String removeFrom(String base, String str)
    {
        String s = str;
        if (0 == str.indexOf(base))
        {
            s = str.substring(base.length());
            // If the base is contained, but it's not a subpackage
            // you get the original passed line back
            if (-1 != s.indexOf('.'))
            {
                s = str;
            }
        }
        return s;
    }
    
}  // com.ralreza.ghia.util.DocReflect
