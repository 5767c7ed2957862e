package org.elvelia.rttapplets.ui;

import java.awt.Component;

/**
 * What an applet's content pane shows: its title, its working component and its copyright line.
 */
public interface RTTAppletAdapter
{
	public String getTitle();

	public String getCopyrightString();

	public Component getComponent();
}
