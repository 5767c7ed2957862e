/*
 * Opens a QGrapher in a visible 700 by 500 frame. It checks the starting curve, the buttons that
 * append and remove QualSegments, and clamped handle drags. It also checks the trace animation's
 * play, pause and stop buttons, the image chooser, and QualSegment.yval for each value of opens.
 * Pixel checks print the graph into an offscreen image, and the animation test waits with real
 * sleeps.
 */
package org.elvelia.rttapplets.qgrapher;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import org.elvelia.graphfunction.ui.modelview.ImageChooser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class QGrapherTest
{
	QGrapher qg;
	JFrame f = new JFrame();

	@Before
	public void open()
	{
		qg = new QGrapher();
		f.add(qg);
		f.setSize(700, 500);
		f.setVisible(true);
		qg.print(new BufferedImage(1, 1, 1).getGraphics());
	}

	@After
	public void close()
	{
		f.dispose();
	}

	static Component find(Container c, Class k)
	{
		Component[] all = c.getComponents();
		for (int i = 0; i < all.length; i++) {
			if (k.isInstance(all[i])) return all[i];
			Component r = all[i] instanceof Container ? find((Container) all[i], k) : null;
			if (r != null) return r;
		}
		return null;
	}

	BufferedImage paint()
	{
		BufferedImage img = new BufferedImage(qg.graph.getWidth(), qg.graph.getHeight(), BufferedImage.TYPE_INT_RGB);
		qg.graph.print(img.getGraphics());
		return img;
	}

	Point2D.Double at(double x, double y)
	{
		Point2D.Double p = new Point2D.Double();
		qg.cs.transformToDisplay(new Point2D.Double(x, y), p);
		return p;
	}

	void mouse(int id, double x, double y)
	{
		// Events carry no modifiers and one click, at graph coordinates truncated to whole pixels.
		qg.graph.dispatchEvent(new MouseEvent(qg.graph, id, 0, 0, (int) x, (int) y, 1, false));
	}

	void drag(Point2D.Double from, double x, double y)
	{
		paint();
		mouse(MouseEvent.MOUSE_PRESSED, from.x, from.y);
		mouse(MouseEvent.MOUSE_DRAGGED, x, y);
		mouse(MouseEvent.MOUSE_RELEASED, x, y);
	}

	Handle handle(int i)
	{
		return (Handle) qg.qgraph.getHandles().get(i);
	}

	void press(int i)
	{
		((AbstractButton) qg.buttons.getComponent(i)).doClick();
	}

	@Test
	public void opensWithStartingCurve()
	{
		double[] xy = {0, 5, 10};
		for (int i = 0; i < 3; i++) {
			assertEquals(xy[i], handle(i).getX(), 0);
			assertEquals(xy[i], handle(i).getY(), 0);
		}
		// The first segment opens 1, with its vertex at (5,5): at x 2.5, t = 0.5 gives 5 − 5·0.25
		// = 3.75. The second is straight, through (7.5, 7.5).
		assertEquals(1, ((QualSegment) qg.qgraph.getSegments().get(0)).opens);
		assertEquals(0, ((QualSegment) qg.qgraph.getSegments().get(1)).opens);
		BufferedImage img = paint();
		double[] on = {2.5, 3.75, 5, 5, 7.5, 7.5};
		for (int i = 0; i < on.length; i += 2) {
			Point2D.Double p = at(on[i], on[i + 1]);
			assertEquals(0xff0000ff, img.getRGB((int) p.x, (int) p.y));
		}
		assertEquals(8, qg.buttons.getComponentCount());
		Container play = (Container) find(qg, TraceAnimationControl.class);
		for (int i = 0; i < 3; i++) assertNotNull(((AbstractButton) play.getComponent(i)).getIcon());
	}

	@Test
	public void buttonsAddAndRemoveSegments()
	{
		int[] opens = {0, 0, 0, 1, 2, 2, 1};
		double[] dy = {0, 2, -2, 2, 2, -2, -2};
		for (int i = 0; i < 7; i++) {
			Handle last = qg.qgraph.lastHandle();
			press(i);
			QualSegment s = (QualSegment) qg.qgraph.getSegments().lastElement();
			assertSame(last, s.getStart());
			assertEquals(opens[i], s.opens);
			assertEquals(last.getX() + 2, s.getEnd().getX(), 0);
			// Buttons 0 to 6 each append a segment 2 wide from the last handle, with the opens
			// value and rise listed in the arrays.
			assertEquals(last.getY() + dy[i], s.getEnd().getY(), 0);
		}
		press(7);
		assertEquals(8, qg.qgraph.getSegments().size());
		// Two starting segments plus 7, less 1, leave 8, ending at 10 + 7·2 − 2 = 22.
		assertEquals(22, qg.qgraph.getEnd(), 0);
		for (int i = 0; i < 10; i++) press(7);
		assertEquals(0, qg.qgraph.getHandles().size());
		// More removals than segments leave no handles; button 1 then starts over from (0,0)
		// rising to y 2.
		press(1);
		assertEquals(0, handle(0).getX() + handle(0).getY(), 0);
		assertEquals(2, handle(1).getY(), 0);
	}

	@Test
	public void dragKeepsHandleBetweenNeighbours()
	{
		Point2D.Double next = at(10, 10);
		drag(at(5, 5), next.x + 50, next.y + 100);
		// Dragged past its neighbour, handle 1 stops 1/20 short of it at x 9.95 and keeps y 5. At
		// x 5 the first segment then gives 5 − 5(1 − 5/9.95)².
		assertEquals(10 - 1 / 20.0, handle(1).getX(), 1e-9);
		assertEquals(5, handle(1).getY(), 1e-9);
		assertEquals(5 - 5 * Math.pow(1 - 5 / 9.95, 2), qg.qgraph.yval(5), 1e-9);
		drag(at(10, 10), 0, next.y);
		// Dragged left to x 0, handle 2 stops 1/20 past handle 1.
		assertEquals(handle(1).getX() + 1 / 20.0, handle(2).getX(), 1e-9);
		drag(at(1, 1), 0, 0);
		assertEquals(0, handle(0).getX(), 0);
	}

	@Test
	public void playPauseStop() throws Exception
	{
		press(7);
		press(7);
		// Two removals clear the starting curve, and button 1 adds one segment from (0,0) to
		// (2,2).
		press(1);
		AbstractButton[] b = new AbstractButton[3];
		Container play = (Container) find(qg, TraceAnimationControl.class);
		for (int i = 0; i < 3; i++) b[i] = (AbstractButton) play.getComponent(i);
		b[0].doClick();
		Thread.sleep(400);
		b[1].doClick();
		Thread.sleep(100);
		double v = qg.variable.getValue();
		Thread.sleep(300);
		// The first click on button 1 pauses, so the value read 100 ms later is the same 300 ms
		// after that. The second click resumes.
		assertEquals(v, qg.variable.getValue(), 0);
		b[1].doClick();
		Thread.sleep(3000);
		assertEquals(AnimateTrace.STOPPED, qg.animation.status);
		v = qg.variable.getValue();
		// After 3 seconds the trace has stopped at the curve's end x, where yval is defined. The
		// animation's end time is the graph's right world edge.
		assertEquals(qg.qgraph.getEnd(), v, 0);
		assertFalse(Double.isNaN(qg.qgraph.yval(v)));
		assertEquals(qg.ga.getUpperRightCornerWorld().getX(), qg.animation.getEndTime(), 0);
		b[0].doClick();
		Thread.sleep(300);
		b[2].doClick();
		Thread.sleep(100);
		v = qg.variable.getValue();
		Thread.sleep(200);
		// Stop freezes x below 1 after about 300 ms of play, and a red mark is drawn there, half a
		// unit below the axis.
		assertTrue(v < 1 && v == qg.variable.getValue());
		Point2D.Double p = at(v, -0.5);
		assertEquals(0xffff0000, paint().getRGB((int) p.x, (int) p.y));
	}

	@Test
	public void chooserChangesModelImage()
	{
		Object before = qg.model.getImage();
		((ImageChooser) find(qg, ImageChooser.class)).setSelectedIndex(1);
		assertNotSame(before, qg.model.getImage());
		assertNotNull(qg.model.getImage());
	}

	@Test
	public void segmentYval()
	{
		QualGraphable g = new QualGraphable();
		Handle a = g.newHandle(1, 1);
		Handle e = g.newHandle(3, 5);
		// With handles (1,1) and (3,5) the rise is 4, and at x 2, t = 0.5. Opens 0 gives 1 + 4·0.5
		// = 3, opens 1 gives 5 − 4·0.25 = 4, and opens 2 gives 1 + 4·0.25 = 2; every kind meets
		// both handles.
		double[] mid = {3, 4, 2};
		for (int i = 0; i < 3; i++) {
			QualSegment s = new QualSegment(g, a, e, i);
			assertEquals(1, s.yval(1), 1e-12);
			assertEquals(mid[i], s.yval(2), 1e-12);
			assertEquals(5, s.yval(3), 1e-12);
		}
	}
}
