/*
 * Holds one number and calls each registered listener, in registration order, on the thread that
 * sets it.
 */
package org.elvelia.graphfunction.engine;

import java.util.Vector;

import org.elvelia.graphfunction.event.ValueEvent;
import org.elvelia.graphfunction.event.ValueListener;

/**
 * A number that tells its listeners each time it is set. It may be set from any thread.
 */
public class Value
{
    private volatile double value;
    private final Vector valueListeners = new Vector();

    public Value(double value)
    {
        this.value = value;
    }

    public double getValue()
    {
        return value;
    }

    public void setValue(double value)
    {
        this.value = value;
        ValueEvent e = new ValueEvent(this);
        // Listeners are copied first so one can add or remove listeners during its call without
        // disturbing this loop.
        Object[] listeners = valueListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((ValueListener) listeners[i]).valueChanged(e);
        }
    }

    public void addValueListener(ValueListener l)
    {
        // Adding the same listener twice is ignored, so it is called once per set.
        if (!valueListeners.contains(l)) valueListeners.add(l);
    }

    public void removeValueListener(ValueListener l)
    {
        valueListeners.remove(l);
    }
}
