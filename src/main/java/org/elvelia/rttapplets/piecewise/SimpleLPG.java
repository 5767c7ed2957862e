/*
 * Builds a Swing panel for graphing up to four linear piecewise functions. It has a graph window
 * with grid, trace, axis scaling and slider, a model view on the left, symbolic editors on the
 * right and a toolbox below. Every view shares one GraphFunctionList and one Value. A change to
 * the Value drives segment auto-selection, the trace and the model, and it runs a check that
 * raises a not-a-function warning. Buttons are dispatched in actionPerformed by their action
 * command. The graph origin is pinned 30 pixels in from the lower-left corner on first paint and
 * again on each resize.
 */
package org.elvelia.rttapplets.piecewise;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.Point2D;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.elvelia.graph.engine.AxisScale;
import org.elvelia.graph.engine.CoordinateSystem;
import org.elvelia.graph.engine.GraphArea;
import org.elvelia.graph.ui.AxisLabelControl;
import org.elvelia.graph.ui.GraphWindow;
import org.elvelia.graph.ui.Grid;
import org.elvelia.graph.ui.ScaleControl;
import org.elvelia.graphfunction.engine.GraphFunctionList;
import org.elvelia.graphfunction.engine.LinearPiecewise;
import org.elvelia.graphfunction.engine.LinearSegment;
import org.elvelia.graphfunction.engine.Trace;
import org.elvelia.graphfunction.engine.Value;
import org.elvelia.graphfunction.event.ValueEvent;
import org.elvelia.graphfunction.event.ValueListener;
import org.elvelia.graphfunction.ui.LinearPiecewiseToolBox;
import org.elvelia.graphfunction.ui.TenthsValueSlider;
import org.elvelia.graphfunction.ui.modelview.ImageChooser;
import org.elvelia.graphfunction.ui.modelview.ModelWindow;
import org.elvelia.graphfunction.ui.symbolicview.LinearPiecewiseSymbolic;
import org.elvelia.graphfunction.ui.symbolicview.SegmentInputPane;
import org.elvelia.rttapplets.ui.RTTFrame;

public class SimpleLPG
extends JPanel
implements ActionListener, ComponentListener {

    String interactiveName;
    GraphFunctionList gflist;
    Grid grid;
    GraphWindow graph;
    GraphArea ga;
    double initialScaleX = 22;
    double initialScaleY = 22;
    private AxisScale axisScale;
    private Value variable;
    private CoordinateSystem cs;
    /**
     * True until the first paint, which is the first point where the graph's laid-out height is
     * known.
     */
    private boolean oneshot = true;

    /**
     * pw1 stays visible, and pw2 to pw4 are created hidden.
     */
    LinearPiecewise pw1;
    LinearPiecewise pw2;
    LinearPiecewise pw3;
    LinearPiecewise pw4;

    ScaleControl scaleDialog;
    AxisLabelControl labelDialog;
    SegmentAutoSelect autoSelect;
	
    JToggleButton scaleButtonX;
    JToggleButton scaleButtonY;
	
    public SimpleLPG() {
        this("RTT Piecewise Linear Grapher");
    }

    public SimpleLPG(String name) {
        interactiveName = name;
        JPanel mainPanel = new JPanel();
        JPanel rightPanel = new JPanel();
        JPanel leftPanel = new JPanel();

        addComponentListener(this);

        gflist = new GraphFunctionList();

        // Each call also selects its new function, and pw1 is selected again near the end of the
        // constructor.
        pw1 = addNewPiecewise();
        pw2 = addNewPiecewise();
        pw2.setVisible(false);
        pw3 = addNewPiecewise();
        pw3.setVisible(false);
        pw4 = addNewPiecewise();
        pw4.setVisible(false);

        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));

        // A single input pane is shared by all four symbolic views.
        SegmentInputPane segmentInput = new SegmentInputPane();
        segmentInput.setGraphFunctionList(gflist);

        LinearPiecewiseSymbolic psymb1 = new LinearPiecewiseSymbolic();
        psymb1.setGraphFunction(pw1);
        rightPanel.add(psymb1);
        psymb1.setInputWindow(segmentInput);

        LinearPiecewiseSymbolic psymb2 = new LinearPiecewiseSymbolic();
        psymb2.setGraphFunction(pw2);
        rightPanel.add(psymb2);
        psymb2.setInputWindow(segmentInput);

        LinearPiecewiseSymbolic psymb3 = new LinearPiecewiseSymbolic();
        psymb3.setGraphFunction(pw3);
        rightPanel.add(psymb3);
        psymb3.setInputWindow(segmentInput);

        LinearPiecewiseSymbolic psymb4 = new LinearPiecewiseSymbolic();
        psymb4.setGraphFunction(pw4);
        rightPanel.add(psymb4);
        psymb4.setInputWindow(segmentInput);

        // The 2x2 grid holds only three buttons, so one cell stays empty. GridLayout gives every
        // cell the same size, so the preferred heights of 10 below do not shrink the buttons.
        JPanel buttonPane = new JPanel(new GridLayout(2, 2));

        scaleButtonX = new JToggleButton("X Scale");
        scaleButtonX.setBackground(Color.white);
        scaleButtonX.setActionCommand("scalex");
        scaleButtonX.addActionListener(this);

        scaleButtonY = new JToggleButton("Y Scale");
        scaleButtonY.setBackground(Color.white);
        scaleButtonY.setActionCommand("scaley");
        scaleButtonY.addActionListener(this);

        JButton labelButton = new JButton("Axis Labels");
        labelButton.addActionListener(this);
        labelButton.setActionCommand("label");
        labelButton.setBackground(Color.white);

        scaleButtonX.setPreferredSize(new Dimension(100, 10));
        scaleButtonY.setPreferredSize(new Dimension(100, 10));
        labelButton.setPreferredSize(new Dimension(100, 10));

        buttonPane.add(scaleButtonX);
        buttonPane.add(scaleButtonY);
        buttonPane.add(labelButton);
        rightPanel.add(buttonPane);

        //graphPanel
        JPanel graphPanel = new JPanel();
        graphPanel.setLayout(new BoxLayout(graphPanel, BoxLayout.Y_AXIS));

        graph = new GraphWindow();
        graph.setAntialias(true);

        ga = graph.getDefaultGraphArea();
        ga.setOriginCentered(false);
        cs = ga.getCoordinateSystem();
        // Starts with a scale of 7.0 on both axes, with grid lines every 5 units set just below.
        cs.setScale(new Point2D.Double(7.0, 7.0));

        grid = new Grid();
        graph.addDecoration(grid);
        grid.setInterval(5.0, 5.0);

        graph.add(gflist);
        graphPanel.add(graph);

        JButton deleteSegment = new JButton("Delete");
        deleteSegment.setActionCommand("delsegment");
        deleteSegment.addActionListener(this);
        deleteSegment.setToolTipText("Delete the selected piece");

        // The shared Value starts at 1.0, and the trace, slider, model view and auto-select below
        // all use this same object.
        variable = new Value(1.0);

        variable.addValueListener(
                new ValueListener() {
                    public synchronized void valueChanged(ValueEvent e) {
			
			// dialogUp limits the warning to one dialog per run of failing values. It is set when
			// a dialog is queued and cleared only when the check passes again. For example, with
			// overlapping segments, failing checks at 1.0, 1.1 and 1.2 raise one dialog; after a
			// passing check, the next failure raises a new one.
			if(!SimpleLPG.this.gflist.checkFunctionOnce(SimpleLPG.this.variable.getValue())) {
			    try {
				if(!dialogUp) {
				    dialogUp = true;
				    SimpleLPG.this.messageDialog(SimpleLPG.this.graph, 
								     "There is more than one y-value for at least \n" +
								     "one x-value. This is not the graph of a function.  You \n"+
								     "may have to change the domain for one or more \n" +
								     "segments.",
								     "Not a function", 
								     JOptionPane.ERROR_MESSAGE);
				    
				}
			    } catch(Exception re) {
				// Repaint so the model view is still drawn
				SimpleLPG.this.repaint();
			    }
			} else {
			    dialogUp = false;
			}
                    }
                });

        // Keeps the reference so the auto-selector stays registered on the shared Value for the
        // panel's lifetime.
        autoSelect = new SegmentAutoSelect(gflist, variable);

        Trace trace = new Trace(gflist, variable);
        graph.add(trace);
        TenthsValueSlider slider = new TenthsValueSlider(variable);
        slider.setPaintTicks(false);
        slider.sync(ga);
        graphPanel.add(slider);
        graph.setVisible(true);

        axisScale = new AxisScale();
        // Mode 0 is the state both scale toggles return to when released. The X toggle sets mode 8
        // and the Y toggle sets mode 9.
        axisScale.setDragMode(0);
        graph.add(axisScale);

        //leftPanel with the model view
        ModelWindow model = new ModelWindow();
        model.setGraphFunctionList(gflist);
        model.setVariable(variable);
        model.setGraphArea(ga);
        leftPanel.setLayout(new BorderLayout());
        leftPanel.setMaximumSize(new Dimension(110, 800));
        leftPanel.add(model, BorderLayout.CENTER);

        ImageChooser chooser = new ImageChooser();
        chooser.setModel(model);
        chooser.setPreferredSize(new Dimension(110, 50));
        leftPanel.add(chooser, BorderLayout.SOUTH);

        LinearPiecewiseToolBox bpanel = new LinearPiecewiseToolBox();
        bpanel.setGraphFunctionList(gflist);
        bpanel.syncGrid(grid);
        bpanel.add(deleteSegment);

        //add the panels to superclass

        this.setLayout(new BorderLayout());
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(graphPanel, BorderLayout.CENTER);
        mainPanel.add(bpanel, BorderLayout.SOUTH);

	JPanel p = new JPanel();
	p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
	p.add(leftPanel);
	p.add(mainPanel);

	JSplitPane splitPane =
            new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, p, rightPanel);
	// A resize weight of 1 gives all extra width to the graph side, so the symbolic panel keeps
	// its size when the window grows.
	splitPane.setResizeWeight(1);
	this.setLayout(new BorderLayout());
	this.add(splitPane);

        pw1.select();

        // Create the dialog boxes
        scaleDialog = new ScaleControl(ga);
        // Both dialogs are created hidden and only shown by the "scale" and "label" commands.
        scaleDialog.hide();
        scaleDialog.sync(graph);

        labelDialog = new AxisLabelControl(grid);
        labelDialog.hide();
        labelDialog.sync(graph);

        validate();
    }

    public void actionPerformed(ActionEvent e) {
        String act = e.getActionCommand();

        if(act.equals("create")) {
            addNewPiecewise();
        }
        else if(act.equals("delsegment")) {
            // The cast relies on the list holding LinearPiecewise functions, which is all this
            // class adds. Only segments selected in the last selected function are removed.
            LinearPiecewise pw = (LinearPiecewise) gflist.getLastSelectedObject();
            if(pw != null) {
                pw.removeSelected();
            }
        }
        else if(act.equals("delete")) {
            gflist.removeAllSelected();
        }
        else if(act.equals("scale")) {
            scaleDialog.show();
        }
        else if(act.equals("scalex")) {
            // X and Y drag scaling are exclusive. setSelected(false) on the other toggle fires no
            // ActionEvent, so the mode just set stays in effect.
            if(((JToggleButton)e.getSource()).isSelected()){
                axisScale.setDragMode(8);
                scaleButtonY.setSelected(false);
            }
            else
                axisScale.setDragMode(0);
        }
        else if(act.equals("scaley")) {
            if(((JToggleButton)e.getSource()).isSelected()){
                axisScale.setDragMode(9);
                scaleButtonX.setSelected(false);
            }
            else
                axisScale.setDragMode(0);
        }
        else if(act.equals("label")) {
            labelDialog.show();
        }
    }

    /**
     * The new function starts with a single segment. Adding it to the shared list makes it visible
     * to the graph, model, toolbox and input pane, and it is selected right away.
     */
    private LinearPiecewise addNewPiecewise() {
        LinearPiecewise pw = new LinearPiecewise();
        LinearSegment segment = new LinearSegment(0.0, 5.0);
        pw.add(segment);
        gflist.add(pw);
        pw.select();
        return pw;
    }

    public static void main(String[] args) {
        // Builds and shows the UI on the event dispatch thread.
        SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {
                        SimpleLPG lpg = new SimpleLPG();
                        RTTFrame frame = new RTTFrame(lpg, "Piecewise Linear Grapher");
                        frame.show();
                    }
                });
    }

    public void paint(Graphics g) {
        super.paint(g);
	// Runs once because the graph height is zero before layout. With a graph height of 400, the
	// origin is placed at display offset (30, 370).
	if(oneshot) {
	    // Initial placement of the origin near the lower left corner
	    double height = graph.getHeight();
	    cs.setOriginOffsetDisplay(new Point2D.Double(30, height -30));
	    oneshot = false;
	}
    }
    /**
     * Read and written only by the value listener created in the constructor.
     */
    private boolean dialogUp = false;
    /**
     * Queues the modal dialog with invokeLater, so the value listener returns at once instead of
     * blocking inside the change event. The dialog opens later on the event dispatch thread.
     */
    void messageDialog(final Component c, final String message, final String title, final int type) throws Exception {
        Runnable modaldialog = new Runnable() {
                public void run() {
                    JOptionPane.showMessageDialog(c, message,
                            title, type);
                }};
        SwingUtilities.invokeLater(modaldialog);
    }

    public void componentHidden(ComponentEvent e) {}
    public void componentMoved(ComponentEvent e) {}
    /**
     * Repeats the first-paint placement so the origin stays 30 pixels from the left edge and from
     * the bottom of the graph after every resize.
     */
    public void componentResized(ComponentEvent e) {
        // Move the origin to the lower left hand corner
        double height = graph.getHeight();
        cs.setOriginOffsetDisplay(new Point2D.Double(30, height -30));
    }
    /**
     * Only logs the event and changes no state.
     */
    public void componentShown(ComponentEvent e) {
        System.out.println("SimpleLPG: componentShow.");
    }
}
