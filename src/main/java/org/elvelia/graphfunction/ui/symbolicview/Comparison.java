/*
 * Base for a small toggle button bound to a segment's domain. setSource pulls the domain out of a
 * Segment, setDomain stores it and calls reset, and each click calls the subclass's toggle.
 */
package org.elvelia.graphfunction.ui.symbolicview;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.elvelia.graphfunction.engine.Segment;
import org.elvelia.graphfunction.engine.SegmentDomain;
import org.elvelia.graphfunction.ui.PropertyBox;

/**
 * This widget is the '<=' or '<' button.
 */

abstract class Comparison extends JButton implements PropertyBox, ActionListener
{
  SegmentDomain domain;
  
  public Comparison()
  {
    addActionListener(this);
    setPreferredSize(new Dimension(25,25));
    // a smaller font, so that "<=" fits the fixed width
    setFont(getFont().deriveFont(10f));
    setMargin(new Insets(1,1,1,1));
  }

  public void setSource(Object source)
  {
    // A source that is not a Segment is ignored, and the previous domain stays in place.
    if(source instanceof Segment){
      setDomain(((Segment)source).getDomain());
    }
  }

  public void setDomain(SegmentDomain domain)
  {
    this.domain = domain;
    reset();
  }

  abstract public void toggle();
  
  public void actionPerformed(ActionEvent e)
  {
    toggle();
  }
  
 }
