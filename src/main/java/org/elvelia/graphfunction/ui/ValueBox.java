package org.elvelia.graphfunction.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import org.elvelia.graphfunction.engine.DefaultGraphFunction;

/**
 * A text box for one number of its source. Enter passes a typed number to setValue; text that is
 * not a number is put back to the current value.
 */
public class ValueBox extends JTextField implements PropertyBox, ActionListener
{
    protected Object source;
    private double value;

    public ValueBox()
    {
        super(3);
        addActionListener(this);
    }

    public void setSource(Object source)
    {
        this.source = source;
        reset();
    }

    public double getValue()
    {
        return value;
    }

    public void setValue(double value)
    {
        this.value = value;
    }

    public void reset()
    {
        setText(source == null ? "" : DefaultGraphFunction.format(getValue()));
    }

    public void actionPerformed(ActionEvent e)
    {
        if (source == null) return;
        try {
            setValue(Double.parseDouble(getText().trim()));
        }
        catch (NumberFormatException ex) {
        }
        reset();
    }
}
