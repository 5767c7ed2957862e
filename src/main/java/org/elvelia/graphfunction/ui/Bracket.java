/*
 * Draws a curly brace as a fixed path in a 10 by 100 unit space and stretches it to fill the
 * panel. Each resize rebuilds an affine transform and then repaints, and painting draws the path
 * through that transform with a 2-pixel, round-capped stroke. The transform starts as identity, so
 * before the first resize the brace is drawn at its raw unit size.
 */
package org.elvelia.graphfunction.ui;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Displays a large curly-brace that changes size with the size of the panel
 */

public class Bracket extends JPanel
{
  protected GeneralPath bracketCurve;
  BasicStroke stroke = new BasicStroke( 2f, BasicStroke.CAP_ROUND,
                                        BasicStroke.JOIN_MITER );

  AffineTransform transform = new AffineTransform();
  
  public Bracket()
  {
    bracketCurve = new GeneralPath();
    // The path runs from top (10,0) to bottom (10,100), with the corner at (0,50) forming the
    // brace's middle tip.
    bracketCurve.moveTo(10, 0);
    bracketCurve.quadTo(0,10,5,40);
    bracketCurve.lineTo(0,50);
    bracketCurve.lineTo(5,60);
    bracketCurve.quadTo(0,90,10,100);

    addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) 
      {
	setTransform();
	repaint();
      }
    });
  }

  public void setTransform()
  {
    // This maps the path into the panel with a 3-pixel offset. For example, a 30 by 140 panel
    // gives scale factors 24/10 and 135/100, so the path's right edge lands at x 27 and its bottom
    // at y 138.
    transform.setToTranslation(3d,3d);
    double width = getWidth() - 6d;
    double height = getHeight() - 5d;
    transform.scale(width / 10d , height/100d);
  }

  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    Graphics2D g2 = (Graphics2D)g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
    			RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setStroke(stroke);
    g2.draw(bracketCurve.createTransformedShape(transform));
  }


  public static void main (String[] arg)
  {
    JFrame frame = new JFrame();
    Bracket bracket = new Bracket();
    frame.getContentPane().add(bracket);
    frame.setSize(30,140);
    frame.show();
    frame.addWindowListener (new WindowAdapter () {
    public void windowClosing (WindowEvent e) {
    System.exit (0);
    }
    }
    );
  }

}
