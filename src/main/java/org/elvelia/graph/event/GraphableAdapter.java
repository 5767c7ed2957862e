/*
 * No-op GraphableListener, so a subclass overrides only the event it needs.
 */
package org.elvelia.graph.event;

import java.util.EventObject;

public class GraphableAdapter implements GraphableListener
{
    public void graphableChanged(EventObject e) {}

    public void graphableRemoved(EventObject e) {}
}
