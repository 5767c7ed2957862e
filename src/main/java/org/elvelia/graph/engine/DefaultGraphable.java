/*
 * Holds the graph area and the listener set that every DefaultGraphable subclass shares.
 * notifyChange sends one changed event, with the graphable as its source, to each registered
 * listener in the order they were added.
 */
package org.elvelia.graph.engine;

import java.util.EventObject;
import java.util.Vector;

import org.elvelia.graph.event.GraphableListener;

/**
 * Keeps a graphable's graph area and listeners; the base of every graphable the windows draw.
 */
public abstract class DefaultGraphable implements Graphable
{
    private GraphArea graphArea;
    private final Vector graphableListeners = new Vector();

    public GraphArea getGraphArea()
    {
        return graphArea;
    }

    public void setGraphArea(GraphArea ga)
    {
        graphArea = ga;
    }

    public void addGraphableListener(GraphableListener l)
    {
        // The contains check keeps a listener from being registered twice, so it hears each change
        // once.
        if (!graphableListeners.contains(l)) graphableListeners.add(l);
    }

    public void removeGraphableListener(GraphableListener l)
    {
        graphableListeners.remove(l);
    }

    /**
     * Tells every listener that this graphable changed.
     */
    public void notifyChange()
    {
        fireGraphableChanged(new EventObject(this));
    }

    protected void fireGraphableChanged(EventObject e)
    {
        // Dispatch runs over a copy, so a listener may add or remove listeners during the call
        // without breaking the loop.
        Object[] listeners = graphableListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((GraphableListener) listeners[i]).graphableChanged(e);
        }
    }
}
