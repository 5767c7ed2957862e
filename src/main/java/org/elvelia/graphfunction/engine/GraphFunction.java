package org.elvelia.graphfunction.engine;

import java.awt.Color;

import org.elvelia.graph.engine.Graphable;

/**
 * A function of x drawn on a graph.
 */
public interface GraphFunction extends Graphable
{
    /** Form of getExpression: the formula alone. */
    public static final int FORMULA = 0;
    /** Form of getExpression: the formula with its domain. */
    public static final int FORMULA_DOMAIN = 1;

    /**
     * Makes this function the selected one of its list.
     */
    public void select();

    public boolean isVisible();

    public void setVisible(boolean visible);

    public Color getColor();

    public String getExpression(int form);

    /**
     * y at x, NaN where the function is not defined.
     */
    public double yval(double x);
}
