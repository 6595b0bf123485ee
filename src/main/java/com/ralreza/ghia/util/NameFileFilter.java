package com.ralreza.ghia.util;

import java.io.File;
import java.util.regex.Pattern;

/**
 * The <code>NameFileFilter</code> is a simple class which implements
 * the <code>com.ralreza.ghia.util.FileFilter</code> interface.
 * It will filter incoming files by matching the last element of their
 * path against a glob pattern, where '*' matches anything and every
 * other character is taken literally.  In other words, given the file "abc.xyz"
 * and the name filter "*.xyz", the file fits the filter.  On a similar
 * vein, "src/foo/foo.java" (for example) fits the filter "*.java".<br/>
 */
public class NameFileFilter
        implements FileFilter
{

    private Pattern p = null;
    
    public void init(String val)
    {
        int curr = 0;
        int next;
        String pal = "";
        // First, we need to escape any dots in the input, and quote the rest
        for (curr=0; -1 != (next = val.indexOf(".", curr)); curr=next+1)
        {
            pal += Pattern.quote(val.substring(curr, next)) + "\\.";
        }
        // Keep whatever follows the last dot
        if (curr < val.length())
        {
            pal += Pattern.quote(val.substring(curr));
        }
        
        // Now, we escaped everything, so turn the glob stars into wildcards outside the quotes
        val = pal;
        pal = "";
        for (curr=0; -1 != (next = val.indexOf("*", curr)); curr=next+1)
        {
            pal += val.substring(curr, next) + "\\E.*\\Q";
        }
        // And again, if there was anything left over, it's part of the name
        if (curr < val.length())
        {
            pal += val.substring(curr);
        }
        
        // OK, now the global pattern matching string contains all dots as
        // escape sequences, other characters quoted and wildcards as whatever.
        p = Pattern.compile(pal);
    }
    
    /**
     * init must run first, because p is null until it does.
     */
    public boolean accept(File f)
    {
        // matches() requires the whole last path element to match, so "*.java" rejects "a.javax".
        return p.matcher(f.toString().substring(f.toString().lastIndexOf(File.separator)+1)).matches();
    }
    
    public String getName()
    {
        return "NameFileFilter";
    }
}  // com.ralreza.ghia.util.NameFileFilter
