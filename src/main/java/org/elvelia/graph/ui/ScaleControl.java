/*
 * Edits the scale of one graph area's coordinate system. The fields are refilled from the current
 * scale each time the dialog is shown and after each Enter or Apply. A rejected entry is therefore
 * replaced by the scale in force.
 */
package org.elvelia.graph.ui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.elvelia.graph.engine.CoordinateSystem;
import org.elvelia.graph.engine.GraphArea;

/**
 * Dialog where the user types the x and y scale, in pixels per unit, of a graph area. Enter or
 * Apply sets both when they are positive numbers; the fields then show the scale in force.
 */
public class ScaleControl extends JDialog implements ActionListener
{
    private final CoordinateSystem cs;
    /**
     * Set by sync; until then, only the area's own change listeners repaint.
     */
    private GraphWindow window;
    private final JTextField scaleX = new JTextField(6);
    private final JTextField scaleY = new JTextField(6);

    public ScaleControl(GraphArea area)
    {
        setTitle("Scale");
        cs = area.getCoordinateSystem();
        JButton apply = new JButton("Apply");
        scaleX.addActionListener(this);
        scaleY.addActionListener(this);
        apply.addActionListener(this);
        getContentPane().setLayout(new GridLayout(3, 2, 4, 4));
        getContentPane().add(new JLabel(" x pixels per unit: "));
        getContentPane().add(scaleX);
        getContentPane().add(new JLabel(" y pixels per unit: "));
        getContentPane().add(scaleY);
        getContentPane().add(new JLabel());
        getContentPane().add(apply);
        pack();
    }

    public void sync(GraphWindow window)
    {
        this.window = window;
        setLocationRelativeTo(window);
    }

    public void show()
    {
        // Refreshes the fields first, since the scale may have changed while the dialog was
        // hidden.
        showScale();
        super.show();
    }

    private void showScale()
    {
        Point2D.Double scale = cs.getScale();
        scaleX.setText(String.valueOf(scale.x));
        scaleY.setText(String.valueOf(scale.y));
    }

    public void actionPerformed(ActionEvent e)
    {
        try {
            Point2D.Double scale = new Point2D.Double(Double.parseDouble(scaleX.getText().trim()),
                                                      Double.parseDouble(scaleY.getText().trim()));
            // NaN, zero and negative values fail the comparisons. The sum check rejects an
            // infinite value, such as "Infinity" in either field.
            if (scale.x > 0 && scale.y > 0 && !Double.isInfinite(scale.x + scale.y)) cs.setScale(scale);
        }
        catch (NumberFormatException ex) {
        }
        // Runs on success and failure alike: after "abc" or "0", the fields show the old scale
        // again.
        showScale();
        if (window != null) window.repaint();
    }
}
