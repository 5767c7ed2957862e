/*
 * Assembles the qualitative grapher screen: a grid graph holding an editable QualGraphable with
 * its shape toolbar beneath, and on the left a model window whose shared Value is also plotted as
 * a line trace and advanced by an AnimateTrace under play, pause and stop buttons. The same
 * GraphArea goes to the graph, the model window and the animation, so edits and view changes reach
 * all three. The origin offset is reset on first paint and on each resize so the world origin sits
 * 20 pixels in from the graph's lower left corner.
 */
package org.elvelia.rttapplets.qgrapher;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.Point2D;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.elvelia.graph.engine.CoordinateSystem;
import org.elvelia.graph.engine.GraphArea;
import org.elvelia.graph.ui.GraphWindow;
import org.elvelia.graph.ui.Grid;
import org.elvelia.graphfunction.engine.LineTrace;
import org.elvelia.graphfunction.engine.Trace;
import org.elvelia.graphfunction.engine.Value;
import org.elvelia.graphfunction.ui.modelview.ImageChooser;
import org.elvelia.graphfunction.ui.modelview.ModelWindow;
import org.elvelia.rttapplets.ui.RTTFrame;

public class QGrapher extends JPanel implements ComponentListener
{
	GraphWindow graph;
	QualGraphable qgraph;
	QButtonBar buttons;
	CoordinateSystem cs;
	GraphArea ga;
	Grid grid;
	AnimateTrace animation;
	private boolean sizeSet = false;

	Trace trace;
	Value variable = new Value(3.00);
	ModelWindow model;

	public QGrapher()
	{
		super();
		setLayout(new BorderLayout());

		JPanel modelPanel = new JPanel();
		JPanel graphPanel = new JPanel();
		JPanel mControlPanel = new JPanel();

		mControlPanel.setLayout(new BoxLayout(mControlPanel, BoxLayout.Y_AXIS));

		graphPanel.setLayout(new BorderLayout());
		addComponentListener(this);
		// Graph construction
		graph = new GraphWindow();
       
		grid = new Grid();
		grid.setShowAxisLabels(false);
		grid.setShowGridLabels(false);

		graph.add(grid);

		ga = graph.getDefaultGraphArea();

		cs = ga.getCoordinateSystem();
		// A provisional offset; paint and componentResized replace it once the graph has a real
		// height.
		cs.setOriginOffsetDisplay(new Point2D.Double(20,-300));
            
		qgraph = new QualGraphable();
		qgraph.setGraphArea(ga);
		graph.add(qgraph);
		// Seeds the graph: this first call also creates a handle at the origin, giving a curve
		// from (0, 0) to (5, 5) with opens code 1, then a line on to (10, 10).
		qgraph.newSegment(5.0,5.0,1);
		qgraph.newSegment(10,10,0);
		graphPanel.add(graph,BorderLayout.CENTER);
		
		buttons = new QButtonBar(qgraph);
		buttons.setPreferredSize(new Dimension(300,75));
		graphPanel.add(buttons,BorderLayout.SOUTH);

		// Model construction
		
		modelPanel.setLayout(new BorderLayout());
		model = new ModelWindow();
		model.setPreferredSize(new Dimension(100, 300));
		model.setGraphArea(ga);
		model.setGraphFunction(qgraph);
		model.setVariable(variable);
		// Puts the shared value at x = 0 before the LineTrace and the animation start reading it.
		variable.setValue(0.0);
		trace = new LineTrace(variable);
		trace.setShowCoordinates(false);
	        graph.add(trace);
		modelPanel.setPreferredSize(new Dimension(100,100));
		modelPanel.add(model,BorderLayout.CENTER);

		animation = new AnimateTrace(variable);
	    	// The animation stops at the curve's last handle, recomputed whenever the curve
	    	// changes...
	    	animation.setSyncGraph(qgraph);
	    	// ...or at the visible right edge, whichever comes first.
	    	animation.syncToGraphArea(ga);
		TraceAnimationControl playControl = new TraceAnimationControl();
		playControl.setPreferredSize(new Dimension(100,25));
		playControl.setAnimateTrace(animation);

		mControlPanel.add(playControl);

		ImageChooser chooser = new ImageChooser();
		chooser.setModel(model);		
		mControlPanel.add(chooser);
		
		modelPanel.add(mControlPanel, BorderLayout.SOUTH);

		// Add the model and graph panels
		
		add(modelPanel, BorderLayout.WEST);
		add(graphPanel,BorderLayout.CENTER);
	}
	
	public void paint(Graphics g)
	{
		super.paint(g);

                // Runs the offset reset once, on the first paint, which covers the case where no
                // resize has arrived yet; with a 400-pixel graph the origin lands at display (20,
                // 380).
                if(cs != null && !sizeSet) {
		    sizeSet = true;
		    double height = graph.getHeight();
		    cs.setOriginOffsetDisplay(new Point2D.Double(20, height - 20));		
		}
	}		


        public void componentHidden(ComponentEvent e)
	{
	}

        public void componentMoved(ComponentEvent e)
	{
	}

        public void componentResized(ComponentEvent e)
	{
		double height = graph.getHeight();
		cs.setOriginOffsetDisplay(new Point2D.Double(20, height - 20));
	}

        public void componentShown(ComponentEvent e)
	{
	}	

	public static void main(String args[])
	{
		QGrapher qg = new QGrapher();
		RTTFrame frame = new RTTFrame(qg, "RTT Qualitative Grapher");
                frame.show();
	}
		

}
