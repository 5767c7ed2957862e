package org.elvelia.rttapplets.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JFrame;

/**
 * The main window of a program; closing it ends the program.
 */
public class RTTFrame extends JFrame
{
	public RTTFrame(Component content, String title)
	{
		super(title);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		getContentPane().add(content, BorderLayout.CENTER);
		setSize(900, 650);
	}
}
