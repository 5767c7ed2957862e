/*
 * Reads and writes the end of the source segment's domain, so setting it notifies the segment
 * through the domain.
 */
package org.elvelia.graphfunction.ui.symbolicview;

import org.elvelia.graphfunction.engine.Segment;
import org.elvelia.graphfunction.ui.ValueBox;

/**
 * The end of a segment's domain.
 */
public class EndBox extends ValueBox
{
    public double getValue()
    {
        return ((Segment) source).getDomain().getEnd();
    }

    public void setValue(double value)
    {
        ((Segment) source).getDomain().setEnd(value);
    }
}
