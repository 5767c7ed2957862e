package org.elvelia.graphfunction.ui.symbolicview;

/**
 * Whether the domain includes its start: "<=" when it does, "<" when not.
 */
class StartComparison extends Comparison
{
    public void toggle()
    {
        if (domain != null) domain.setStartIncluded(!domain.isStartIncluded());
        reset();
    }

    public void reset()
    {
        setText(domain == null ? "" : domain.isStartIncluded() ? "<=" : "<");
    }
}
