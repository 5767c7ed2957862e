package org.elvelia.graphfunction.engine;

import java.awt.Graphics2D;
import java.util.Enumeration;
import java.util.Vector;

import org.elvelia.graphfunction.event.PiecewiseEvent;

/**
 * A function made of segments. Adding or removing a segment tells the listeners with a
 * PiecewiseEvent.
 */
public class Piecewise extends DefaultGraphFunction
{
    protected final Vector segments = new Vector();
    private Segment selectedSegment;
    private String functionName = "";

    public void add(Segment segment)
    {
        segment.parent = this;
        segments.add(segment);
        fireGraphableChanged(new PiecewiseEvent(this, PiecewiseEvent.SEGMENT_ADDED));
    }

    public void remove(Segment segment)
    {
        if (!segments.remove(segment)) return;
        segment.parent = null;
        if (selectedSegment == segment) selectedSegment = null;
        fireGraphableChanged(new PiecewiseEvent(this, PiecewiseEvent.SEGMENT_REMOVED));
    }

    public void removeSelected()
    {
        if (selectedSegment != null) remove(selectedSegment);
    }

    public void removeAllElements()
    {
        for (int i = 0; i < segments.size(); i++) ((Segment) segments.get(i)).parent = null;
        segments.removeAllElements();
        selectedSegment = null;
        fireGraphableChanged(new PiecewiseEvent(this, PiecewiseEvent.SEGMENT_REMOVED));
    }

    public Enumeration getSegments()
    {
        return segments.elements();
    }

    /**
     * The segment whose domain holds x, or null.
     */
    public Segment getSegment(double x)
    {
        for (int i = 0; i < segments.size(); i++) {
            Segment s = (Segment) segments.get(i);
            if (s.getDomain().contains(x, true)) return s;
        }
        return null;
    }

    public Segment getSelectedSegment()
    {
        return selectedSegment;
    }

    void setSelectedSegment(Segment segment)
    {
        selectedSegment = segment;
        select();
        notifyChange();
    }

    public double yval(double x)
    {
        return yval(x, true);
    }

    /**
     * y of the segment that holds x, NaN where none does. When exclusive is false, a segment's
     * excluded end counts too, where no segment holds x.
     */
    public double yval(double x, boolean exclusive)
    {
        Segment s = getSegment(x);
        for (int i = 0; s == null && !exclusive && i < segments.size(); i++) {
            Segment each = (Segment) segments.get(i);
            if (each.getDomain().contains(x, false)) s = each;
        }
        return s == null ? Double.NaN : s.yval(x, false);
    }

    /**
     * The smallest start; positive infinity when there are no segments.
     */
    public double getDomainStart()
    {
        double start = Double.POSITIVE_INFINITY;
        for (int i = 0; i < segments.size(); i++) {
            start = Math.min(start, ((Segment) segments.get(i)).getDomain().getStart());
        }
        return start;
    }

    /**
     * The largest end; negative infinity when there are no segments.
     */
    public double getDomainEnd()
    {
        double end = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < segments.size(); i++) {
            end = Math.max(end, ((Segment) segments.get(i)).getDomain().getEnd());
        }
        return end;
    }

    public void setFunctionName(String name)
    {
        functionName = name;
    }

    public String getExpression(int form)
    {
        return functionName;
    }

    public void draw(Graphics2D g)
    {
        for (int i = 0; i < segments.size(); i++) ((Segment) segments.get(i)).draw(g);
    }
}
