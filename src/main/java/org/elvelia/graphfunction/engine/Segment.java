package org.elvelia.graphfunction.engine;

import java.awt.Color;

import org.elvelia.graph.engine.GraphArea;

/**
 * A piece of a Piecewise over a domain. It draws in its piecewise's area and colour, and its
 * changes reach the piecewise's listeners too.
 */
public abstract class Segment extends DefaultGraphFunction
{
    /** Set by the piecewise the segment is added to. */
    Piecewise parent;
    protected final SegmentDomain domain;

    protected Segment(double start, double end)
    {
        domain = new SegmentDomain(this, start, end);
    }

    public SegmentDomain getDomain()
    {
        return domain;
    }

    /**
     * Selects this segment within its piecewise, which becomes the selected function of its list.
     */
    public void select()
    {
        if (parent != null) parent.setSelectedSegment(this);
        else super.select();
    }

    public GraphArea getGraphArea()
    {
        GraphArea ga = super.getGraphArea();
        return ga == null && parent != null ? parent.getGraphArea() : ga;
    }

    public Color getColor()
    {
        return parent != null ? parent.getColor() : super.getColor();
    }

    public void notifyChange()
    {
        super.notifyChange();
        if (parent != null) parent.notifyChange();
    }

    public double yval(double x)
    {
        return yval(x, true);
    }

    /**
     * y at x, NaN outside the domain; when exclusive is false both ends count as held.
     */
    public abstract double yval(double x, boolean exclusive);
}
