/*
 * Checks that a MessageDialog is visible right after construction and that clicking the first
 * button of the panel in the content pane's SOUTH slot hides it.
 */
package org.elvelia.rttapplets.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JButton;

import org.junit.Test;

public class MessageDialogTest
{
	@Test
	public void okHidesDialog()
	{
		MessageDialog d = new MessageDialog("t", new String[] {"intro"}, "message");
		assertTrue(d.isVisible());
		Container cp = d.getContentPane();
		Container buttons = (Container) ((BorderLayout) cp.getLayout()).getLayoutComponent(BorderLayout.SOUTH);
		((JButton) buttons.getComponent(0)).doClick();
		assertFalse(d.isVisible());
		d.dispose();
	}
}
