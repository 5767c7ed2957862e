package org.elvelia.graph.event;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Told when a graphable changes or is removed; the event's source is the graphable.
 */
public interface GraphableListener extends EventListener
{
    public void graphableChanged(EventObject e);

    public void graphableRemoved(EventObject e);
}
