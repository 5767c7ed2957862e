/*
 * A label text field whose change() copies its current text into the x-axis label of the control's
 * grid.
 */
package org.elvelia.graph.ui;

class XAxisLabelField extends LabelTextField
{
	private final AxisLabelControl control;
	XAxisLabelField(AxisLabelControl control)
	{
		this.control = control;
	}
	
        public void change()
        {
            control.grid.setLabelXAxis(getText());
        }
}
