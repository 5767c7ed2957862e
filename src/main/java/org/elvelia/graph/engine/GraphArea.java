/*
 * Owns one coordinate system and the area's pixel size, and passes on each scale or origin change
 * as a ChangeEvent to its listeners. setSize keeps the origin at the centre while centring is on.
 * The corner methods map the display corners back to world coordinates through the coordinate
 * system.
 */
package org.elvelia.graph.engine;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The area a GraphWindow draws in: its display size and its coordinate system. The change
 * listeners hear of every change of either.
 */
public class GraphArea
{
    private final CoordinateSystem cs = new CoordinateSystem(this);
    private final Vector changeListeners = new Vector();
    private int width;
    private int height;
    private boolean originCentered = false;

    public CoordinateSystem getCoordinateSystem()
    {
        return cs;
    }

    /**
     * While true, the origin is kept at the centre of the area.
     */
    public void setOriginCentered(boolean centered)
    {
        // Turning centring off leaves the origin where it is and fires nothing.
        originCentered = centered;
        if (centered) cs.setOriginOffsetDisplay(new Point2D.Double(width / 2.0, height / 2.0));
    }

    public void setSize(int width, int height)
    {
        // An unchanged size returns early, so repeated layout calls fire no event.
        if (width == this.width && height == this.height) return;
        this.width = width;
        this.height = height;
        // Centring moves the origin, and that move fires the one change event.
        if (originCentered) setOriginCentered(true);
        else fireStateChanged();
    }

    public Point2D getLowerLeftCornerWorld()
    {
        Point2D.Double world = new Point2D.Double();
        // Display (0, height) is the bottom left. With a 400x400 area, origin (200, 200) and scale
        // 20, it maps to (-10, -10), and (width, 0) below maps to (10, 10).
        cs.transformToWorld(new Point(0, height), world);
        return world;
    }

    public Point2D getUpperRightCornerWorld()
    {
        Point2D.Double world = new Point2D.Double();
        cs.transformToWorld(new Point(width, 0), world);
        return world;
    }

    public void addChangeListener(ChangeListener l)
    {
        if (!changeListeners.contains(l)) changeListeners.add(l);
    }

    public void removeChangeListener(ChangeListener l)
    {
        changeListeners.remove(l);
    }

    void fireStateChanged()
    {
        ChangeEvent e = new ChangeEvent(this);
        // The copy lets listeners unregister while they are being told.
        Object[] listeners = changeListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((ChangeListener) listeners[i]).stateChanged(e);
        }
    }
}
