package org.elvelia.graph.event;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Told of the changes to a list of graphables; the event's source is the graphable concerned.
 */
public interface SelectableListListener extends EventListener
{
    public void listGraphableAdded(EventObject e);

    public void listGraphableChanged(EventObject e);

    public void listGraphableRemoved(EventObject e);

    public void listGraphableSelected(EventObject e);

    public void listGraphableDeselected(EventObject e);
}
