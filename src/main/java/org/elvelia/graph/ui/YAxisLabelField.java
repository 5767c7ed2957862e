/*
 * A label text field whose change() copies its current text into the y-axis label of the control's
 * grid.
 */
package org.elvelia.graph.ui;

class YAxisLabelField extends LabelTextField
{
	private final AxisLabelControl control;
	YAxisLabelField(AxisLabelControl control)
	{
		this.control = control;
	}
	
        public void change()
        {
            control.grid.setLabelYAxis(getText());
        }
}
