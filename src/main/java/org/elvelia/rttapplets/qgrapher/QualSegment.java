package org.elvelia.rttapplets.qgrapher;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.elvelia.graph.engine.CoordinateSystem;

/**
 * The curve between two handles. opens 0 is a straight line; 1 a parabola through both handles
 * with its vertex at the end handle; 2 one with its vertex at the start handle.
 */
public class QualSegment
{
	Handle start;
	Handle end;
	QualGraphable parent;
	int opens;

	public QualSegment(QualGraphable parent, Handle start, Handle end, int opens)
	{
		this.parent = parent;
		this.start = start;
		this.end = end;
		this.opens = opens;
	}

	public Handle getStart()
	{
		return start;
	}

	public Handle getEnd()
	{
		return end;
	}

	public double yval(double x)
	{
		double t = (x - start.getX()) / (end.getX() - start.getX());
		double rise = end.getY() - start.getY();
		if (opens == 1) return end.getY() - rise * (1 - t) * (1 - t);
		if (opens == 2) return start.getY() + rise * t * t;
		return start.getY() + rise * t;
	}

	/**
	 * Follows yval one display pixel at a time.
	 */
	public void draw(Graphics2D g)
	{
		CoordinateSystem cs = parent.getCoordinateSystem();
		Point2D.Double from = new Point2D.Double();
		Point2D.Double to = new Point2D.Double();
		cs.transformToDisplay(start.getPosition(), from);
		cs.transformToDisplay(end.getPosition(), to);
		GeneralPath path = new GeneralPath();
		path.moveTo((float) from.x, (float) from.y);
		Point2D.Double world = new Point2D.Double();
		Point2D.Double p = new Point2D.Double();
		for (double px = from.x + 1; px < to.x; px++) {
			cs.transformToWorld(new Point2D.Double(px, 0), world);
			cs.transformToDisplay(new Point2D.Double(world.x, yval(world.x)), p);
			path.lineTo((float) p.x, (float) p.y);
		}
		path.lineTo((float) to.x, (float) to.y);
		g.setColor(parent.getColor());
		g.setStroke(new BasicStroke(2f));
		g.draw(path);
	}
}
