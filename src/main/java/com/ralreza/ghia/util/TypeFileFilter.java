package com.ralreza.ghia.util;

import java.io.File;

/**
 * Filters files by whether they are directories; the value "d"
 * selects directories.
 */
public class TypeFileFilter
        implements FileFilter
{
    
    public void init(String val)
    {
        // Only "d" selects directories; every other value, "D" included, selects non-directories.
        dir = val.equals("d");
    }
    
    public boolean accept(File f)
    {
        if (dir)
        {
            return f.isDirectory();
        }
        return !f.isDirectory();
    }
    
    public String getName()
    {
        return "TypeFileFilter";
    }
    
    private boolean dir = false;
    
}  // com.ralreza.ghia.util.TypeFileFilter
