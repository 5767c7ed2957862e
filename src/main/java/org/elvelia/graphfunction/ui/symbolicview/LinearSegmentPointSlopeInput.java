/*
 * Lays out a segment editor in point-slope form: slope ( x - x0 ) + y0 for start, comparison, x,
 * comparison, end. x0 is the domain start, or the end when the start is infinite, and y0 is the
 * segment's value there. XBox and YBox edit the segment through its domain and y-intercept, so
 * changing the point moves the whole segment without changing its slope.
 */
package org.elvelia.graphfunction.ui.symbolicview;

import java.awt.Dimension;

import org.elvelia.graphfunction.ui.ValueBox;
import org.elvelia.graphfunction.engine.LinearSegment;

// "Value" is a line segment of the form y = m(x - x_0) + y_0, with a
// single domain.

public class LinearSegmentPointSlopeInput extends LinearSegmentSlopeInterceptInput
{

  /**
   * The order of the boxes and the labels between them forms the displayed formula; the slope box
   * starts selected.
   */
  protected void setupSymbolic()
  {    
    removeAllBoxes();

    ValueBox valueBox;
    valueBox = new PiecewiseSlopeBox();
    addValueBox(valueBox);
    setSelected(valueBox);

    addLabel(" ( x - ");

    valueBox = new XBox(this);
    addValueBox(valueBox);

    addLabel(") +");

    valueBox = new YBox(this);
    addValueBox(valueBox);

    addLabel(" for ");

    valueBox = new StartBox();
    addValueBox(valueBox);

    addPropertyBox(new StartComparison());

    addLabel(" x ");
  
    addPropertyBox(new EndComparison());

    valueBox = new EndBox();
    addValueBox(valueBox);

    selectedIndex = 0;
  }

  public void adjustPreferredSize()
  {
    if(!editable){
      setPreferredSize(new Dimension(360,25));
    }
    else{
      setPreferredSize(new Dimension(360,40));
    }
  }

  static class YBox extends ValueBox
  {
    private final LinearSegmentPointSlopeInput owner;

    YBox(LinearSegmentPointSlopeInput owner)
    {
      this.owner = owner;
    }

    public double getValue()
    {
      double value = ((LinearSegment)source).getDomain().getStart();
      if(Double.isInfinite(value)){
	value = ((LinearSegment)source).getDomain().getEnd();
      }
      return ((LinearSegment)source).yval(value, false);
    }

    /**
     * Shifts the intercept by the difference, moving the line vertically. For example, a current
     * y0 of 4 and a new value of 6 add 2 to the intercept.
     */
    public void setValue(double value)
    {
      double diff = value - getValue();
      LinearSegment seg = (LinearSegment)source;
      seg.setYIntercept(seg.getYIntercept()+diff);
    }

  }

  static class XBox extends ValueBox
  {
    private final LinearSegmentPointSlopeInput owner;

    XBox(LinearSegmentPointSlopeInput owner)
    {
      this.owner = owner;
    }

    public double getValue()
    {
      double value = ((LinearSegment)source).getDomain().getStart();
      if(Double.isInfinite(value)){
	value = ((LinearSegment)source).getDomain().getEnd();
      }
      return value;
    }

    /**
     * Translates the segment horizontally by diff: each finite end moves by diff, and the
     * intercept drops by diff times the slope. For example, slope 2, domain 1 to 3 and intercept 0
     * with a new x0 of 4 give diff 3, domain 4 to 6 and intercept -6, and y at x0 stays 2.
     */
    public void setValue(double value)
    {
      double diff = value - getValue();
      LinearSegment seg = (LinearSegment)source;
      if(!Double.isInfinite(seg.getDomain().getStart())){
	seg.getDomain().setStart(value);
      }

      if(!Double.isInfinite(seg.getDomain().getEnd())){
	seg.getDomain().setEnd(seg.getDomain().getEnd()+diff);
      }
      seg.setYIntercept(seg.getYIntercept()-diff*seg.getSlope());
    }
  }
}
