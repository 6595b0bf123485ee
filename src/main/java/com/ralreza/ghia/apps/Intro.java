/*
 * Prints a fixed welcome banner, preceded by a form feed, to standard output.
 */
package com.ralreza.ghia.apps;

public class Intro {

	public static void main(String[] argv) {
		System.out.println( "\f\nWelcome to The com.ralreza.ghia.org.Intro applications.\n" +
			"Ultimately this will be neato and tell ya somethin'...\n\n");
	}
}
