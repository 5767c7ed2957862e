package org.elvelia.algebra.systemsolver.ui.systemlist;

import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A row holding a radio button; a click anywhere on the row clicks the button.
 */
public class InternalRadioButton extends JPanel
{
    public final JRadioButton button;

    public InternalRadioButton(String text)
    {
        super(new FlowLayout(FlowLayout.LEFT));
        button = new JRadioButton(text);
        add(button);
        addMouseListener(new InternalRadioButtonMouseListener(this));
    }
}
