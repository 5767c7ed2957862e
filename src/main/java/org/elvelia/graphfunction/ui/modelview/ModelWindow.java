/*
 * Draws the chosen picture once per shown function, centred vertically at the display y the graph
 * area gives for that function's y at the variable's x. The single function, if set, comes first,
 * then the visible members of the list; each picture takes an evenly spaced column and gets a
 * one-pixel frame in its function's colour. Each setter registers this panel, so changes to the
 * variable, area, list or function all repaint it.
 */
package org.elvelia.graphfunction.ui.modelview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.elvelia.graph.engine.GraphArea;
import org.elvelia.graph.event.GraphableAdapter;
import org.elvelia.graph.event.GraphableListener;
import org.elvelia.graphfunction.engine.GraphFunction;
import org.elvelia.graphfunction.engine.GraphFunctionList;
import org.elvelia.graphfunction.engine.Value;
import org.elvelia.graphfunction.event.ValueEvent;
import org.elvelia.graphfunction.event.ValueListener;

/**
 * Shows a model picture at the height of the function's y at x = the variable, on the graph
 * area's y scale: one picture for the function, or one for each visible function of a list, side
 * by side and framed in the function's colour.
 */
public class ModelWindow extends JPanel implements ValueListener, ChangeListener
{
    private GraphFunctionList list;
    private GraphFunction function;
    private Value variable;
    private GraphArea area;
    /**
     * Starts with the first choice of ImageChooser; a null picture leaves only the background
     * painted.
     */
    private Image image = ImageChooser.image(ImageChooser.NAMES[0]);

    /**
     * One repaint listener shared by the list and the function.
     */
    private final GraphableListener repainter = new GraphableAdapter() {
            public void graphableChanged(EventObject e)
            {
                repaint();
            }
        };

    public ModelWindow()
    {
        setBackground(Color.white);
        setPreferredSize(new Dimension(100, 300));
    }

    public void setGraphFunctionList(GraphFunctionList list)
    {
        this.list = list;
        list.addGraphableListener(repainter);
        repaint();
    }

    public void setGraphFunction(GraphFunction function)
    {
        this.function = function;
        function.addGraphableListener(repainter);
        repaint();
    }

    public void setVariable(Value variable)
    {
        this.variable = variable;
        variable.addValueListener(this);
        repaint();
    }

    public void setGraphArea(GraphArea area)
    {
        this.area = area;
        area.addChangeListener(this);
        repaint();
    }

    public void setImage(Image image)
    {
        this.image = image;
        repaint();
    }

    public Image getImage()
    {
        return image;
    }

    public void valueChanged(ValueEvent e)
    {
        repaint();
    }

    public void stateChanged(ChangeEvent e)
    {
        repaint();
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        // Without a variable, area or picture there is nothing to place.
        if (variable == null || area == null || image == null) return;
        Vector functions = new Vector();
        if (function != null) functions.add(function);
        for (Enumeration e = list == null ? null : list.elements(); e != null && e.hasMoreElements();) {
            GraphFunction f = (GraphFunction) e.nextElement();
            if (f.isVisible()) functions.add(f);
        }
        // Passing this as observer repaints the panel once a picture still loading reports its
        // size.
        int w = image.getWidth(this);
        int h = image.getHeight(this);
        for (int i = 0; i < functions.size(); i++) {
            GraphFunction f = (GraphFunction) functions.get(i);
            double y = f.yval(variable.getValue());
            // A function without a y here is skipped but keeps its column, so the spacing counts
            // every function.
            if (Double.isNaN(y)) continue;
            Point2D.Double p = new Point2D.Double();
            // Only the y of the transformed point is used; the x of 0 just fills the point.
            area.getCoordinateSystem().transformToDisplay(new Point2D.Double(0, y), p);
            // Centre of column i out of n + 1 equal gaps, minus half the picture: width 100 and
            // two pictures 20 wide give 100/3 - 10 = 23 and 200/3 - 10 = 56.
            int x = (i + 1) * getWidth() / (functions.size() + 1) - w / 2;
            g.drawImage(image, x, (int) p.y - h / 2, this);
            g.setColor(f.getColor());
            // The frame lies one pixel outside the picture on each side, as drawRect covers w + 2
            // by h + 2 pixels.
            g.drawRect(x - 1, (int) p.y - h / 2 - 1, w + 1, h + 1);
        }
    }
}
