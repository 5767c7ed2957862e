/*
 * A draggable point of a QualGraphable, held in world coordinates, drawn as a filled square and
 * hit-tested in display pixels.
 */
package org.elvelia.rttapplets.qgrapher;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;

import org.elvelia.graph.engine.CoordinateSystem;

public class Handle
{
	Point2D.Double position = new Point2D.Double();
	boolean visible;
	QualGraphable parent;

	int size = 9;
	double sensitivity = 4.0;
      	/**
      	 * Display position from the most recent draw; isPointInProximity measures against it, so
      	 * hit tests follow where the handle was last painted.
      	 */
      	private Point2D.Double transPosition = new Point2D.Double();
	
	public Handle()
	{
		super();
	}
	
	public Handle(QualGraphable parent,Point2D.Double position)
	{
		super();
		this.setParent(parent);
		this.setPosition(position);
		}
	
	public void setParent(QualGraphable parent) {
		this.parent = parent;
	}
	
	public QualGraphable getParent() {
		return parent;
	}
	
	/**
	 * Copies the coordinates into the handle's own point, so the caller may go on reusing the
	 * object passed in.
	 */
	public void setPosition(Point2D.Double position)	
	{
		this.position.x = position.x;
		this.position.y = position.y;
	}
	
	public Point2D.Double getPosition()
	{
		return position;
	}
	
	public double getX()
	{
		return position.x;
	}

	public double getY()
	{
		return position.y;
	}
	
	public synchronized void draw(Graphics2D g)
	{
		CoordinateSystem cs = parent.getCoordinateSystem();
		// Centres the square: with size 9 the offset is 4, so a handle at display (100, 50) fills
		// 96 to 104 by 46 to 54.
		int offset = size / 2;
        cs.transformToDisplay(position,transPosition);
		g.fillRect((int)transPosition.x - offset,
                           (int)transPosition.y - offset,
                           size, size);
	}

	public boolean isPointInProximity(Point location)
	{

		double dist = location.distance(transPosition);
		if(dist <= sensitivity) {
			return true;
		}
		return false;
	}
}
