package org.elvelia.rttapplets.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The applet's title panel on top, its component in the centre and its copyright line below.
 */
public class AppletContentPane extends JPanel
{
	public AppletContentPane(RTTAppletAdapter adapter)
	{
		setLayout(new BorderLayout());
		add(new AppletTitlePanel(adapter.getTitle()), BorderLayout.NORTH);
		add(adapter.getComponent(), BorderLayout.CENTER);
		add(new JLabel(adapter.getCopyrightString()), BorderLayout.SOUTH);
	}
}
