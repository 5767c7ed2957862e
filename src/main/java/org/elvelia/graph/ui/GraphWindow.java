/*
 * Keeps one ordered list of graphables whose front part, counted by decorations, holds the
 * decorations, so they paint first and sit under the rest. Each added graphable gets this window
 * as a listener, and the window also listens to its default area. Any graphable change, scale or
 * origin change, or resize therefore leads to a repaint. A mouse press picks one
 * MouseControllable, which keeps receiving events until release.
 */
package org.elvelia.graph.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;

import org.elvelia.graph.engine.GraphArea;
import org.elvelia.graph.engine.Graphable;
import org.elvelia.graph.engine.MouseControllable;
import org.elvelia.graph.event.GraphableListener;

/**
 * Draws its decorations, then its graphables, in its default graph area, and repaints when one of
 * them or the coordinate system changes. A mouse press goes to the first MouseControllable
 * graphable that is near the point or answers isMouseControlled(), and the drags and release that
 * follow go to the same one.
 */
public class GraphWindow extends JPanel implements GraphableListener, ChangeListener
{
    private final GraphArea defaultArea = new GraphArea();
    private final Vector graphables = new Vector();
    /**
     * Number of decorations at the start of graphables; it is also the index where the next
     * decoration goes.
     */
    private int decorations = 0;
    private boolean antialias = false;
    /**
     * The graphable that took the current press, or null between presses or when none took it.
     */
    private MouseControllable controlled;

    public GraphWindow()
    {
        setBackground(Color.white);
        setPreferredSize(new Dimension(400, 400));
        defaultArea.addChangeListener(this);
        MouseInputAdapter mouse = new MouseInputAdapter() {
                public void mousePressed(MouseEvent e)
                {
                    controlled = null;
                    // List order decides: decorations are asked first, and the loop stops at the
                    // first taker. A graphable reporting isMouseControlled() true takes a press
                    // anywhere.
                    for (int i = 0; i < graphables.size() && controlled == null; i++) {
                        Object g = graphables.get(i);
                        if (g instanceof MouseControllable) {
                            MouseControllable m = (MouseControllable) g;
                            if (m.isMouseControlled() || m.isPointInProximity(e.getPoint())) controlled = m;
                        }
                    }
                    if (controlled != null) controlled.mousePressed(e.getPoint());
                }

                public void mouseDragged(MouseEvent e)
                {
                    if (controlled != null) controlled.mouseDragged(e.getPoint());
                }

                public void mouseReleased(MouseEvent e)
                {
                    if (controlled != null) controlled.mouseReleased(e.getPoint());
                    // Cleared after release, so a later drag without a taken press goes nowhere.
                    controlled = null;
                }
            };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    public GraphArea getDefaultGraphArea()
    {
        return defaultArea;
    }

    public void setAntialias(boolean antialias)
    {
        this.antialias = antialias;
        repaint();
    }

    /**
     * A graphable without a graph area gets the default one.
     */
    public void add(Graphable g)
    {
        insert(g, graphables.size());
    }

    /**
     * Decorations are drawn under the graphables.
     */
    public void addDecoration(Graphable g)
    {
        // Example: decorations A and B, then add C, then decoration D gives the order A, B, D, C.
        insert(g, decorations++);
    }

    private void insert(Graphable g, int index)
    {
        if (g.getGraphArea() == null) g.setGraphArea(defaultArea);
        graphables.insertElementAt(g, index);
        g.addGraphableListener(this);
        repaint();
    }

    public void setBounds(int x, int y, int width, int height)
    {
        super.setBounds(x, y, width, height);
        // Keeps the default area's size matched to the panel. This re-centres a centred origin and
        // lets the corner queries see the new bounds.
        defaultArea.setSize(width, height);
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Object[] all = graphables.toArray();
        for (int i = 0; i < all.length; i++) {
            // A fresh copy for each graphable, so colour, stroke or hints set by one draw do not
            // carry into the next.
            Graphics2D g2 = (Graphics2D) g.create();
            if (antialias) {
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            }
            ((Graphable) all[i]).draw(g2);
            g2.dispose();
        }
    }

    public void graphableChanged(EventObject e)
    {
        repaint();
    }

    public void graphableRemoved(EventObject e)
    {
        repaint();
    }

    public void stateChanged(ChangeEvent e)
    {
        repaint();
    }
}
