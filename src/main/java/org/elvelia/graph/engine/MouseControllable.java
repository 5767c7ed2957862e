package org.elvelia.graph.engine;

import java.awt.Point;

/**
 * A graphable the user drags. GraphWindow hands a press to the first one near the point, or that
 * answers isMouseControlled() true, and the drags and release that follow to the same one. Points
 * are in display pixels.
 */
public interface MouseControllable
{
    public boolean isPointInProximity(Point location);

    public boolean mousePressed(Point location);

    public boolean mouseDragged(Point location);

    public boolean mouseReleased(Point location);

    public boolean isMouseControlled();
}
