/*
 * Draws a red line at x equal to the value's current number, from the bottom to the top of the
 * graph area.
 */
package org.elvelia.graphfunction.engine;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import org.elvelia.graph.engine.GraphArea;

/**
 * A vertical line across the graph area at x = the value.
 */
public class LineTrace extends Trace
{
    public LineTrace(Value value)
    {
        super(null, value);
    }

    public void draw(Graphics2D g)
    {
        GraphArea ga = getGraphArea();
        Point2D.Double bottom = new Point2D.Double();
        Point2D.Double top = new Point2D.Double();
        // Both ends take their y from the area's corners, so the line spans the visible height at
        // any scale or origin. Each repaint reads the value afresh.
        ga.getCoordinateSystem().transformToDisplay(
            new Point2D.Double(value.getValue(), ga.getLowerLeftCornerWorld().getY()), bottom);
        ga.getCoordinateSystem().transformToDisplay(
            new Point2D.Double(value.getValue(), ga.getUpperRightCornerWorld().getY()), top);
        g.setColor(Color.red);
        g.draw(new Line2D.Double(bottom, top));
    }
}
