package org.elvelia.graphfunction.engine;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.elvelia.graph.engine.DefaultGraphable;
import org.elvelia.graph.engine.GraphArea;

/**
 * Base of the functions: visibility, colour and selection through the list that holds it. A
 * function with no graph area of its own draws in its list's.
 */
public abstract class DefaultGraphFunction extends DefaultGraphable implements GraphFunction
{
    /** Set by the list the function is added to. */
    GraphFunctionList list;
    private boolean visible = true;
    private Color color = Color.blue;

    public GraphArea getGraphArea()
    {
        GraphArea ga = super.getGraphArea();
        return ga == null && list != null ? list.getGraphArea() : ga;
    }

    public void select()
    {
        if (list != null) list.select(this);
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
        notifyChange();
    }

    public Color getColor()
    {
        return color;
    }

    public void setColor(Color color)
    {
        this.color = color;
        notifyChange();
    }

    /**
     * A number as the expressions show it: at most two decimals, infinities as signed infinity.
     */
    public static String format(double d)
    {
        if (Double.isInfinite(d)) return d > 0 ? "\u221e" : "-\u221e";
        return new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US)).format(d);
    }
}
