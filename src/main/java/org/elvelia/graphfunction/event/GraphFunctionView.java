package org.elvelia.graphfunction.event;

import org.elvelia.graphfunction.engine.GraphFunction;

/**
 * A view that shows one function.
 */
public interface GraphFunctionView
{
    public void setGraphFunction(GraphFunction f);
}
