/*
 * Puts a SimpleLPG in a 900 by 650 frame and checks what it paints and how its controls respond.
 * It covers the axes and starting graph, the placement of the model window and slider, the slider
 * moving the traced x, and scale drags. It also covers the label and scale dialogs and the image
 * chooser. Pixel checks read offscreen paints taken by shot, with positions mapped through the
 * shared coordinate system.
 */
package org.elvelia.rttapplets.piecewise;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.*;

import org.elvelia.graph.engine.CoordinateSystem;
import org.elvelia.graphfunction.engine.LinearSegment;
import org.elvelia.graphfunction.ui.TenthsValueSlider;
import org.elvelia.graphfunction.ui.modelview.*;
import org.junit.*;

public class SimpleLPGTest
{
	SimpleLPG lpg = new SimpleLPG();
	CoordinateSystem cs = lpg.ga.getCoordinateSystem();
	JFrame frame = new JFrame();
	Component model = find(lpg, ModelWindow.class);
	JSlider slider = (JSlider) find(lpg, TenthsValueSlider.class);

	@Before
	public void open() throws Exception
	{
		// The frame is laid out on the event thread but never made visible. Leftover dialogs are
		// then closed and the panel is painted once.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				frame.getContentPane().add(lpg);
				frame.pack();
				frame.setSize(900, 650);
				frame.validate();
			}
		});
		notAFunction();
		shot(lpg);
	}

	@After
	public void close()
	{
		frame.dispose();
		lpg.labelDialog.dispose();
		lpg.scaleDialog.dispose();
	}

	static Component find(Container c, Class k)
	{
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component f = c.getComponent(i);
			if (k.isInstance(f)) return f;
			// A match inside an earlier child wins over a later sibling; the result is null when
			// nothing matches.
			if (f instanceof Container && (f = find((Container) f, k)) != null) return f;
		}
		return null;
	}

	static BufferedImage shot(Component c)
	{
		// The component needs a nonzero size, since BufferedImage rejects a zero width or height.
		BufferedImage im = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		c.paint(im.getGraphics());
		return im;
	}

	/** Pixels in the box that are bluish, or (blue false) not white. */
	static int ink(BufferedImage im, double x, double y, int w, int h, boolean blue)
	{
		int n = 0;
		for (int i = (int) x; i < (int) x + w; i++)
			for (int j = (int) y; j < (int) y + h; j++) {
				Color c = new Color(im.getRGB(i, j));
				// Bluish means blue exceeds red by more than 100. Otherwise ink is any pixel whose
				// channels sum below 600, against 765 for white.
				if (blue ? c.getBlue() > c.getRed() + 100 : c.getRed() + c.getGreen() + c.getBlue() < 600) n++;
			}
		return n;
	}

	Point2D.Double d(double x, double y)
	{
		Point2D.Double p = new Point2D.Double();
		cs.transformToDisplay(new Point2D.Double(x, y), p);
		return p;
	}

	void act(String cmd)
	{
		lpg.actionPerformed(new ActionEvent(lpg, 0, cmd));
	}

	void drag(int x, int y, int x2, int y2)
	{
		int[] ids = {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_DRAGGED, MouseEvent.MOUSE_RELEASED};
		// Press at the start point, then drag and release at the end point, all with button 1
		// down.
		for (int i = 0; i < 3; i++)
			lpg.graph.dispatchEvent(new MouseEvent(lpg.graph, ids[i], 0, MouseEvent.BUTTON1_DOWN_MASK,
				i == 0 ? x : x2, i == 0 ? y : y2, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void windowOpens()
	{
		BufferedImage im = shot(lpg.graph);
		Point2D.Double o = d(0, 0), p = d(2.5, 2.5);
		// The origin sits 30 pixels in from the graph's left and bottom edges.
		assertEquals(new Point2D.Double(30, lpg.graph.getHeight() - 30), o);
		assertTrue(ink(im, d(20, 0).x, o.y, 1, 1, false) == 1 && ink(im, o.x, d(0, 20).y, 1, 1, false) == 1);
		assertTrue(ink(im, d(10, 42).x - 1, d(10, 42).y, 3, 1, false) > 0);
		assertTrue(ink(im, d(10, 0).x + 2, o.y + 2, 14, 11, false) > 5);
		// One bluish pixel at world (2.5, 2.5) on the starting graph. The next checks put the
		// model window left of the graph and the slider below it.
		assertTrue(ink(im, p.x, p.y, 1, 1, true) == 1);
		assertTrue(model.getX() + model.getWidth() <= SwingUtilities.convertPoint(lpg.graph, 0, 0, model.getParent()).x);
		assertTrue(SwingUtilities.convertPoint(slider, 0, 0, lpg.graph).y >= lpg.graph.getHeight());
	}

	static int notAFunction() throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
			}
		});
		int n = 0;
		Window[] w = Window.getWindows();
		for (int i = 0; i < w.length; i++)
			if (w[i].isShowing() && "Not a function".equals(((Dialog) w[i]).getTitle())) {
				w[i].dispose();
				n++;
			}
		return n;
	}

	@Test
	public void sliderMovesX() throws Exception
	{
		LinearSegment b = new LinearSegment(2, 8);
		b.setSlope(-1);
		b.setYIntercept(12);
		lpg.pw1.add(b);
		// Slider values are tenths, so 65 sets x to 6.5, where b gives −6.5 + 12 = 5.5 and becomes
		// the selected segment.
		slider.setValue(65);
		assertSame(b, lpg.pw1.getSelectedSegment());
		BufferedImage im = shot(lpg.graph);
		Point2D.Double p = d(6.5, 5.5);
		assertTrue(ink(im, p.x - 3, p.y + 2, 1, 2, true) == 2);
		assertTrue(ink(im, p.x + 8, p.y - 18, 50, 10, true) > 10);
		assertTrue(ink(shot(model), model.getWidth() / 2 - 2, p.y - 2, 5, 5, false) == 25);
		assertEquals(0, notAFunction());
		slider.setValue(30);
		slider.setValue(40);
		// Moving to 3.0 and then to 4.0 is expected to raise a single dialog between the two
		// moves.
		assertEquals(1, notAFunction());
	}

	@Test
	public void scaleButtonsStretchAxes()
	{
		int h = lpg.graph.getHeight();
		lpg.scaleButtonX.doClick();
		// The origin is at display x 30, so dragging from 100 to 170 grows the distance from 70 to
		// 140 pixels and stretches the x scale from 7 to 14. The Y drag does the same from 70 to
		// 140 pixels above the origin.
		drag(100, 50, 170, 50);
		lpg.scaleButtonY.doClick();
		drag(100, h - 100, 100, h - 170);
		assertFalse(lpg.scaleButtonX.isSelected());
		assertEquals(new Point2D.Double(14, 14), cs.getScale());
		// The slider spans the visible x range in tenths: (width − 30) / 14 units, times 10.
		assertEquals((lpg.graph.getWidth() - 30) / 1.4, slider.getMaximum(), 1);
		lpg.scaleButtonY.doClick();
		drag(100, h - 100, 300, 50);
		assertEquals(new Point2D.Double(14, 14), cs.getScale());
	}

	/** A drag across the axis, or from the axis, leaves the scale. */
	@Test
	public void scaleDragAtAxis()
	{
		lpg.scaleButtonX.doClick();
		// One drag ends past the y axis at x 20 and one starts on it at x 30; both must leave the
		// scale at 7.
		drag(100, 50, 20, 50);
		drag(30, 50, 100, 50);
		assertEquals(new Point2D.Double(7, 7), cs.getScale());
	}

	@Test
	public void axisLabelsShowOnGraph() throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				act("label");
				assertTrue(lpg.labelDialog.isVisible());
				Container cp = lpg.labelDialog.getContentPane();
				int w = lpg.graph.getWidth(), y = lpg.graph.getHeight() - 46;
				BufferedImage a = shot(lpg.graph);
				((JTextField) cp.getComponent(1)).setText("time in seconds");
				((JTextField) cp.getComponent(3)).setText("height in metres");
				BufferedImage b = shot(lpg.graph);
				// The x label's box lies at the bottom right above the axis, and the y label's at
				// the top left. Each must gain over 50 ink pixels.
				assertTrue(ink(b, w - 120, y, 115, 14, false) > ink(a, w - 120, y, 115, 14, false) + 50);
				assertTrue(ink(b, 36, 2, 120, 14, false) > ink(a, 36, 2, 120, 14, false) + 50);
			}
		});
	}

	@Test
	public void imageChooserChangesModel()
	{
		int y = (int) d(1, 1).y, x = model.getWidth() / 2, before = shot(model).getRGB(x, y);
		((JComboBox) find(lpg, ImageChooser.class)).setSelectedIndex(1);
		int after = shot(model).getRGB(x, y);
		// −1 is opaque white, so the model pixel must change to a colour other than white.
		assertTrue(after != before && after != -1);
	}

	@Test
	public void scaleDialogAppliesTypedScales() throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				act("scale");
				assertTrue(lpg.scaleDialog.isVisible());
				Container cp = lpg.scaleDialog.getContentPane();
				JTextField x = (JTextField) cp.getComponent(1), y = (JTextField) cp.getComponent(3);
				x.setText("14");
				y.setText("3");
				((JButton) cp.getComponent(5)).doClick();
				assertEquals(new Point2D.Double(14, 3), cs.getScale());
				x.setText("abc");
				x.postActionEvent();
				y.setText("-2");
				y.postActionEvent();
				assertEquals(new Point2D.Double(14, 3), cs.getScale());
				// Text that does not parse and a negative scale are both rejected on Enter. The
				// scale stays 14 by 3, and the x field is rewritten as 14.0.
				assertEquals("14.0", x.getText());
			}
		});
	}
}
