package com.ralreza.ghia.util;

import java.io.File;

/**
 * The <code>FileFilters</code> are used in generating lists of files based
 * on certain criteria.  This way, you can specify all kinds of filters
 * for what to include and what to avoid in your file list.<br/>
 */
public interface FileFilter
{
    /**
     * Receives the value that follows the filter's flag on the command line.
     */
    public void init(String filterString);
    
    public boolean accept(File file);
    
    /**
     * Returns a label for the filter.
     */
    public String getName();
}  // com.ralreza.ghia.util.FileFilter
