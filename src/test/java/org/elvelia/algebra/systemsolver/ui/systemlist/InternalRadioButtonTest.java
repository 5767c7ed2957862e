/*
 * Checks that a single click dispatched to the row component itself, at (5, 5), selects the row's
 * inner radio button.
 */
package org.elvelia.algebra.systemsolver.ui.systemlist;

import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import org.junit.Test;

public class InternalRadioButtonTest
{
    @Test
    public void clickOnRowSelectsButton()
    {
        InternalRadioButton row = new InternalRadioButton("row");
        row.dispatchEvent(new MouseEvent(row, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        assertTrue(row.button.isSelected());
    }
}
