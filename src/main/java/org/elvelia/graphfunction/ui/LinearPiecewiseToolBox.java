package org.elvelia.graphfunction.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.elvelia.graph.ui.Grid;
import org.elvelia.graphfunction.engine.GraphFunctionList;
import org.elvelia.graphfunction.engine.LinearPiecewise;
import org.elvelia.graphfunction.engine.LinearSegment;

/**
 * Buttons that add a new segment to the current piecewise, placed against the edge of its existing
 * domain.
 */
public class LinearPiecewiseToolBox extends JPanel implements ActionListener
{              
  
  GraphFunctionList glist = null;
  LinearPiecewise piecewise = null;
  
  /** If no grid is present, set the default domain referent */
  double defaultDomainIncrement = 5;
  Grid grid;
  
  public LinearPiecewiseToolBox()
  {
    JButton button;
    
    button = new JButton(ResourceLoader.getImageIcon
			   ("newsegment.gif","Line Segment"));
    button.setActionCommand("finite");
    button.setToolTipText("Create a line segment");
    button.addActionListener(this);
    add(button);
    
    button = new JButton(ResourceLoader.getImageIcon
			   ("newsegmentinfpos.gif", "Segment to positive infinity"));
    button.setActionCommand("infup");
    button.setToolTipText("Create a ray approaching positive infinity");
    button.addActionListener(this);
    add(button);
    
    button = new JButton
      (ResourceLoader.getImageIcon("newsegmentinfneg.gif",
				   "Segment to negative infinity"));
    button.setActionCommand("infdown");
    button.setToolTipText("Create a ray approaching negative infinity");
    button.addActionListener(this);
    add(button);
  }
  
  public void syncGrid(Grid grid)
  {
    this.grid = grid;
  }
  
  public void setPiecewise(LinearPiecewise piecewise)
  {
    this.piecewise = piecewise;
  }
  
  public void setGraphFunctionList(GraphFunctionList glist)
  {
    this.glist = glist;
  }

  /**
   * The list's last selected object takes precedence over a directly set piecewise, and it must be
   * a LinearPiecewise for the cast to succeed.
   */
  public LinearPiecewise getCurrentPiecewise()
  {
    if(glist != null){
      return (LinearPiecewise)glist.getLastSelectedObject();
    }
    return piecewise;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    if(getCurrentPiecewise() == null){
      return;
    }

    double domainEnd = getCurrentPiecewise().getDomainEnd();
    double domainStart = getCurrentPiecewise().getDomainStart();
    // Both default to 0, so when the relevant side of the current domain is infinite the new
    // segment is anchored at 0.
    double finiteStart=0, finiteEnd=0;
    double increment;
    String command = e.getActionCommand();
    
    // if a grid isn't present, use our default increment
    if (grid != null) {
      increment = grid.getIntervalX();
    }
    else {
      increment = defaultDomainIncrement;
    }
    
    if (command.equals("infdown")){
      // infinite down always starts from -infinity
      finiteStart = Double.NEGATIVE_INFINITY;
      
      /* But it ends at the start of the current piecewise.  If the
	 piecewise is already at negative infinity, it must end at a
	 single point at 0.
      */
      if (! Double.isInfinite(domainStart)){
	finiteEnd = domainStart;
      }
    }
    else if (command.equals("finite")){
      /* If the current piecewise has a finite end, the new segment
	 starts there */
      if (! Double.isInfinite(domainEnd)) {
	finiteStart = domainEnd;
      }
      /* Otherwise, if its start is finite, the new segment is placed
	 one increment before that start */
      else if (! Double.isInfinite(domainStart)) {
	// e.g. domain [2, +inf) with increment 5 gives a new segment on [-3, 2].
	finiteStart = domainStart-increment;
      }
      
      /* We always have a finite domain end here because we have
	 determined our start place in the if/else */
      finiteEnd = finiteStart+increment;
    }
    else if (command.equals("infup")){
      if (! Double.isInfinite(domainEnd)) {
	finiteStart = domainEnd;
      }
      
      finiteEnd = Double.POSITIVE_INFINITY;
    }
    
    // Here we make a new segment with the determined domain.
    LinearSegment newSegment = new LinearSegment(finiteStart,finiteEnd);
    
    // if a grid is present
    if (grid != null) {
      // Slope is one grid cell of rise over one of run; e.g. y-interval 2 over x-interval 1 gives
      // slope 2.
      double slope = grid.getIntervalY()/grid.getIntervalX();
      newSegment.setSlope(slope);
      
      if (Double.isInfinite(finiteStart) || finiteEnd == domainStart) {
	// a segment that ends where the piecewise starts meets it at its right side point
	double startY = getCurrentPiecewise().yval(finiteEnd, false);
	// The intercept makes the new segment meet the current piecewise at the shared point; a NaN y
	// leaves the intercept unchanged.
	if(!Double.isNaN(startY)){
	  newSegment.setYIntercept(startY - slope*finiteEnd);
	}
      }
      else {
	// calculate based on left side point
	double startY = getCurrentPiecewise().yval(finiteStart,false);
	if(!Double.isNaN(startY)){
	  newSegment.setYIntercept(startY - slope*finiteStart);
	}
      }
    }
    newSegment.fix();
    getCurrentPiecewise().add(newSegment);
  }
}
