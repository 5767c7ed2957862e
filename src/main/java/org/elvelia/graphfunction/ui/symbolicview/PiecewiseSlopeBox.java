/*
 * Reads and writes the slope directly on the source LinearSegment, so the box shows what the
 * segment holds.
 */
package org.elvelia.graphfunction.ui.symbolicview;

import org.elvelia.graphfunction.engine.LinearSegment;
import org.elvelia.graphfunction.ui.ValueBox;

/**
 * The slope of a LinearSegment.
 */
public class PiecewiseSlopeBox extends ValueBox
{
    public double getValue()
    {
        return ((LinearSegment) source).getSlope();
    }

    public void setValue(double value)
    {
        ((LinearSegment) source).setSlope(value);
    }
}
