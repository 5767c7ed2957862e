package org.elvelia.graphfunction.engine;

/**
 * The x range of a segment; either end may be infinite. A new domain includes its start and
 * excludes its end, so neighbours that meet do not both hold the meeting x. Every change is told
 * to the segment.
 */
public class SegmentDomain
{
    private final Segment segment;
    private double start;
    private double end;
    private boolean startIncluded = true;
    private boolean endIncluded = false;

    SegmentDomain(Segment segment, double start, double end)
    {
        this.segment = segment;
        this.start = start;
        this.end = end;
    }

    public double getStart()
    {
        return start;
    }

    public double getEnd()
    {
        return end;
    }

    public void setStart(double start)
    {
        this.start = start;
        segment.notifyChange();
    }

    public void setEnd(double end)
    {
        this.end = end;
        segment.notifyChange();
    }

    public boolean isStartIncluded()
    {
        return startIncluded;
    }

    public boolean isEndIncluded()
    {
        return endIncluded;
    }

    public void setStartIncluded(boolean included)
    {
        startIncluded = included;
        segment.notifyChange();
    }

    public void setEndIncluded(boolean included)
    {
        endIncluded = included;
        segment.notifyChange();
    }

    /**
     * Whether x lies in the domain. When exclusive is false both ends count as held, included or
     * not.
     */
    public boolean contains(double x, boolean exclusive)
    {
        return (x > start || x == start && (startIncluded || !exclusive))
            && (x < end || x == end && (endIncluded || !exclusive));
    }
}
