package org.elvelia.graphfunction.ui;

/**
 * An input component that shows and edits one property of a source object.
 */
public interface PropertyBox
{
    public void setSource(Object source);

    /**
     * Shows the source's current property again.
     */
    public void reset();
}
