/*
 * Drives the symbolic views of a full SimpleLPG. It covers the labels listing each segment, and
 * the SegmentInputPane whose slope-intercept and point-slope boxes edit the clicked segment. It
 * also covers the comparison buttons that toggle domain ends, and each view's header, visibility
 * checkbox and remove button. Components are found by a depth-first walk, and the private gflist
 * is read by reflection to check whether the graphs still form a function.
 */
package org.elvelia.graphfunction.ui.symbolicview;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.elvelia.graphfunction.engine.GraphFunction;
import org.elvelia.graphfunction.engine.GraphFunctionList;
import org.elvelia.graphfunction.engine.LinearSegment;
import org.elvelia.graphfunction.ui.GraphFunctionLabel;
import org.elvelia.graphfunction.ui.LinearPiecewiseToolBox;
import org.elvelia.rttapplets.piecewise.SimpleLPG;
import org.junit.Before;
import org.junit.Test;

public class SymbolicViewTest
{
    SimpleLPG lpg;
    Vector found = new Vector();
    LinearPiecewiseSymbolic v;
    SegmentInputPane pane;
    Vector si, ps;

    @Before
    public void build()
    {
        lpg = new SimpleLPG();
        find(lpg);
        // The walk meets the toolbox first and then the symbolic views in order, so index 1 is the
        // first view and index 2 the second.
        v = (LinearPiecewiseSymbolic) found.get(1);
        pane = (SegmentInputPane) v.getInputWindow();
        // Box indices as these tests use them. Slope-intercept: 0 slope, 2 start, 3 start
        // comparison, 4 end comparison, 5 end. Point-slope: 0 slope, 1 anchor x, 2 anchor y, 4
        // start comparison, 5 end comparison.
        si = pane.slopeIntercept.boxes;
        ps = pane.pointSlope.boxes;
    }

    void find(Component c)
    {
        if (c instanceof LinearPiecewiseSymbolic || c instanceof LinearPiecewiseToolBox) found.add(c);
        Component[] k = ((Container) c).getComponents();
        for (int i = 0; i < k.length; i++) find(k[i]);
    }

    static GraphFunctionLabel label(LinearPiecewiseSymbolic s, int i)
    {
        return (GraphFunctionLabel) s.segmentLabels.get(i);
    }

    static void click(LinearPiecewiseSymbolic s, int i)
    {
        Component l = label(s, i);
        l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }

    /**
     * Setting the text and posting an action event stands for typing and pressing Enter, which
     * commits the box.
     */
    static void type(Object box, String text)
    {
        ((JTextField) box).setText(text);
        ((JTextField) box).postActionEvent();
    }

    static String text(Object box)
    {
        return ((AbstractButton) box).getText();
    }

    static String text(Vector boxes, int i)
    {
        return ((JTextField) boxes.get(i)).getText();
    }

    void addSegment()
    {
        LinearPiecewiseToolBox tb = (LinearPiecewiseToolBox) found.get(0);
        // The finite command appends a segment after the last one, [5,10) here.
        tb.actionPerformed(new ActionEvent(tb, 0, "finite"));
    }

    GraphFunctionList list() throws Exception
    {
        Field f = SimpleLPG.class.getDeclaredField("gflist");
        f.setAccessible(true);
        return (GraphFunctionList) f.get(lpg);
    }

    @Test
    public void labelsFollowSegments()
    {
        assertEquals("1 x + 0 for 0 <= x < 5", label(v, 0).getText());
        addSegment();
        assertEquals(2, v.panel.getComponentCount());
        ((LinearSegment) label(v, 1).getGraphFunction()).setSlope(2);
        assertEquals("2 x + 0 for 5 <= x < 10", label(v, 1).getText());
        click(v, 0);
        // The click selected segment 0, so delsegment removes it, and the remaining segment's
        // label moves to index 0.
        lpg.actionPerformed(new ActionEvent(lpg, 0, "delsegment"));
        assertEquals(1, v.panel.getComponentCount());
        assertEquals("2 x + 0 for 5 <= x < 10", label(v, 0).getText());
    }

    @Test
    public void inputWindowEditsClickedSegment()
    {
        LinearPiecewiseSymbolic v2 = (LinearPiecewiseSymbolic) found.get(2);
        // The second view is clicked first, so the later click in the first view must take over
        // the shared input window.
        click(v2, 0);
        click(v, 0);
        assertTrue(pane.isVisible());
        assertSame(label(v, 0).getGraphFunction(), v.piecewise.getSelectedSegment());
        type(si.get(0), "3");
        assertEquals("3", text(ps, 0));
        type(ps.get(1), "1");
        type(si.get(2), "2");
        type(ps.get(2), "5");
        type(si.get(5), "4");
        type(si.get(0), "x");
        assertEquals("3", text(si, 0));
        // Trace on [0,5): the slope becomes 3, start 2, anchor y 5 at x = 2 gives 3·2 + b = 5, so
        // b = −1, and the end becomes 4. The rejected "x" leaves the slope at 3, so yval(3) = 9 −
        // 1 = 8.
        assertEquals("3 x - 1 for 2 <= x < 4", label(v, 0).getText());
        assertEquals(8, v.piecewise.yval(3), 0);
        assertEquals("1 x + 0 for 0 <= x < 5", label(v2, 0).getText());
    }

    @Test
    public void comparisonsToggleEnds() throws Exception
    {
        addSegment();
        ((LinearSegment) label(v, 1).getGraphFunction()).setYIntercept(1);
        click(v, 0);
        // Segment 1 gives 5 + 1 = 6 at x = 5 against segment 0's 5. While segment 0 excludes 5,
        // the graph still passes.
        assertTrue(list().checkFunctionOnce(5));
        ((AbstractButton) si.get(4)).doClick();
        assertEquals("<=", text(ps.get(5)));
        assertFalse(list().checkFunctionOnce(5));
        ((AbstractButton) ps.get(4)).doClick();
        // Both panes show one domain, so a toggle in either updates the other's button text.
        assertEquals("<", text(si.get(3)));
        assertEquals("1 x + 0 for 0 < x <= 5", label(v, 0).getText());
    }

    @Test
    public void headerRemoveAndCheckbox() throws Exception
    {
        LinearPiecewiseSymbolic v2 = (LinearPiecewiseSymbolic) found.get(2);
        LinearSegment s = (LinearSegment) label(v, 0).getGraphFunction();
        click(v, 0);
        v.header.setText("f(x)");
        assertEquals("f(x)", v.piecewise.getExpression(GraphFunction.FORMULA));
        v2.visibleCheckBox.doClick();
        // The second view starts hidden. Its checkbox shows it and makes it the list's last
        // selected function.
        assertTrue(v2.piecewise.isVisible());
        assertSame(v2.piecewise, list().getLastSelectedObject());
        ((AbstractButton) si.get(3)).doClick();
        // Once the second view's function is selected, the start comparison no longer edits s,
        // which keeps its included start.
        assertTrue(s.getDomain().isStartIncluded());
        v.visibleCheckBox.doClick();
        assertFalse(v.piecewise.isVisible());
        ((AbstractButton) ((Container) v.getColumnHeader().getView()).getComponent(1)).doClick();
        assertEquals(0, v.panel.getComponentCount());
        assertFalse(v.piecewise.getSegments().hasMoreElements());
        assertEquals("Piecewise Symbolic", v.piecewise.getExpression(GraphFunction.FORMULA));
    }

    /** X slides the anchor (start, else end) keeping the line; Y lifts the line at the anchor. */
    @Test
    public void pointSlopeAnchors()
    {
        LinearSegmentPointSlopeInput in = new LinearSegmentPointSlopeInput();
        LinearSegment s = new LinearSegment(2, 5);
        s.setSlope(2);
        in.setSegment(s);
        // On [2,5) with slope 2, anchor x 4 moves the start from 2 to 4 and the end from 5 to 7,
        // carrying anchor y 4 = 2·2 along. Anchor y 6 then gives 2·4 + b = 6, so b = −2.
        type(in.boxes.get(1), "4");
        assertEquals(7, s.getDomain().getEnd(), 0);
        assertEquals("4", text(in.boxes, 2));
        type(in.boxes.get(2), "6");
        assertEquals(-2, s.getYIntercept(), 0);
        s = new LinearSegment(Double.NEGATIVE_INFINITY, 3);
        s.setSlope(2);
        in.setSegment(s);
        // With an infinite start the anchor is the end, at x 3 and y 2·3 = 6. Anchor x 1 gives 2·1
        // + b = 6, so b = 4, and the start stays −∞. Anchor y 0 then gives b = −2.
        assertEquals("6", text(in.boxes, 2));
        type(in.boxes.get(1), "1");
        assertEquals(4, s.getYIntercept(), 0);
        assertTrue(Double.isInfinite(s.getDomain().getStart()));
        type(in.boxes.get(2), "0");
        assertEquals("2 x - 2 for -\u221e <= x < 1", s.getExpression(GraphFunction.FORMULA_DOMAIN));
    }
}
