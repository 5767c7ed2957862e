package org.elvelia.graphfunction.engine;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import org.elvelia.graph.engine.GraphArea;

/**
 * The line y = slope x + yIntercept over its domain. A new segment has slope 1 and intercept 0.
 * The selected segment of its piecewise is drawn thicker; each finite end is a filled dot where
 * its piecewise is defined with that y, and an open one where not.
 */
public class LinearSegment extends Segment
{
    private double slope = 1.0;
    private double yIntercept = 0.0;

    public LinearSegment(double start, double end)
    {
        super(start, end);
    }

    public double getSlope()
    {
        return slope;
    }

    public void setSlope(double slope)
    {
        this.slope = slope;
        notifyChange();
    }

    public double getYIntercept()
    {
        return yIntercept;
    }

    public void setYIntercept(double yIntercept)
    {
        this.yIntercept = yIntercept;
        notifyChange();
    }

    public double yval(double x, boolean exclusive)
    {
        return domain.contains(x, exclusive) ? slope * x + yIntercept : Double.NaN;
    }

    /**
     * Tells the listeners that slope and intercept are settled.
     */
    public void fix()
    {
        notifyChange();
    }

    /**
     * FORMULA gives "m x + b"; FORMULA_DOMAIN adds " for start <= x < end" with each end's
     * comparison.
     */
    public String getExpression(int form)
    {
        String s = format(slope) + " x " + (yIntercept < 0 ? "- " + format(-yIntercept) : "+ " + format(yIntercept));
        if (form != FORMULA_DOMAIN) return s;
        return s + " for " + format(domain.getStart()) + (domain.isStartIncluded() ? " <= " : " < ")
            + "x" + (domain.isEndIncluded() ? " <= " : " < ") + format(domain.getEnd());
    }

    public void draw(Graphics2D g)
    {
        GraphArea ga = getGraphArea();
        if (ga == null) return;
        double from = Math.max(domain.getStart(), ga.getLowerLeftCornerWorld().getX());
        double to = Math.min(domain.getEnd(), ga.getUpperRightCornerWorld().getX());
        g.setColor(getColor());
        g.setStroke(new BasicStroke(parent != null && parent.getSelectedSegment() == this ? 4f : 2f));
        if (from <= to) g.draw(new Line2D.Double(toDisplay(ga, from), toDisplay(ga, to)));
        drawEnd(g, ga, domain.getStart(), domain.isStartIncluded());
        drawEnd(g, ga, domain.getEnd(), domain.isEndIncluded());
    }

    private Point2D.Double toDisplay(GraphArea ga, double x)
    {
        Point2D.Double p = new Point2D.Double();
        ga.getCoordinateSystem().transformToDisplay(new Point2D.Double(x, slope * x + yIntercept), p);
        return p;
    }

    private void drawEnd(Graphics2D g, GraphArea ga, double x, boolean included)
    {
        if (Double.isInfinite(x)) return;
        Point2D.Double p = toDisplay(ga, x);
        Ellipse2D.Double dot = new Ellipse2D.Double(p.x - 4, p.y - 4, 8, 8);
        Color color = g.getColor();
        boolean defined = included || parent != null && Math.abs(parent.yval(x) - (slope * x + yIntercept)) < 1e-9;
        g.setColor(defined ? color : Color.white);
        g.fill(dot);
        g.setColor(color);
        g.draw(dot);
    }
}
