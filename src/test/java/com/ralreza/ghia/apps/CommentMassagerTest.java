/*
 * Drives CommentMassager through its fields. It sets the message and font text, fires its action
 * and splits the text area's output into rows.
 */
package com.ralreza.ghia.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommentMassagerTest
{
    /**
     * The font text is given as in the calls here, such as Dialog.BOLD.12, and the action gets a
     * null event.
     */
    private static String[] attack(CommentMassager massager, String font)
    {
        massager.fnt.setText(font);
        massager.actionPerformed(null);
        return massager.area.getText().split("\n");
    }

    /**
     * The message's inked pixels become rows of // (or # with the box ticked), one row a pixel
     * row, so a larger font gives more rows.
     */
    @Test
    public void turnsTheMessageIntoCommentRowsInTheGivenFont()
    {
        CommentMassager massager = new CommentMassager(new String[0]);
        massager.msg.setText("Hi");
        String[] small = attack(massager, "Dialog.BOLD.12");
        assertTrue(small.length > 4);
        for (String row : small)
        {
            // Each row is built of two-character cells, // for ink and two spaces for blank, and
            // every row has the first row's width.
            assertTrue(row, row.matches("(//|  )+") && row.length() == small[0].length());
        }
        assertTrue(String.join("", small).contains("//"));

        massager.cbox.doClick();
        String[] hashed = attack(massager, "Dialog.BOLD.12");
        assertEquals(small.length, hashed.length);
        // Ticking the box halves each row's width: a pixel becomes one # or space instead of two
        // characters.
        assertEquals(small[0].length() / 2, hashed[0].length());
        assertTrue(hashed[0], hashed[0].matches("[# ]+"));

        // Thirty points against twelve must add more than four rows.
        assertTrue(attack(massager, "Dialog.PLAIN.30").length > small.length + 4);
    }
}
