/*
 * Links a JSlider to a Value at ten knob steps per unit: the knob shows the value times ten, and
 * moving it sets the Value to the knob position divided by ten.
 */
package org.elvelia.graphfunction.ui;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.elvelia.graph.engine.GraphArea;
import org.elvelia.graphfunction.engine.Value;
import org.elvelia.graphfunction.event.ValueEvent;
import org.elvelia.graphfunction.event.ValueListener;

/**
 * A slider that moves its Value in tenths; the Value and the knob follow each other. Synced to a
 * graph area, its range is the area's visible x range.
 */
public class TenthsValueSlider extends JSlider implements ValueListener
{
    private final Value value;
    /**
     * True while the knob is moved from code, so the change listener does not write a rounded
     * number back; e.g. Value 1.23 shows as 12, and without the flag the Value would become 1.2.
     */
    private boolean following = false;

    public TenthsValueSlider(Value value)
    {
        this.value = value;
        // Places the knob at the starting value before any listener exists.
        valueChanged(null);
        value.addValueListener(this);
        addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e)
                {
                    if (!following) TenthsValueSlider.this.value.setValue(getValue() / 10.0);
                }
            });
    }

    public void valueChanged(ValueEvent e)
    {
        following = true;
        setValue((int) Math.round(value.getValue() * 10));
        following = false;
    }

    public void sync(final GraphArea area)
    {
        area.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e)
                {
                    following = true;
                    // ceil and floor keep the range inside the visible x range, e.g. -3.14 to 2.71
                    // gives -31 to 27; following is set because moving a bound can move the knob.
                    setMinimum((int) Math.ceil(area.getLowerLeftCornerWorld().getX() * 10));
                    setMaximum((int) Math.floor(area.getUpperRightCornerWorld().getX() * 10));
                    following = false;
                    // Re-places the knob from the Value once the range has changed.
                    valueChanged(null);
                }
            });
    }
}
