/*
 * Drives SimpleLPG's functions and commands without showing a window. It covers toolbox commands
 * that append segments, and the delsegment, delete and create commands. It also covers segment
 * selection as the shared variable moves, and the "Not a function" dialog. The private variable
 * field is read by reflection.
 */
package org.elvelia.rttapplets.piecewise;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.util.Enumeration;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.elvelia.graphfunction.engine.LinearPiecewise;
import org.elvelia.graphfunction.engine.LinearSegment;
import org.elvelia.graphfunction.engine.Segment;
import org.elvelia.graphfunction.engine.Value;
import org.elvelia.graphfunction.ui.LinearPiecewiseToolBox;
import org.junit.Test;

public class SimpleLPGEngineTest
{
	SimpleLPG lpg = new SimpleLPG();

	static void act(ActionListener l, String cmd)
	{
		l.actionPerformed(new ActionEvent(l, 0, cmd));
	}

	Value variable() throws Exception
	{
		Field f = SimpleLPG.class.getDeclaredField("variable");
		f.setAccessible(true);
		return (Value) f.get(lpg);
	}

	static Segment segment(LinearPiecewise pw, boolean last)
	{
		Segment s = null;
		// With last false the loop stops as soon as s is set and returns the first segment. With
		// last true it runs to the end. Either way it returns null for an empty piecewise.
		for (Enumeration e = pw.getSegments(); e.hasMoreElements() && (last || s == null); )
			s = (Segment) e.nextElement();
		return s;
	}

	/** One toolbox command on pw: the new segment's domain, slope and meeting pw at x. */
	void add(LinearPiecewise pw, String cmd, double start, double end, double x)
	{
		LinearPiecewiseToolBox box = new LinearPiecewiseToolBox();
		box.setGraphFunctionList(lpg.gflist);
		box.syncGrid(lpg.grid);
		pw.select();
		// Read before the command runs and without end inclusion. A NaN, meaning x is outside pw,
		// makes the new segment expected to pass through 0 instead.
		double y = pw.yval(x, false);
		act(box, cmd);
		LinearSegment s = (LinearSegment) segment(pw, true);
		assertEquals(start, s.getDomain().getStart(), 0);
		assertEquals(end, s.getDomain().getEnd(), 0);
		assertEquals(2, s.getSlope(), 0);
		assertEquals(Double.isNaN(y) ? 0 : y, s.yval(x, false), 1e-9);
	}

	@Test
	public void toolBoxCommands()
	{
		double inf = Double.POSITIVE_INFINITY;
		// An x interval of 5 makes each finite segment 5 wide. Intercept 3 shifts the point the
		// first new segment must meet at x = 5.
		lpg.grid.setInterval(5, 10);
		((LinearSegment) segment(lpg.pw1, false)).setYIntercept(3);
		add(lpg.pw1, "finite", 5, 10, 5);
		add(lpg.pw1, "infup", 10, inf, 10);
		add(lpg.pw1, "infdown", -inf, 0, 0);
		// Once emptied, pw2 has no value at 0, so its first new segment must start at 0 through y
		// = 0.
		lpg.pw2.removeAllElements();
		add(lpg.pw2, "infup", 0, inf, 0);
		((LinearSegment) segment(lpg.pw2, false)).setYIntercept(4);
		add(lpg.pw2, "finite", -5, 0, 0);
		add(lpg.pw2, "infdown", -inf, -5, -5);
		add(lpg.pw2, "finite", 0, 5, 0);
		lpg.pw4.removeAllElements();
		add(lpg.pw4, "infdown", -inf, 0, 0);
	}

	/** Without a grid the button still adds a segment, one default increment long. */
	@Test
	public void toolBoxWithoutGrid()
	{
		LinearPiecewiseToolBox box = new LinearPiecewiseToolBox();
		box.setPiecewise(lpg.pw3);
		act(box, "finite");
		Segment s = segment(lpg.pw3, true);
		assertEquals(5, s.getDomain().getStart(), 0);
		assertEquals(10, s.getDomain().getEnd(), 0);
	}

	@Test
	public void deleteSegmentDeleteCreate()
	{
		segment(lpg.pw1, false).select();
		segment(lpg.pw2, false).select();
		// Only the last selected function, pw2, loses its selected segment; pw1 keeps a segment at
		// index 1.
		act(lpg, "delsegment");
		assertNull(segment(lpg.pw2, false));
		assertNotNull(lpg.pw1.getSegment(1));
		act(lpg, "delete");
		// delete removes the selected function and leaves nothing selected. create then adds one
		// that becomes both the last element and the selection, four functions in all.
		assertNull(lpg.gflist.getLastSelectedObject());
		act(lpg, "create");
		Object f = null;
		int n = 0;
		for (Enumeration e = lpg.gflist.elements(); e.hasMoreElements(); n++)
			assertNotSame(lpg.pw2, f = e.nextElement());
		assertEquals(4, n);
		assertSame(f, lpg.gflist.getLastSelectedObject());
	}

	@Test
	public void autoSelectKeepsListSelection() throws Exception
	{
		LinearSegment s = new LinearSegment(5, 10);
		lpg.pw1.add(s);
		variable().setValue(2);
		assertSame(segment(lpg.pw4, false), lpg.pw4.getSelectedSegment());
		assertSame(lpg.pw1, lpg.gflist.getLastSelectedObject());
		// Moving the variable selects, in each function, the segment holding it, s in pw1 at 7.
		// The list's selected function stays pw1.
		variable().setValue(7);
		assertSame(s, lpg.pw1.getSelectedSegment());
		assertSame(segment(lpg.pw2, false), lpg.pw2.getSelectedSegment());
		assertSame(lpg.pw1, lpg.gflist.getLastSelectedObject());
	}

	/** Counts and closes the "Not a function" dialogs shown. */
	static int notAFunction() throws Exception
	{
		// Waiting on an empty task lets any dialog already queued on the event thread appear
		// before windows are scanned.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
			}
		});
		int n = 0;
		Window[] w = Window.getWindows();
		for (int i = 0; i < w.length; i++) {
			if (w[i] instanceof JDialog && w[i].isShowing() && "Not a function".equals(((JDialog) w[i]).getTitle())) {
				w[i].dispose();
				n++;
			}
		}
		return n;
	}

	@Test
	public void notAFunctionDialog() throws Exception
	{
		// Clears dialogs left over from earlier work, so the later counts start at zero.
		notAFunction();
		LinearSegment s = new LinearSegment(2, 5);
		s.setYIntercept(1);
		lpg.pw1.add(s);
		variable().setValue(1.5);
		assertEquals(0, notAFunction());
		variable().setValue(3);
		// At 1.5 the added segment [2,5) is undefined and no dialog appears. At 3 it is defined,
		// and exactly one dialog is expected.
		assertEquals(1, notAFunction());
	}
}
