package com.ralreza.ghia.util;

import java.io.File;
import java.nio.file.Files;
import java.util.Stack;
import java.util.Vector;

/**
 * <code>Find</code> is entry for the program you can use from the command-line
 * to get a list of files that match some input criteria.  It works basically
 * by pushing all the directories it finds into a <code>Stack</code>.<br/>
 * We designed a <code>FileFilter</code> interface so that people
 * may easily add all kinds of different filters to utilize with
 * this class.  As long as the name of the filter is a part of
 * the flag you pass on the command line after the '-' character,
 * we will be able to add the filter to the list.  However, if the
 * <code>Class</code> does not conform to a signature we can
 * recognize, this generic runner is of no use.  As long as the
 * filter class must be named (for example) "FlarbleFileFilter",
 * it is important that the filter key on the CLI for this type
 * of filter be "-flarble".
 *
 * @see java.util.Stack
 * @see com.ralreza.ghia.util.FileFilter
 */
public class Find
{
    
    public static void usage()
    {
        System.err.println("boohoo");
    }
    
    public static final void main(String[] argv)
    {
        // First thing I'll do is loop through the args and see what's there
        Vector directories = new Vector();
        Vector filters = new Vector();
        
        // Any argument that is not a flag or a flag's value is taken as a directory
        boolean dirs = true;
        for (int i = 0; i < argv.length; ++i)
        {
            String arg = argv[i];
            // dirs is never cleared, so any argument not starting with '-' is a directory anywhere
            // on the line; an empty argument is taken as a flag, which no filter supports.
            if (dirs && !arg.isEmpty() && '-' != arg.charAt(0))
            {
                directories.addElement(arg);
            }
            else
            {
                // A flag needs a value after it, so a trailing flag prints usage and stops.
                if (i == argv.length - 1)
                {
                    usage();
                    return;
                }
                
                // Get the filter argument
                String val = argv[++i];
                
                // Create the filter and initialize it
                FileFilter filter = getFilterByName(arg);
                if (null == filter)
                {
                    // Blow up
                    System.err.println(arg + " not supported");
                    System.exit(1);
                }
                else
                {
                    // Add the filter to the list
                    filter.init(val);
                    filters.addElement(filter);
                }
            }
        }
        // OK, now that we've got all the input worked out...
        find(directories, filters);
    }  // main
    
    public static final Class forName(String name)
    {
        Class lass = null;
        try
        {
            lass = Class.forName(name);
        }
        catch (Exception e)
        {
        }
        return lass;
    }
    
    public static final FileFilter getFilterByName(String name)
    {
        FileFilter filter = null;
        String interfaceName = "FileFilter";
        String packageName = "com.ralreza.ghia.util.";
        String fullName = packageName + interfaceName;
        if (name.length() < 2)
        {
            // A lone dash, or nothing, names no filter
            return filter;
        }
        // "-name" becomes "NameFileFilter": the second character is upper-cased, the '-' is
        // dropped and the interface name appended.
        name = name.toUpperCase().charAt(1) + name.substring(2) + interfaceName;
        Class candidate = forName(name);
        if (null == candidate)
        {
            // Could not find the class, try again within this package
            name = packageName + name;
            candidate = forName(name);
        }
        if (null != candidate)
        {
            // Ok, so we found a class with this name.  Now let's
            // see if it implements our interface.  This is a bit
            // problematic, since we make the assumption that if
            // the right interfaces are there, the right methods
            // are also there.
            Class[] interfaces = candidate.getInterfaces();
            for (int i = 0; i < interfaces.length; ++i)
            {
                // Only interfaces declared directly by the candidate are checked, so a class that
                // implements FileFilter only through a superclass is not found.
                if (fullName.equals(interfaces[i].getName()))
                {
                    try
                    {
                        filter = (FileFilter) candidate.newInstance();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // A failed instantiation leaves filter null, which main reports as not
                    // supported.
                    break;
                }
            }
        }
        return filter;
    }
    
    public static final boolean passesFilters(File f, Vector filters)
    {
        return invokeFilters(f, filters, true);
    }
    
    public static final boolean invokeFilters(File f, Vector filters)
    {
        return invokeFilters(f, filters, false);
    }
    
    /**
     * Every filter runs unless bailOnFirst is set, so filters with side effects such as printing
     * still run after an earlier one rejects the file.
     */
    public static final boolean invokeFilters(File file, Vector filters, boolean bailOnFirst)
    {
        int fcount = filters.size();
        boolean rvalue = true;
        for (int i = 0; i < fcount; ++i)
        {
            FileFilter filter = (FileFilter) filters.elementAt(i);
            if (!filter.accept(file))
            {
                rvalue = false;
                if (bailOnFirst)
                {
                    break;
                }
            }
        }
        return rvalue;
    }
    
    public static final void find(Vector dirnames)
    {
        // By default, any callbacks should be called on all files which are visited
        Vector filters = new Vector();
        filters.addElement(
                new FileFilter()
               {
                   public void init(String val)
                   {
                   }
                   
                   public boolean accept(File f)
                   {
                       return true;
                   }
                   
                   public String getName()
                   {
                       return "YesFileFilter";
                   }
                } );
        find(dirnames, filters);
    }
    
    public static final void find(Vector dirnames, Vector filters)
    {
        // By default, any files found should be printed
        Vector callbacks = new Vector();
        callbacks.addElement(
                new FileFilter()
               {
                   public void init(String val)
                   {
                   }
                   
                   public boolean accept(File f)
                   {
                       System.out.println(f);
                       return true;
                   }
                   
                   public String getName()
                   {
                       return "StdOutFilter";
                   }
               } );
        find(dirnames, filters, callbacks);
    }
    
    public static final void find(Vector dirnames, Vector filters, Vector callbacks)
    {
        // By default, start looking in current directory
        if (dirnames.size() == 0)
        {
            // This adds to the caller's Vector.
            dirnames.addElement(".");
        }
        // Put all the starting points into a Stack, so that for any given File
        // in the Stack we can iterate on all of the Files in one directory at a time.
        Stack dirs = new Stack();
        for (int i = 0; i < dirnames.size(); ++i)
        {
            // Create files with those names
            dirs.push(new File((String) dirnames.elementAt(i)));
        }
        find(dirs, callbacks, filters);
    }
    
    /**
     * This is really the find method.  The others are just for
     * ease of use.
     */
    public static final void find(Stack dirs, Vector callbacks, Vector filters)
    {
        while (!dirs.empty())
        {
            File file = (File) dirs.pop();
            // Every directory, starting point or pushed, is tested once, when popped; other
            // entries are tested when their directory is listed.
            if (passesFilters(file, filters))
            {
                invokeFilters(file, callbacks);
            }
            if (!file.isDirectory())
            {
                continue;
            }
            File[] files = file.listFiles();
            if (null == files)
            {
                // The directory could not be listed
                continue;
            }
            for (int i=0; i<files.length; ++i)
            {
                file = files[i];
                // Directories get pushed so they and their children are visited later; a link to
                // one is tested as an entry and not followed, so a link back to an ancestor does
                // not list the tree again
                if (file.isDirectory() && !Files.isSymbolicLink(file.toPath()))
                {
                    dirs.push(file);
                }
                else if (passesFilters(file, filters))
                {
                    invokeFilters(file, callbacks);
                }
            }
        }
    }
}  // com.ralreza.ghia.util.Find
