/*
 * Runs Find.main with find-style arguments over trees built in a temporary folder. Its standard
 * output is captured and the lines are sorted, so the order of the walk does not matter. The
 * filter lookup by flag is also checked.
 */
package com.ralreza.ghia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralreza.ghia.Capture;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FindTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String[] find(String... argv)
    {
        String[] lines = Capture.out(() -> Find.main(argv)).split("\n");
        Arrays.sort(lines);
        return lines;
    }

    @Test
    public void listsEveryMatchOnce() throws Exception
    {
        File root = folder.getRoot();
        new File(root, "a/b").mkdirs();
        new File(root, "c").mkdirs();
        new File(root, "a/x.java").createNewFile();
        new File(root, "a/b/y.java").createNewFile();
        new File(root, "c/z.txt").createNewFile();
        String r = root.getPath();
        // The filter may come before the path; only directories are expected, the root included.
        String[] dirs = { r, r + "/a", r + "/a/b", r + "/c" };
        assertEquals(Arrays.asList(dirs), Arrays.asList(find("-type", "d", r)));
        String[] java = { r + "/a/b/y.java", r + "/a/x.java" };
        // The path may also come before the filter. y.java sorts first because "a/b" sorts before
        // "a/x".
        assertEquals(Arrays.asList(java), Arrays.asList(find(r, "-name", "*.java")));
    }

    @Test
    public void aLinkBackToAnAncestorIsListedAndNotFollowed() throws Exception
    {
        File root = folder.getRoot();
        new File(root, "a").mkdirs();
        // The link points from a/up back to the root; creating it needs a file system that
        // supports symbolic links.
        Files.createSymbolicLink(new File(root, "a/up").toPath(), root.toPath());
        String r = root.getPath();
        String[] all = { r, r + "/a", r + "/a/up" };
        // a/up is listed once and nothing under it is, so the walk does not descend through the
        // link into the root again.
        assertEquals(Arrays.asList(all), Arrays.asList(find(r)));
    }

    @Test
    public void aFlagNamesItsFilterClass()
    {
        assertTrue(Find.getFilterByName("-name") instanceof NameFileFilter);
        assertTrue(Find.getFilterByName("-type") instanceof TypeFileFilter);
        // A flag with no filter class gives null rather than throwing.
        assertNull(Find.getFilterByName("-size"));
    }
}
