package org.elvelia.graph.engine;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;

/**
 * Lets a drag on the graph change the scale. Drag mode 0 leaves the graph alone; 8 stretches or
 * shrinks the x scale and 9 the y scale, keeping the world point pressed under the pointer.
 */
public class AxisScale extends DefaultGraphable implements MouseControllable
{
    private int dragMode = 0;
    private final Point2D.Double pressed = new Point2D.Double();

    public void setDragMode(int mode)
    {
        dragMode = mode;
    }

    public void draw(Graphics2D g)
    {
    }

    public boolean isMouseControlled()
    {
        return dragMode == 8 || dragMode == 9;
    }

    public boolean isPointInProximity(Point location)
    {
        return isMouseControlled();
    }

    public boolean mousePressed(Point location)
    {
        getGraphArea().getCoordinateSystem().transformToWorld(location, pressed);
        return isMouseControlled();
    }

    public boolean mouseDragged(Point location)
    {
        CoordinateSystem cs = getGraphArea().getCoordinateSystem();
        Point2D.Double origin = new Point2D.Double();
        cs.transformToDisplay(new Point2D.Double(), origin);
        Point2D.Double scale = cs.getScale();
        double s;
        if (dragMode == 8) s = scale.x = (location.x - origin.x) / pressed.x;
        else if (dragMode == 9) s = scale.y = (origin.y - location.y) / pressed.y;
        else return false;
        // A drag across the axis, or from the axis itself, gives no usable scale
        if (!(s > 0 && s < Double.POSITIVE_INFINITY)) return false;
        cs.setScale(scale);
        return true;
    }

    public boolean mouseReleased(Point location)
    {
        return isMouseControlled();
    }
}
