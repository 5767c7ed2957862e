/*
 * Builds a two-row dialog of label and field pairs, with the fields first filled from the grid's
 * current labels. The dialog listens to both fields' documents and repaints the window given to
 * sync after each edit. Before sync is called, edits cause no repaint.
 */
package org.elvelia.graph.ui;

import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Dialog with a field for each axis label of a grid; the synced graph window repaints after each
 * edit.
 */
public class AxisLabelControl extends JDialog implements DocumentListener
{
    Grid grid;
    private GraphWindow window;

    public AxisLabelControl(Grid grid)
    {
        setTitle("Axis Labels");
        this.grid = grid;
        LabelTextField x = new XAxisLabelField(this);
        LabelTextField y = new YAxisLabelField(this);
        x.setText(grid.getLabelXAxis());
        y.setText(grid.getLabelYAxis());
        // The listeners are added after setText, so filling the fields does not count as an edit.
        x.getDocument().addDocumentListener(this);
        y.getDocument().addDocumentListener(this);
        getContentPane().setLayout(new GridLayout(2, 2, 4, 4));
        getContentPane().add(new JLabel(" x axis label: "));
        getContentPane().add(x);
        getContentPane().add(new JLabel(" y axis label: "));
        getContentPane().add(y);
        pack();
    }

    public void sync(GraphWindow window)
    {
        this.window = window;
        // Places the dialog next to the window it repaints.
        setLocationRelativeTo(window);
    }

    public void insertUpdate(DocumentEvent e) { changed(); }
    public void removeUpdate(DocumentEvent e) { changed(); }
    public void changedUpdate(DocumentEvent e) { changed(); }

    private void changed()
    {
        if (window != null) window.repaint();
    }
}
