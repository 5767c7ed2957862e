package org.elvelia.graph.engine;

import java.awt.geom.Point2D;

/**
 * Maps world coordinates (x right, y up) to display pixels (y down) and back. A change of scale or
 * origin is told to the change listeners of the graph area that owns it.
 */
public class CoordinateSystem
{
    private final GraphArea area;
    /** Pixels per world unit in x and y. */
    private final Point2D.Double scale = new Point2D.Double(20.0, 20.0);
    /** Display pixel of the world origin. */
    private final Point2D.Double origin = new Point2D.Double();

    CoordinateSystem(GraphArea area)
    {
        this.area = area;
    }

    public void setScale(Point2D.Double scale)
    {
        this.scale.setLocation(scale);
        area.fireStateChanged();
    }

    public Point2D.Double getScale()
    {
        return new Point2D.Double(scale.x, scale.y);
    }

    public void setOriginOffsetDisplay(Point2D.Double offset)
    {
        origin.setLocation(offset);
        area.fireStateChanged();
    }

    public void transformToDisplay(Point2D world, Point2D.Double display)
    {
        display.setLocation(origin.x + world.getX() * scale.x,
                            origin.y - world.getY() * scale.y);
    }

    public void transformToWorld(Point2D display, Point2D.Double world)
    {
        world.setLocation((display.getX() - origin.x) / scale.x,
                          (origin.y - display.getY()) / scale.y);
    }
}
