/*
 * Exercises the graph-function engine without a window. It covers LinearPiecewise evaluation at
 * included and excluded domain ends, GraphFunctionList.checkFunctionOnce across overlapping
 * segments, and forwarding of segment changes to piecewise listeners. It also covers
 * CoordinateSystem round trips and the open or filled dots drawn where segments join.
 */
package org.elvelia.graphfunction.engine;

import static org.junit.Assert.*;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.elvelia.graph.engine.CoordinateSystem;
import org.elvelia.graph.engine.GraphArea;
import org.elvelia.graph.event.GraphableAdapter;
import org.elvelia.graphfunction.event.PiecewiseEvent;
import org.junit.Test;

public class PiecewiseTest
{
	@Test
	public void domainEndsAndYval()
	{
		LinearPiecewise pw = new LinearPiecewise();
		LinearSegment s = new LinearSegment(0, 5);
		pw.add(s);
		assertEquals(0, pw.yval(0), 0);
		assertTrue(Double.isNaN(pw.yval(5)));
		assertTrue(Double.isNaN(pw.yval(-1)));
		// The two-argument yval with false ignores end inclusion. On this slope 1, intercept 0
		// segment it gives 5 at x = 5, although yval(5) is NaN.
		assertEquals(5, pw.yval(5, false), 0);
		s.getDomain().setEndIncluded(true);
		s.getDomain().setStartIncluded(false);
		assertEquals(5, pw.yval(5), 0);
		assertTrue(Double.isNaN(pw.yval(0)));
	}

	@Test
	public void checkFunctionOnce()
	{
		GraphFunctionList list = new GraphFunctionList();
		LinearPiecewise pw = new LinearPiecewise();
		LinearSegment a = new LinearSegment(0, 5);
		LinearSegment b = new LinearSegment(5, 10);
		b.setYIntercept(3);
		pw.add(a);
		pw.add(b);
		list.add(pw);
		assertTrue(list.checkFunctionOnce(5));
		a.getDomain().setEndIncluded(true);
		// Both segments now include x = 5 with different values: a gives 5 and b gives 5 + 3 = 8,
		// so the check fails. At x = 4 only a is defined.
		assertFalse(list.checkFunctionOnce(5));
		assertTrue(list.checkFunctionOnce(4));
		b.getDomain().setStartIncluded(false);
		assertTrue(list.checkFunctionOnce(5));
		b.getDomain().setStart(2);
		// With b starting at 2, x = 4 lies in both: a gives 4 and b gives 4 + 3 = 7.
		assertFalse(list.checkFunctionOnce(4));
		pw.setVisible(false);
		assertTrue(list.checkFunctionOnce(4));
		pw.setVisible(true);
		b.setYIntercept(0);
		// With intercept 0 both segments give 4 at x = 4, so an overlap with equal values still
		// passes.
		assertTrue(list.checkFunctionOnce(4));
	}

	@Test
	public void segmentEventsReachPiecewiseListeners()
	{
		final Vector got = new Vector();
		LinearPiecewise pw = new LinearPiecewise();
		pw.addGraphableListener(new GraphableAdapter() {
			public void graphableChanged(EventObject e)
			{
				got.add(e instanceof PiecewiseEvent ? "" + ((PiecewiseEvent) e).getId() : "c");
			}
		});
		LinearSegment s = new LinearSegment(0, 5);
		pw.add(s);
		s.setSlope(2);
		s.select();
		pw.removeSelected();
		// Adding a segment reports PiecewiseEvent id 1 and removing the selected one reports id 2.
		// setSlope and select arrive as plain change events, recorded as c.
		assertEquals("[1, c, c, 2]", got.toString());
	}

	@Test
	public void coordinateSystemRoundTrip()
	{
		GraphArea ga = new GraphArea();
		final int[] changes = {0};
		ga.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e)
			{
				changes[0]++;
			}
		});
		CoordinateSystem cs = ga.getCoordinateSystem();
		cs.setScale(new Point2D.Double(7, 10));
		cs.setOriginOffsetDisplay(new Point2D.Double(30, 370));
		assertEquals(2, changes[0]);
		Point2D.Double d = new Point2D.Double();
		cs.transformToDisplay(new Point2D.Double(2, 3), d);
		// x = 30 + 7·2 = 44, and y = 370 − 10·3 = 340, since display y runs opposite to world y.
		assertEquals(new Point2D.Double(44, 340), d);
		Point2D.Double w = new Point2D.Double();
		cs.transformToWorld(d, w);
		assertEquals(new Point2D.Double(2, 3), w);
	}

	/** A join is filled where the function is defined, open where it jumps, in any order. */
	@Test
	public void joinDotsFilledWhereDefined()
	{
		GraphArea ga = new GraphArea();
		ga.setSize(200, 200);
		ga.getCoordinateSystem().setOriginOffsetDisplay(new Point2D.Double(100, 100));
		LinearPiecewise pw = new LinearPiecewise();
		pw.setGraphArea(ga);
		pw.add(new LinearSegment(0, 2));
		// Segments are added out of order, so the dots must not depend on insertion order.
		pw.add(new LinearSegment(Double.NEGATIVE_INFINITY, 0));
		LinearSegment jump = new LinearSegment(2, 4);
		jump.setYIntercept(-2);
		pw.add(jump);
		BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		pw.draw(g);
		// The checked pixels put x = 2 forty pixels right of the origin. At the origin [0,2)
		// includes its start, so the dot is filled blue. At (2,2) [0,2) ends open and the jump
		// starts lower, so that dot's centre stays white; the jump's own start at (2,0) is filled.
		assertEquals(0xff0000ff, img.getRGB(100, 100));
		assertEquals(0xffffffff, img.getRGB(140, 60));
		assertEquals(0xff0000ff, img.getRGB(140, 100));
	}
}
