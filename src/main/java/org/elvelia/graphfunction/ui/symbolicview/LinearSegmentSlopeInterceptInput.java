package org.elvelia.graphfunction.ui.symbolicview;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.elvelia.graph.event.GraphableAdapter;
import org.elvelia.graph.event.GraphableListener;
import org.elvelia.graphfunction.engine.LinearSegment;
import org.elvelia.graphfunction.ui.PropertyBox;
import org.elvelia.graphfunction.ui.ValueBox;

/**
 * The editing row for one LinearSegment in the form m x + b for start cmp x cmp end. Every box
 * shows the segment set with setSegment and is shown again when the segment changes.
 */
public class LinearSegmentSlopeInterceptInput extends JPanel
{
    protected Vector boxes = new Vector();
    protected int selectedIndex = 0;
    protected boolean editable = true;
    protected LinearSegment segment;

    private final GraphableListener follower = new GraphableAdapter() {
            public void graphableChanged(EventObject e)
            {
                for (int i = 0; i < boxes.size(); i++) ((PropertyBox) boxes.get(i)).reset();
            }
        };

    public LinearSegmentSlopeInterceptInput()
    {
        setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
        setupSymbolic();
        adjustPreferredSize();
    }

    /**
     * Lays out slope x + intercept for start cmp x cmp end, with the slope box selected first.
     */
    protected void setupSymbolic()
    {
        removeAllBoxes();
        ValueBox valueBox = new PiecewiseSlopeBox();
        addValueBox(valueBox);
        setSelected(valueBox);
        addLabel(" x + ");
        addValueBox(new InterceptBox());
        addLabel(" for ");
        addValueBox(new StartBox());
        addPropertyBox(new StartComparison());
        addLabel(" x ");
        addPropertyBox(new EndComparison());
        addValueBox(new EndBox());
        selectedIndex = 0;
    }

    protected void removeAllBoxes()
    {
        boxes.removeAllElements();
        removeAll();
    }

    protected void addValueBox(ValueBox box)
    {
        addPropertyBox(box);
    }

    protected void addPropertyBox(PropertyBox box)
    {
        boxes.add(box);
        add((Component) box);
        if (segment != null) box.setSource(segment);
    }

    protected void setSelected(ValueBox box)
    {
        selectedIndex = boxes.indexOf(box);
    }

    protected void addLabel(String text)
    {
        add(new JLabel(text));
    }

    public void adjustPreferredSize()
    {
        setPreferredSize(new Dimension(340, editable ? 40 : 25));
    }

    public LinearSegment getSegment()
    {
        return segment;
    }

    /**
     * Shows the segment in every box; null empties the boxes and detaches the comparisons.
     */
    public void setSegment(LinearSegment segment)
    {
        if (this.segment != null) this.segment.removeGraphableListener(follower);
        this.segment = segment;
        if (segment != null) segment.addGraphableListener(follower);
        for (int i = 0; i < boxes.size(); i++) {
            PropertyBox box = (PropertyBox) boxes.get(i);
            if (segment == null && box instanceof Comparison) ((Comparison) box).setDomain(null);
            else box.setSource(segment);
        }
    }

    static class InterceptBox extends ValueBox
    {
        public double getValue()
        {
            return ((LinearSegment) source).getYIntercept();
        }

        public void setValue(double value)
        {
            ((LinearSegment) source).setYIntercept(value);
        }
    }
}
