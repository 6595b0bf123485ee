/*
 * Runs Intro.main through Capture.out and checks that the output opens with a form feed, a newline
 * and the welcome line.
 */
package com.ralreza.ghia.apps;

import static org.junit.Assert.assertTrue;

import com.ralreza.ghia.Capture;

import org.junit.Test;

public class IntroTest
{
    @Test
    public void printsItsGreeting()
    {
        String out = Capture.out(() -> Intro.main(new String[0]));
        assertTrue(out.startsWith("\f\nWelcome to The com.ralreza.ghia.org.Intro applications.\n"));
    }
}
