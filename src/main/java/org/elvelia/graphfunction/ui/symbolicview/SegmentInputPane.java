/*
 * Shows one window with two editing rows bound to the same LinearSegment: the selected segment of
 * the piecewise last selected in a function list. Every list event reruns update, which rebinds
 * both rows when that segment differs, or empties them when there is no LinearSegment to show.
 */
package org.elvelia.graphfunction.ui.symbolicview;

import java.awt.GridLayout;
import java.util.EventObject;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.elvelia.graph.event.SelectableListListener;
import org.elvelia.graphfunction.engine.GraphFunctionList;
import org.elvelia.graphfunction.engine.LinearSegment;
import org.elvelia.graphfunction.engine.Piecewise;

/**
 * Window that edits the selected segment of the list's selected piecewise, in slope-intercept and
 * in point-slope form, and follows the list's selection.
 */
public class SegmentInputPane extends JFrame implements SelectableListListener
{
    private GraphFunctionList list;
    final LinearSegmentSlopeInterceptInput slopeIntercept = new LinearSegmentSlopeInterceptInput();
    final LinearSegmentPointSlopeInput pointSlope = new LinearSegmentPointSlopeInput();

    public SegmentInputPane()
    {
        super("Segment");
        // Four rows in one column: a label above each editing row.
        getContentPane().setLayout(new GridLayout(4, 1));
        getContentPane().add(new JLabel(" Slope-intercept form: y ="));
        getContentPane().add(slopeIntercept);
        getContentPane().add(new JLabel(" Point-slope form: y ="));
        getContentPane().add(pointSlope);
        pack();
    }

    public void setGraphFunctionList(GraphFunctionList list)
    {
        // Leaves the old list first so only the current list drives the rows.
        if (this.list != null) this.list.removeGraphableListListener(this);
        this.list = list;
        if (list != null) list.addGraphableListListener(this);
        update();
    }

    private void update()
    {
        Object f = list == null ? null : list.getLastSelectedObject();
        // Anything but a Piecewise, or no selection, gives no segment.
        Object s = f instanceof Piecewise ? ((Piecewise) f).getSelectedSegment() : null;
        LinearSegment segment = s instanceof LinearSegment ? (LinearSegment) s : null;
        // Both rows are set together, so checking one is enough; skipping an unchanged segment
        // avoids rebinding listeners and resetting boxes on every list event.
        if (segment == slopeIntercept.getSegment()) return;
        slopeIntercept.setSegment(segment);
        pointSlope.setSegment(segment);
    }

    public void listGraphableAdded(EventObject e) { update(); }
    public void listGraphableChanged(EventObject e) { update(); }
    public void listGraphableRemoved(EventObject e) { update(); }
    public void listGraphableSelected(EventObject e) { update(); }
    public void listGraphableDeselected(EventObject e) { update(); }
}
