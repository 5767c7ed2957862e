/*
 * Listens to a shared Value and, on each change, selects the segment covering the new value in
 * each Piecewise function of the list, then reselects the function that was first selected before
 * the change. The list and the Value are set through the constructor or the setters, and events
 * are ignored until both are set.
 */
package org.elvelia.rttapplets.piecewise;

import java.util.Enumeration;

import org.elvelia.graphfunction.engine.GraphFunction;
import org.elvelia.graphfunction.engine.GraphFunctionList;
import org.elvelia.graphfunction.engine.Piecewise;
import org.elvelia.graphfunction.engine.Segment;
import org.elvelia.graphfunction.engine.Value;
import org.elvelia.graphfunction.event.ValueEvent;
import org.elvelia.graphfunction.event.ValueListener;

public class SegmentAutoSelect implements ValueListener {
    private GraphFunctionList gflist;
    private Value variable;

    public SegmentAutoSelect() {
    }

    public SegmentAutoSelect(GraphFunctionList gflist, Value variable) {
        setGraphFunctionList(gflist);
        setValue(variable);
    }

    public void setGraphFunctionList(GraphFunctionList gflist) {
        this.gflist = gflist;
    }

    public void setValue(Value value) {
        // Detach from the previous Value first, so replacing the variable does not leave this
        // listener reacting to both values.
        if(variable != null)
            variable.removeValueListener(this);
        variable = value;
        variable.addValueListener(this);
    }

    public void valueChanged(ValueEvent e) {
	// Both fields stay null after the no-argument constructor until their setters are called, so
	// early events are dropped.
	if(gflist == null || variable == null) return;

	double value = variable.getValue();

	// Remember the selection so it can be restored after the segments are selected
	GraphFunction sel = (GraphFunction) gflist.getFirstSelectedObject();
	
        Enumeration graphFunctions = gflist.elements();
        while(graphFunctions.hasMoreElements()) {
            GraphFunction current = (GraphFunction) graphFunctions.nextElement();
            // Functions that are not Piecewise have no segments and are skipped. A null from
            // getSegment means no segment of that function covers the value, so nothing is
            // selected in it.
            if(current instanceof Piecewise) {
                Segment segment = ((Piecewise) current).getSegment(value);
                if(segment != null)
                    segment.select();
            }
        }
	if(sel != null) sel.select();
	
    }
}
