/*
 * Holds the functions in insertion order, draws the visible ones, and keeps one selected function.
 * Each function's changes reach the list through relay, which tells the list listeners and then
 * the list's own graphable listeners, so a window holding the list repaints. add gives a
 * DefaultGraphFunction a back reference and a colour. remove clears the reference and, when
 * needed, the selection.
 */
package org.elvelia.graphfunction.engine;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import org.elvelia.graph.engine.DefaultGraphable;
import org.elvelia.graph.event.GraphableAdapter;
import org.elvelia.graph.event.GraphableListener;
import org.elvelia.graph.event.SelectableListListener;

/**
 * The functions on a graph, drawn in the list's graph area, each in its own colour. One function
 * at a time is selected: select() on a function of the list, or on one of its segments, makes it
 * the selected one and tells the list listeners.
 */
public class GraphFunctionList extends DefaultGraphable
{
    /**
     * Colours follow the list size at add time, in a cycle: the fifth function added gets blue
     * again.
     */
    private static final Color[] COLORS = {Color.blue, Color.red, new Color(0, 140, 0), Color.magenta};
    /**
     * Kinds passed to fireList, one for each SelectableListListener method.
     */
    private static final int ADDED = 0, CHANGED = 1, REMOVED = 2, SELECTED = 3, DESELECTED = 4;

    private final Vector functions = new Vector();
    private final Vector listListeners = new Vector();
    private GraphFunction selected;

    private final GraphableListener relay = new GraphableAdapter() {
            public void graphableChanged(EventObject e)
            {
                fireList(CHANGED, e.getSource());
                notifyChange();
            }
        };

    public void add(GraphFunction f)
    {
        // The back reference lets the function fall back to this list's graph area and reach
        // select(). The colour is set before relay is registered, so the colour change sends no
        // CHANGED event, only the ADDED below.
        if (f instanceof DefaultGraphFunction) {
            ((DefaultGraphFunction) f).list = this;
            ((DefaultGraphFunction) f).setColor(COLORS[functions.size() % COLORS.length]);
        }
        functions.add(f);
        f.addGraphableListener(relay);
        fireList(ADDED, f);
        notifyChange();
    }

    public void remove(GraphFunction f)
    {
        // Vector.remove matches by equals and returns false when the function is absent, so
        // removing one not in the list does nothing.
        if (!functions.remove(f)) return;
        f.removeGraphableListener(relay);
        if (f instanceof DefaultGraphFunction) ((DefaultGraphFunction) f).list = null;
        if (selected == f) selected = null;
        fireList(REMOVED, f);
        notifyChange();
    }

    public void removeAllSelected()
    {
        if (selected != null) remove(selected);
    }

    public Enumeration elements()
    {
        return functions.elements();
    }

    public Object getFirstSelectedObject()
    {
        return selected;
    }

    /**
     * The most recently selected function.
     */
    public Object getLastSelectedObject()
    {
        // With one selection at a time, the first and last selected are the same function.
        return selected;
    }

    void select(GraphFunction f)
    {
        GraphFunction old = selected;
        selected = f;
        // Deselection of the previous function is reported before the new selection. Selecting the
        // already selected function fires only SELECTED.
        if (old != null && old != f) fireList(DESELECTED, old);
        fireList(SELECTED, f);
        notifyChange();
    }

    /**
     * False when a visible piecewise of the list has two different y-values at x: two of its
     * segments hold x, ends included or excluded as their domains say.
     */
    public boolean checkFunctionOnce(double x)
    {
        for (int i = 0; i < functions.size(); i++) {
            GraphFunction f = (GraphFunction) functions.get(i);
            if (!f.isVisible() || !(f instanceof Piecewise)) continue;
            // y restarts as NaN for each function, so segments are compared only within the same
            // piecewise.
            double y = Double.NaN;
            Enumeration segments = ((Piecewise) f).getSegments();
            while (segments.hasMoreElements()) {
                double v = ((Segment) segments.nextElement()).yval(x, true);
                if (Double.isNaN(v)) continue;
                // Differences within 1e-9 count as one value, so segments that meet with equal y
                // pass. If y = x and y = 2 both give a value at x = 1, then 1 and 2 differ and the
                // result is false.
                if (!Double.isNaN(y) && Math.abs(v - y) > 1e-9) return false;
                y = v;
            }
        }
        return true;
    }

    public void draw(Graphics2D g)
    {
        for (int i = 0; i < functions.size(); i++) {
            GraphFunction f = (GraphFunction) functions.get(i);
            if (f.isVisible()) f.draw(g);
        }
    }

    public void addGraphableListListener(SelectableListListener l)
    {
        if (!listListeners.contains(l)) listListeners.add(l);
    }

    public void removeGraphableListListener(SelectableListListener l)
    {
        listListeners.remove(l);
    }

    private void fireList(int type, Object source)
    {
        EventObject e = new EventObject(source);
        Object[] listeners = listListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            SelectableListListener l = (SelectableListListener) listeners[i];
            switch (type) {
            case ADDED: l.listGraphableAdded(e); break;
            case CHANGED: l.listGraphableChanged(e); break;
            case REMOVED: l.listGraphableRemoved(e); break;
            case SELECTED: l.listGraphableSelected(e); break;
            // Any other kind, DESELECTED here, lands in this branch.
            default: l.listGraphableDeselected(e);
            }
        }
    }
}
