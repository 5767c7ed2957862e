package org.elvelia.graphfunction.ui.symbolicview;

/**
 * Whether the domain includes its end: "<=" when it does, "<" when not.
 */
class EndComparison extends Comparison
{
    public void toggle()
    {
        if (domain != null) domain.setEndIncluded(!domain.isEndIncluded());
        reset();
    }

    public void reset()
    {
        setText(domain == null ? "" : domain.isEndIncluded() ? "<=" : "<");
    }
}
