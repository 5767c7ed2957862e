/*
 * Keeps a label's text and colour equal to one function's FORMULA_DOMAIN expression and colour,
 * refreshing on each graphable change of that function.
 */
package org.elvelia.graphfunction.ui;

import java.util.EventObject;

import javax.swing.JLabel;

import org.elvelia.graph.event.GraphableAdapter;
import org.elvelia.graph.event.GraphableListener;
import org.elvelia.graphfunction.engine.GraphFunction;

/**
 * Shows a function's expression with its domain, in its colour, and follows its changes.
 */
public class GraphFunctionLabel extends JLabel
{
    private GraphFunction function;

    /**
     * One listener instance, so the same object can later be removed from the old function.
     */
    private final GraphableListener follower = new GraphableAdapter() {
            public void graphableChanged(EventObject e)
            {
                update();
            }
        };

    public GraphFunctionLabel(GraphFunction function)
    {
        setGraphFunction(function);
    }

    public GraphFunction getGraphFunction()
    {
        return function;
    }

    /**
     * null detaches the label from its function.
     */
    public void setGraphFunction(GraphFunction function)
    {
        // Detaching first keeps the label listening only to the function it shows.
        if (this.function != null) this.function.removeGraphableListener(follower);
        this.function = function;
        if (function != null) function.addGraphableListener(follower);
        update();
    }

    private void update()
    {
        setText(function == null ? "" : function.getExpression(GraphFunction.FORMULA_DOMAIN));
        // With no function the text is emptied but the last colour stays.
        if (function != null) setForeground(function.getColor());
    }
}
