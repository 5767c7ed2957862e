/*
 * Turns a mouse click on whatever component this listener is attached to into a programmatic click
 * of the owning radio button's button.
 */
package org.elvelia.algebra.systemsolver.ui.systemlist;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class InternalRadioButtonMouseListener extends MouseAdapter
{
    /**
     * Owner whose button receives every forwarded click.
     */
    private final InternalRadioButton outer;

    InternalRadioButtonMouseListener(InternalRadioButton outer)
    {
        this.outer = outer;
    }


    public void mouseClicked(MouseEvent e)
    {
        outer.button.doClick();
    }
}
