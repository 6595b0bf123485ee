package com.ralreza.ghia.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A <code>FileTree</code> represents a version of the file
 * hierarchy.  It is important to note that
 * a FileTree is only as accurate as an instant in time, since
 * there is no way to know if the state of the file system has
 * changed.
 */
public class FileTree
{
   
    /**
     * Basic constructor.
     */
    public FileTree()
    {
        // reset runs the field defaults again, since reset is also what init uses to clear state.
        reset();
    }
    
    /**
     * Convenience constructor that does the initialization.
     */
    public FileTree(String start)
        throws IOException
    {
        init(start);
    }
    
    /**
     * Convenience constructor that does the initialization.
     */
    public FileTree(File f)
        throws IOException
    {
        init(f);
    }
    
    /**
     * Convenience constructor that does the initialization.
     */
    public FileTree(String start, FileTree parent)
        throws IOException
    {
        init(start, parent);
    }
    
    /**
     * Convenience constructor that does the initialization.
     */
    public FileTree(File f, FileTree parent)
        throws IOException
    {
        init(f, parent);
    }
    
    /**
     * Reset all fields to be virginal.
     */
    public void reset()
    {
        file = null;
        parent = null;
        kidz = null;
        isDir = false;
        desc_count = 0;
        kid_count = 0;
        desc_len = 0;
        kid_len = 0;
        length = 0;
    }
    
    /**
     * Initialize the file tree.
     */
    public void init(String start)
        throws IOException
    {
        init(new File(start), null);
    }
    
    /**
     * Initialize the file tree.
     */
    public void init(String start, FileTree p)
        throws IOException
    {
        init(new File(start), p);
    }
    
    /**
     * Initialize the file tree.
     */
    public void init(File f)
        throws IOException
    {
        init(f, null);
    }
    
    /**
     * Initialize the file tree.
     */
    public void init(File f, FileTree p)
        throws IOException
    {
        // First, kill any previous settings or references
        reset();
        file = f;
        parent = p;
        // File.length returns 0 for a missing file, so a path that does not exist gives an empty,
        // non-directory tree without an exception.
        length = file.length();
        
        if (!file.isDirectory())
        {
            return;
        }
        isDir = true;
        // Recursion follows every listed entry but links, so a symbolic link that loops back to an
        // ancestor is a leaf.
        if (null != p && Files.isSymbolicLink(file.toPath()))
        {
            return;
        }
        File[] files = file.listFiles();
        if (null == files)
        {
            // The directory could not be listed
            return;
        }
        kid_count = files.length;
        // kid_count is a long but array sizes are ints, hence the cast.
        kidz = new FileTree[(int) kid_count];
        for (int i=0; i<kid_count; i++)
        {
            FileTree kid = kidz[i] = new FileTree(files[i], this);
            // Each child counts itself plus all of its own descendants.
            desc_count += 1 + kid.desc_count;
            // desc_len gets each child's length plus everything below it.
            desc_len += kid.desc_len + kid.length;
            // kid_len adds the children's own kid_len values too, so it also ends up summing whole
            // subtrees rather than direct children only.
            kid_len += kid.kid_len + kid.length;
        }
    }
    
    /**
     * Returns the total number of descendents, which is all
     * children and the children of children, etc.
     */
    public long getDescendantCount()
    {
        return desc_count;
    }
    
    // The file the representative of which this instance is
    private File file = null;
    
    // The parent of this file tree
    private FileTree parent = null;
    
    // The children of the represented file
    private FileTree[] kidz = null;
    
    // A handy little flag to say whether the represented file is a directory
    private boolean isDir = false;
    
    // The length in bytes of the represented file
    private long length;
    
    // The total number of bytes in the kidz of the represented file
    private long kid_len;
    
    // The total number of bytes in the descendents of the represented file
    private long desc_len;
    
    // The number of children of the represented file
    private long kid_count;
    
    // The total number of descendents of the represented file
    private long desc_count;
    
}  // com.ralreza.ghia.util.FileTree
