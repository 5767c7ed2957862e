/*
 * Reads and writes the start of the source segment's domain; setting it notifies the segment
 * through the domain.
 */
package org.elvelia.graphfunction.ui.symbolicview;

import org.elvelia.graphfunction.engine.Segment;
import org.elvelia.graphfunction.ui.ValueBox;

/**
 * The start of a segment's domain.
 */
public class StartBox extends ValueBox
{
    public double getValue()
    {
        return ((Segment) source).getDomain().getStart();
    }

    public void setValue(double value)
    {
        ((Segment) source).getDomain().setStart(value);
    }
}
