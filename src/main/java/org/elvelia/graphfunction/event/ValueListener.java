/*
 * Called through valueChanged each time a Value it listens to is set.
 */
package org.elvelia.graphfunction.event;

import java.util.EventListener;

public interface ValueListener extends EventListener
{
    public void valueChanged(ValueEvent e);
}
