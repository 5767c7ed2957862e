package org.elvelia.graphfunction.engine;

/**
 * A piecewise function of LinearSegments.
 */
public class LinearPiecewise extends Piecewise
{
}
