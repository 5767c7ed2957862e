package org.elvelia.graphfunction.ui;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class BracketTest
{
    /** A 30x140 panel scales the 10x100 brace by 2.4 and 1.35 after a 3 pixel offset. */
    @Test
    public void braceFollowsResizedPanel() throws Exception
    {
        Bracket bracket = new Bracket();
        bracket.setSize(30, 140);
        SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
        assertEquals(2.4, bracket.transform.getScaleX(), 1e-9);
        assertEquals(1.35, bracket.transform.getScaleY(), 1e-9);
        assertEquals(3.0, bracket.transform.getTranslateX(), 1e-9);
        assertEquals(3.0, bracket.transform.getTranslateY(), 1e-9);
    }
}
