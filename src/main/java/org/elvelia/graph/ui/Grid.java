/*
 * Draws, in display pixels, light grey lines at each multiple of the x and y intervals within the
 * visible world range, with numbers beside them along the axes. The black axes through the world
 * origin and the axis labels are drawn last, on top.
 */
package org.elvelia.graph.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.elvelia.graph.engine.CoordinateSystem;
import org.elvelia.graph.engine.DefaultGraphable;
import org.elvelia.graph.engine.GraphArea;

/**
 * Grid lines at the intervals, the axes, numbers on the grid lines along the axes and the axis
 * labels, each part when shown.
 */
public class Grid extends DefaultGraphable
{
    /** More lines than this across the area are not drawn: they would fill it. */
    private static final int MAX_LINES = 400;
    private double intervalX = 1.0;
    private double intervalY = 1.0;
    private boolean showAxisLabels = true;
    private boolean showGridLabels = true;
    private String labelXAxis = "x";
    private String labelYAxis = "y";

    public void setInterval(double x, double y)
    {
        intervalX = x;
        intervalY = y;
        notifyChange();
    }

    public double getIntervalX()
    {
        return intervalX;
    }

    public double getIntervalY()
    {
        return intervalY;
    }

    public void setShowAxisLabels(boolean show)
    {
        showAxisLabels = show;
    }

    public void setShowGridLabels(boolean show)
    {
        showGridLabels = show;
    }

    public void setLabelXAxis(String label)
    {
        labelXAxis = label;
    }

    public void setLabelYAxis(String label)
    {
        labelYAxis = label;
    }

    public String getLabelXAxis()
    {
        return labelXAxis;
    }

    public String getLabelYAxis()
    {
        return labelYAxis;
    }

    public void draw(Graphics2D g)
    {
        GraphArea ga = getGraphArea();
        CoordinateSystem cs = ga.getCoordinateSystem();
        Point2D low = ga.getLowerLeftCornerWorld();
        Point2D high = ga.getUpperRightCornerWorld();
        Point2D.Double origin = new Point2D.Double();
        Point2D.Double corner = new Point2D.Double();
        cs.transformToDisplay(new Point2D.Double(), origin);
        // corner is the display point of the lower-right world corner, that is (width, height),
        // and serves as the right and bottom end of every line.
        cs.transformToDisplay(new Point2D.Double(high.getX(), low.getY()), corner);
        Point2D.Double p = new Point2D.Double();
        // US symbols keep the decimal point a dot whatever the default locale. "0.###" prints 1.0
        // as "1" and 0.125 as "0.125".
        DecimalFormat number = new DecimalFormat("0.###", new DecimalFormatSymbols(Locale.US));

        // The ratio is the count of lines across. Twenty world units at interval 1 give 20 lines;
        // at 0.01 they give 2000, so the lines are skipped. An interval of zero gives infinity and
        // is skipped too.
        if ((high.getX() - low.getX()) / intervalX < MAX_LINES) {
            // Positions are i times the interval, not a running sum, so rounding does not build
            // up. With left edge -10.5 and interval 2, i starts at ceil(-5.25) = -5, so the first
            // line is at -10.
            for (long i = (long) Math.ceil(low.getX() / intervalX); i * intervalX <= high.getX(); i++) {
                cs.transformToDisplay(new Point2D.Double(i * intervalX, 0), p);
                g.setColor(Color.lightGray);
                g.draw(new Line2D.Double(p.x, 0, p.x, corner.y));
                g.setColor(Color.darkGray);
                // i = 0 is the line where the axes cross, so it gets no number.
                if (showGridLabels && i != 0) g.drawString(number.format(i * intervalX), (float) p.x + 2, (float) origin.y + 12);
            }
        }
        if ((high.getY() - low.getY()) / intervalY < MAX_LINES) {
            for (long i = (long) Math.ceil(low.getY() / intervalY); i * intervalY <= high.getY(); i++) {
                cs.transformToDisplay(new Point2D.Double(0, i * intervalY), p);
                g.setColor(Color.lightGray);
                g.draw(new Line2D.Double(0, p.y, corner.x, p.y));
                g.setColor(Color.darkGray);
                if (showGridLabels && i != 0) g.drawString(number.format(i * intervalY), (float) origin.x + 3, (float) p.y - 2);
            }
        }
        // The axes come after the grid lines so they are drawn over them.
        g.setColor(Color.black);
        g.draw(new Line2D.Double(0, origin.y, corner.x, origin.y));
        g.draw(new Line2D.Double(origin.x, 0, origin.x, corner.y));
        if (showAxisLabels) {
            g.drawString(labelXAxis, (float) corner.x - g.getFontMetrics().stringWidth(labelXAxis) - 4, (float) origin.y - 4);
            g.drawString(labelYAxis, (float) origin.x + 6, 14f);
        }
    }
}
