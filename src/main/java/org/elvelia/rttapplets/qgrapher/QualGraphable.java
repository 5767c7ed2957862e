/*
 * A piecewise graph function built from handles joined by QualSegments, edited by dragging handles
 * with the mouse. newSegment attaches to the last handle, creating one at the origin when there is
 * none, and accepts only an end point further right, while drags are kept between neighbouring
 * handles, so handles stay ordered by x and yval can scan segments in order. Each edit calls
 * notifyChange so listeners, such as an AnimateTrace's stop time, follow it. A drag relies on
 * isPointInProximity having chosen the handle before mousePressed.
 */
package org.elvelia.rttapplets.qgrapher;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.Enumeration;
import java.util.Vector;

import org.elvelia.graph.engine.CoordinateSystem;
import org.elvelia.graph.engine.Graphable;
import org.elvelia.graph.engine.MouseControllable;
import org.elvelia.graphfunction.engine.DefaultGraphFunction;

public class QualGraphable extends DefaultGraphFunction
	implements MouseControllable
{

    protected Vector segments;
    protected Vector handles;

    private int currentSegment;
    private Handle proximateHandle = null;
    private Handle clickedHandle = null;
    private QualSegment clickedSegment = null;
    private Point clickedPosition = null;
    private Point2D.Double worldLocation = new Point2D.Double();
    /**
     * Display-pixel bounds on a drag's x, set in mousePressed from the neighbouring handles.
     */
    private int dragMin = Integer.MIN_VALUE;
    private int dragMax = Integer.MAX_VALUE;
    private String initString;
    protected boolean isVisible = true;
    protected Color color = Color.blue;
    protected double adjust = 2.0;

	public QualGraphable()
	{
		super();
		segments = new Vector();
		handles = new Vector();
    }

    public Graphable getCopy() {
		return null;
	}

    /**
     * Segments are painted first so the handle squares sit on top; drawing also refreshes each
     * handle's display position used for hit tests.
     */
    public void draw(Graphics2D g)
	{
        Handle h;
        QualSegment s;
		Enumeration handlesEnum = handles.elements();
		Enumeration segmentsEnum = segments.elements();

		while (segmentsEnum.hasMoreElements()) {
			s = (QualSegment)segmentsEnum.nextElement();
			s.draw(g);

		}
		
		while (handlesEnum.hasMoreElements()) {
			h = (Handle)handlesEnum.nextElement();
			h.draw(g);
		}
	}

    public Handle newHandle(double x, double y)
	{
        Handle h = new Handle(this, new Point2D.Double(x, y));
		handles.add(h);
		return h;
	}

	public void setColor(Color c)
	{
		color = c;
	}
	
	public Color getColor()
	{
		return color;
	}


	/**
	 * NaN when empty; since any comparison with NaN is false, AnimateTrace then stops at its end
	 * time alone.
	 */
	public double getEnd()
	{
		Handle endH = lastHandle();
		
		if(endH != null)
			return endH.getX();
		else
			return Double.NaN;
	}
		
		
    public QualSegment newSegment(double x, double y, int opens)
	{
        Handle last;
        QualSegment segment;
        
		if(handles.size() == 0) {
			last = newHandle(0.0, 0.0);
		} else {
			last = lastHandle();
		}
		
		// An end point not strictly to the right returns null and adds no segment; with the last
		// handle at x = 10, x = 10 is refused.
		if(x > last.position.x) {
            Handle h = newHandle(x, y);
			segment = new QualSegment(this, last, h, opens);
			segments.add(segment);
			notifyChange();
			return segment;
		} else {
            return null;
        }
	}

    public void removeLastSegment()
	{
		if (segments.size() > 0) {
            QualSegment lastSegment = (QualSegment)segments.lastElement();
			Handle lastStartHandle = lastSegment.start;
			Handle lastEndHandle = lastSegment.end;

			segments.remove(lastSegment);
			// The start handle stays because it is also the end of the previous segment; only when
			// no segment remains is that first handle removed too.
			handles.remove(lastEndHandle);

			// Only remove left handle if it's the last segment

			if (segments.size() == 0) {
				handles.remove(lastStartHandle);
			}

			notifyChange();
		}
	}

    public Handle lastHandle()
	{
		if (handles.size() > 0) {
			return (Handle)handles.lastElement();
		} else {
			return null;
		}
	}
	
    public CoordinateSystem getCoordinateSystem()
	{
		return getGraphArea().getCoordinateSystem();
	}

	/**
	 * Stops at the first handle within range and keeps it in proximateHandle for the next
	 * mousePressed; a miss leaves the earlier value in place.
	 */
	public synchronized boolean isPointInProximity(Point location)
	{
        boolean retval = false;
        Handle handle;

		Enumeration handlesEnum = handles.elements();
		while (handlesEnum.hasMoreElements() && !retval) {
            handle = (Handle)handlesEnum.nextElement();
			if (handle.isPointInProximity(location)) {
				retval = true;
				proximateHandle = handle;
			}
		}
		
		return retval;
	}

    public double yval(double xval)
	{
        double retval = Double.NaN;
        Enumeration segmentEnum = segments.elements();
		QualSegment theSegment = null;
        QualSegment eachSeg;
        double startx;
        double endx;
        
        while (theSegment == null && segmentEnum.hasMoreElements()) {
			eachSeg = (QualSegment)segmentEnum.nextElement();
            startx = eachSeg.getStart().getX();
            endx = eachSeg.getEnd().getX();
			// Inclusive at both ends, so at an x shared by two segments the earlier one answers;
			// an x outside every segment gives NaN.
			if (startx <= xval && endx >= xval) {
				theSegment = eachSeg;
			}
		}

        if(theSegment != null) {
            retval = theSegment.yval(xval);
        }
        
        return retval;
	}
		

	public boolean mousePressed(Point location)
	{
        Point2D.Double previousLocation = new Point2D.Double();
        Point2D.Double nextLocation = new Point2D.Double();
        int index;

		CoordinateSystem cs = getCoordinateSystem();
		
		clickedHandle = proximateHandle;
		index = handles.indexOf(clickedHandle);

		if(handles.size() <= 1) {
			dragMin = Integer.MIN_VALUE;
			dragMax = Integer.MAX_VALUE;
		} else {
			// Keep the dragged handle between its neighbours
			if(index > 0) {
				// One pixel inside each neighbour: with neighbours at display x 100 and 160 the
				// handle may move over 101 to 159.
				cs.transformToDisplay(((Handle)handles.get(index - 1)).getPosition(), previousLocation);
				dragMin = (int)previousLocation.x + 1;
			} else {
				dragMin = Integer.MIN_VALUE;
			}

			
			if(index < (handles.size() - 1)) {
				cs.transformToDisplay(((Handle)handles.get(index + 1)).getPosition(), nextLocation);
				dragMax = (int)nextLocation.x - 1;
			} else {
				dragMax = Integer.MAX_VALUE;
			}
		}
		
		return true;
	}

	public boolean mouseDragged(Point location)
	{
        // Only x is clamped; y follows the pointer freely. Cloning leaves the caller's Point
        // unchanged.
        Point tlocation = (Point)location.clone();

		if(tlocation.x < dragMin)
			tlocation.x = dragMin;
		if(tlocation.x > dragMax)
			tlocation.x = dragMax;			

		getCoordinateSystem().transformToWorld(tlocation, worldLocation);
		// setPosition copies worldLocation's values, so the shared buffer can be reused on the
		// next drag.
		clickedHandle.setPosition(worldLocation);
		notifyChange();
		return true;
	}

	public boolean mouseReleased(Point location)
	{
		clickedHandle = null;
		return true;
	}

	public boolean isMouseControlled()
	{
		return false;
	}

    public String getExpression(int form)
	{
		return "";
	}

    public void update()
	{
	}

	public Vector getSegments()
	{
		return segments;
	}

	public Vector getHandles()
	{
		return handles;
	}

	public Handle getClickedHandle()
	{
		return clickedHandle;
	}

	public QualSegment getClickedSegment()
	{
		return clickedSegment;
	}

}
