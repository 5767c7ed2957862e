/*
 * Builds a black panel holding one right-aligned icon, loaded through ResourceLoader from
 * "images/", the applet name with its spaces removed, and ".png".
 */
package org.elvelia.rttapplets.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.elvelia.graphfunction.ui.ResourceLoader;

public class AppletTitlePanel extends JPanel
{
	public AppletTitlePanel(String appletName)
	{
		// Make appletName -> "images/<appletName without spaces>.png"
		String imageName = "images/" + removeSpaces(appletName) + ".png";

		setLayout(new BorderLayout());

		JLabel iconLabel = new JLabel();
		iconLabel.setIcon(ResourceLoader.getImageIcon(this, imageName, ""));
		iconLabel.setHorizontalAlignment(JLabel.RIGHT);

		setBackground(Color.black);
		add(iconLabel, BorderLayout.CENTER);
	}

	public String removeSpaces(String s)
	{
		// Spaces act only as separators, so "Graph Plot" becomes "GraphPlot" and repeated spaces
		// leave no gaps.
		StringTokenizer st = new StringTokenizer(s, " ", false);
		String t = "";
		while (st.hasMoreElements()) t += st.nextElement();
		return t;
	}
}
