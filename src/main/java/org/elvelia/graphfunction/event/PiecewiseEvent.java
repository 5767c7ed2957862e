package org.elvelia.graphfunction.event;

import java.util.EventObject;

/**
 * Sent by a piecewise when a segment is added (id SEGMENT_ADDED) or removed (SEGMENT_REMOVED).
 */
public class PiecewiseEvent extends EventObject
{
    public static final int SEGMENT_ADDED = 1;
    public static final int SEGMENT_REMOVED = 2;
    private final int id;

    public PiecewiseEvent(Object source, int id)
    {
        super(source);
        this.id = id;
    }

    public int getId()
    {
        return id;
    }
}
