/*
 * Draws a filled dot for each visible function of a list at x equal to a shared Value, labelled
 * with its coordinates unless turned off. The Trace registers with the Value when built, and each
 * set of the Value calls notifyChange so the graph redraws it; draw then reads the current value
 * and asks every function for its y.
 */
package org.elvelia.graphfunction.engine;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.util.Enumeration;

import org.elvelia.graph.engine.DefaultGraphable;
import org.elvelia.graphfunction.event.ValueEvent;
import org.elvelia.graphfunction.event.ValueListener;

/**
 * Marks each visible function's point at x = the value, with its coordinates unless told not to,
 * and redraws when the value changes.
 */
public class Trace extends DefaultGraphable implements ValueListener
{
    protected final GraphFunctionList list;
    protected final Value value;
    private boolean showCoordinates = true;

    public Trace(GraphFunctionList list, Value value)
    {
        this.list = list;
        this.value = value;
        value.addValueListener(this);
    }

    public void setShowCoordinates(boolean show)
    {
        showCoordinates = show;
        notifyChange();
    }

    /**
     * Runs on whatever thread set the Value.
     */
    public void valueChanged(ValueEvent e)
    {
        notifyChange();
    }

    public void draw(Graphics2D g)
    {
        double x = value.getValue();
        Enumeration functions = list.elements();
        while (functions.hasMoreElements()) {
            GraphFunction f = (GraphFunction) functions.nextElement();
            double y = f.yval(x);
            // NaN skips the function, e.g. a piecewise with no segment holding x, so no dot
            // appears where the graph has no point.
            if (!f.isVisible() || Double.isNaN(y)) continue;
            Point2D.Double p = new Point2D.Double();
            getGraphArea().getCoordinateSystem().transformToDisplay(new Point2D.Double(x, y), p);
            g.setColor(f.getColor());
            // A 10-pixel circle centred on the display point; the label sits 8 pixels right of and
            // above that centre.
            g.fill(new Ellipse2D.Double(p.x - 5, p.y - 5, 10, 10));
            if (showCoordinates) {
                g.drawString("(" + DefaultGraphFunction.format(x) + ", "
                             + DefaultGraphFunction.format(y) + ")", (float) p.x + 8, (float) p.y - 8);
            }
        }
    }
}
