/*
 * Shows a linear piecewise function as a column of one label per segment inside a scroll pane.
 * Around the column sit a "y=" and brace row header, an editable name header with a clear button,
 * and a visibility check box in the corner. setPiecewise moves the change listener between
 * functions and rebuilds the labels through setupSegments, which also runs whenever the function
 * reports a segment added or removed. When a GraphFunctionList is set, selecting a GraphFunction
 * there switches this view to it. Clicking a segment label selects the piecewise, then the
 * segment, and shows the input window if one was given; editing the header text renames the
 * piecewise.
 */
package org.elvelia.graphfunction.ui.symbolicview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elvelia.graph.event.GraphableAdapter;
import org.elvelia.graph.event.GraphableListener;
import org.elvelia.graph.event.SelectableListListener;
import org.elvelia.graphfunction.engine.GraphFunction;
import org.elvelia.graphfunction.engine.GraphFunctionList;
import org.elvelia.graphfunction.engine.LinearPiecewise;
import org.elvelia.graphfunction.engine.LinearSegment;
import org.elvelia.graphfunction.engine.Piecewise;
import org.elvelia.graphfunction.event.GraphFunctionView;
import org.elvelia.graphfunction.event.PiecewiseEvent;
import org.elvelia.graphfunction.ui.Bracket;
import org.elvelia.graphfunction.ui.GraphFunctionLabel;
import org.elvelia.graphfunction.ui.ResourceLoader;

public class LinearPiecewiseSymbolic extends JScrollPane
    implements GraphFunctionView, SelectableListListener, MouseListener
{

    LinearPiecewise piecewise;
    JPanel panel;
    JFrame inputWindow;
    GraphFunctionList glist = null;
    /**
     * Labels created by setupSegments, in segment order, kept so they can be unbound from their
     * segments on the next rebuild.
     */
    Vector segmentLabels;
    /**
     * Set by the label click handler to the most recently clicked segment label.
     */
    GraphFunctionLabel selectedSegmentLabel;
    /**
     * Row header holding "y=" and the brace; it is hidden whenever no piecewise is set.
     */
    JPanel rhPanel;
    JLabel pLabel = new JLabel();
    JTextField header;

    /**
     * Rebuilds the label column from scratch. Old labels are first unbound from their segments,
     * then one label per segment of the current piecewise is added with the click handler
     * attached. With no piecewise, the header text is cleared and the row header hidden.
     */
    public void setupSegments()
    {     
        for (int i = 0; i < segmentLabels.size(); i++) {
            GraphFunctionLabel l =
                (GraphFunctionLabel) segmentLabels.elementAt(i);
            l.setGraphFunction(null);
        }
        segmentLabels.removeAllElements();
        panel.removeAll();

        
        if (piecewise != null) {
            Enumeration segments = piecewise.getSegments();
            while (segments.hasMoreElements()) {
                LinearSegment lps = (LinearSegment) segments.nextElement();
                GraphFunctionLabel segmentLabel =
                    new GraphFunctionLabel(lps); 
                segmentLabels.add(segmentLabel);
                segmentLabel.addMouseListener(mouseHandler);
                panel.add(segmentLabel);
            }
            header.setForeground(piecewise.getColor());
            rhPanel.setVisible(true);
        }
        else {
            header.setText("");
            rhPanel.setVisible(false);
        }

        // The panel's children were swapped after layout, so it must be revalidated and repainted
        // to show the new labels.
        panel.revalidate();
        panel.repaint();
    }
    
    /**
     * The cast means any GraphFunction other than a LinearPiecewise throws ClassCastException, and
     * f must be non-null because isVisible is called on it. Changing the check box state fires its
     * item listener, which sets the function's visibility and, when checked, selects it.
     */
    public void setGraphFunction(GraphFunction f)
    {
        setPiecewise((LinearPiecewise) f);
        visibleCheckBox.setSelected( f.isVisible() );
    }
    
    /**
     * Moves this view's list listener from the old list to the new one, so selection events come
     * only from the current list; passing null just detaches it.
     */
    public void setGraphFunctionList(GraphFunctionList gl)
    {
        if (glist != null) {
            glist.removeGraphableListListener(this);
        }
        glist = gl;
        if (glist != null) glist.addGraphableListListener(this);
    }
    
    public LinearPiecewiseSymbolic()
    {
        // No horizontal scroll bar is ever shown, so the width of the segment labels is limited to
        // the viewport.
        setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);
        // Clicks on the scroll pane itself go to this class's mouseClicked, which selects the
        // whole piecewise.
        addMouseListener(this);
       
        segmentLabels = new Vector();
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBackground(Color.lightGray);
        setViewportView(panel);

        rhPanel = new JPanel(new GridLayout(1, 2));
        rhPanel.add(new JLabel("y="));
        rhPanel.add(new Bracket());
        setRowHeaderView(rhPanel);
        
        JPanel headerPanel = new JPanel(new BorderLayout());
        // The header's document listener keeps the piecewise name equal to this text.
        header = new HeaderTextField(this, "Piecewise Symbolic");
        
        JButton headerDelete = new JButton(ResourceLoader.getImageIcon
        		                                        ("Remove24"));
        headerDelete.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Resetting the header text afterwards also renames the piecewise through the
                    // header's document listener.
                    if (piecewise != null) piecewise.removeAllElements();
                    setupSegments();
                    header.setText("Piecewise Symbolic");                    
                }
            });

        
        headerDelete.setMargin(new Insets(0, 0, 0, 0));
        
        headerPanel.add(header, BorderLayout.CENTER);
        headerPanel.add(headerDelete, BorderLayout.EAST);

        setColumnHeaderView(headerPanel);
        
        visibleCheckBox = new JCheckBox();
        visibleCheckBox.setMargin(new Insets(2, 2, 0, 0));
        visibleCheckBox.addItemListener(new ItemListener() {
        /**
        * Toggles the Visibility of the GraphFunction and Selects it
        */
                public void itemStateChanged(ItemEvent e) {
                        // Unchecking only hides the piecewise; checking both shows it and selects
                        // it.
                        boolean newlySelected =
                                e.getStateChange() == ItemEvent.SELECTED;
                        if (LinearPiecewiseSymbolic.this.piecewise != null) {
                                LinearPiecewiseSymbolic.this.piecewise.setVisible(newlySelected);
                        }
                        if (newlySelected && LinearPiecewiseSymbolic.this.piecewise != null) LinearPiecewiseSymbolic.this.piecewise.select();
                }
        });

        setCorner(UPPER_LEFT_CORNER, visibleCheckBox);
    }

    public void setInputWindow(JFrame frame)
    {
        // The window shown when a segment label is clicked; null means clicks only select.
        inputWindow = frame;
    }

    public JFrame getInputWindow()
    {
        return inputWindow;
    }
    
    /**
     * The handler is detached from the old function before the field changes, so the old function
     * no longer triggers rebuilds of this view. Passing null clears the labels and hides the row
     * header.
     */
    public void setPiecewise(LinearPiecewise piecewise)
    {
        if(this.piecewise != null){
            this.piecewise.removeGraphableListener(piecewiseHandler);
        }
        this.piecewise = piecewise;
        setupSegments();

        if(this.piecewise != null){
            piecewise.addGraphableListener(piecewiseHandler);
        }
    }

    public Piecewise getPiecewise()
    {
        return piecewise;
    }

    /**
     * A missing file prints a message and yields null.
     */
    protected ImageIcon getImageIcon(String filename)
    {
        // The name is resolved relative to this class's package through Class.getResource.
        URL imgURL = LinearPiecewiseSymbolic.class.getResource(filename);
        if (imgURL != null) {
            return new ImageIcon(imgURL);
        }
        else {
            System.err.println("Couldn't find file: " + imgURL);
            return null;
        }
    }
    
    /**
     * Opens a separate window with a second view of the same piecewise. That copy has no function
     * list or input window set, so list selections don't switch it and its label clicks only
     * select.
     */
    public void newFrame()
    {
        JFrame frame = new JFrame("Piecewise Symbolic Table");
        // Any Throwable from positioning is swallowed, so a positioning failure never stops the
        // window from opening.
        try{
        frame.setLocationRelativeTo(this);
        }catch(Throwable t){}
        LinearPiecewiseSymbolic newPS = new LinearPiecewiseSymbolic();
        newPS.setPiecewise(piecewise);
        frame.getContentPane().add(newPS);
        frame.pack();
        frame.show();
    }

    public void listGraphableAdded(EventObject e)
    {
    }

    public void listGraphableChanged(EventObject e)
    {
    }

    public void listGraphableRemoved(EventObject e)
    {
    }

    /**
     * Only a GraphFunction source switches the view to that function; any other source just
     * triggers a repaint.
     */
    public void listGraphableSelected(EventObject e)
    {
        Object source = e.getSource();
        if(source instanceof GraphFunction){
            setGraphFunction((GraphFunction)source);
        }
        repaint();
    }

    public void listGraphableDeselected(EventObject e)
    {
    }

    JCheckBox visibleCheckBox = new JCheckBox();

    /**
     * Rebuilds the labels when a segment is added or removed, and when the piecewise is removed;
     * other events are ignored.
     */
    GraphableListener piecewiseHandler =
        new GraphableAdapter() {
            public void graphableChanged(EventObject e) {
                if(e instanceof PiecewiseEvent){
                    PiecewiseEvent evt = (PiecewiseEvent)e;
                    if(evt.getId() == PiecewiseEvent.SEGMENT_ADDED){
                        setupSegments();
                    }
                    else if(evt.getId() == PiecewiseEvent.SEGMENT_REMOVED){
                        setupSegments();
                    }
                }
            }

            public void graphableRemoved(EventObject e) {
                setupSegments();
            }
        };

  /**
   * setupSegments attaches this handler to each segment label, so the event source is always a
   * GraphFunctionLabel. It selects the whole piecewise before the segment, then shows the input
   * window near this view and remembers the clicked label.
   */
  MouseListener mouseHandler = new MouseAdapter() {

    public void mouseClicked(MouseEvent e)
    {
	GraphFunctionLabel newSelected = (GraphFunctionLabel)e.getSource();
	// piecewise is non-null here, because labels exist only after setupSegments has run with a
	// piecewise.
	piecewise.select();
	newSelected.getGraphFunction().select();
	if(inputWindow != null){
        // Any failure while positioning is ignored so that the window is still shown.
        try{
	inputWindow.setLocationRelativeTo(LinearPiecewiseSymbolic.this);
        }catch(Throwable t){}
	inputWindow.show();
	}
	selectedSegmentLabel = newSelected;
   }
   };
     /**
      * A click on the view itself selects the whole piecewise, if one is set.
      */
     public void mouseClicked(MouseEvent e)
     {
	if (piecewise != null) piecewise.select();
      }

      public void mouseEntered(MouseEvent e) { }
      public void mouseExited(MouseEvent e) { }
      public void mousePressed(MouseEvent e) { }
      public void mouseReleased(MouseEvent e) { }

  /**
   * The name field for the view. Every insert, removal or attribute change in its text is written
   * to the owner's current piecewise as its function name, so setText calls rename the function
   * too.
   */
  static class HeaderTextField extends JTextField
  {

    boolean editing;
    Color editingColor;
    Color normalColor;
    final LinearPiecewiseSymbolic owner;

    public HeaderTextField(final LinearPiecewiseSymbolic owner, String name)
    {
      super(name);
      this.owner = owner;
      editing = false;
      editingColor = Color.white;
      normalColor = getBackground();
      setBackground(normalColor);
      // keeps the function name in step with the header text
      getDocument().addDocumentListener(new DocumentListener() {
          public void changedUpdate(DocumentEvent e) {
              // owner.piecewise is read when the event fires, so the rename always goes to the
              // function the view shows at that moment.
              if (owner.piecewise != null) owner.piecewise.setFunctionName(getText());
          }
          public void insertUpdate(DocumentEvent e) {
              if (owner.piecewise != null) owner.piecewise.setFunctionName(getText());
          }
          public void removeUpdate(DocumentEvent e) {
              if (owner.piecewise != null) owner.piecewise.setFunctionName(getText());
          }
      });
    }
  }

}
