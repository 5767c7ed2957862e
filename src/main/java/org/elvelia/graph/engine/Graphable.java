package org.elvelia.graph.engine;

import java.awt.Graphics2D;

import org.elvelia.graph.event.GraphableListener;

/**
 * Something a GraphWindow draws in a graph area. Its listeners hear of its changes, so the window
 * repaints.
 */
public interface Graphable
{
    public void draw(Graphics2D g);

    public GraphArea getGraphArea();

    public void setGraphArea(GraphArea ga);

    public void addGraphableListener(GraphableListener l);

    public void removeGraphableListener(GraphableListener l);
}
