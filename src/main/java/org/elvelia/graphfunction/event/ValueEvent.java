package org.elvelia.graphfunction.event;

import java.util.EventObject;

/**
 * Sent by a Value, its source, when it is set.
 */
public class ValueEvent extends EventObject
{
    public ValueEvent(Object source)
    {
        super(source);
    }
}
