/*
 * Builds a frame that stacks the intro strings as labels at the top, puts the message in a
 * read-only white text area, and adds an OK button at the bottom. The constructor shows the frame
 * at 480 by 300. Both the OK button and the window's close box only hide the frame, so the
 * instance can be shown again. Each intro line and the message are also echoed to standard output.
 */
package org.elvelia.rttapplets.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MessageDialog extends JFrame implements ActionListener
{
	public MessageDialog(String title, String [] intro, String message)
	{
		super(title);

               System.out.println("MessageDialog Constructor");

		JPanel titlePanel = new JPanel();
		Container contentPane = this.getContentPane();
		contentPane.setLayout(new BorderLayout());

		titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.Y_AXIS));
		int numIntroLines = intro.length;

		for(int i = 0; i < numIntroLines; ++i)
                   {
                      System.out.println("MessageDialog adding label " + intro[i]);
                      titlePanel.add(new JLabel(intro[i]));
                   }
                   
		TextArea messageArea = new TextArea();
		messageArea.setEditable(false);
		messageArea.setBackground(Color.white);
		messageArea.setText(message);
                System.out.println("MessageDialog adding message " + message);

		JButton okButton = new JButton("OK");
		// actionPerformed ignores the command, so this label has no effect on behaviour.
		okButton.setActionCommand("cancel");
		okButton.addActionListener(this);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);

		contentPane.add(titlePanel, BorderLayout.NORTH );
		contentPane.add(messageArea, BorderLayout.CENTER );
		contentPane.add(buttonPanel, BorderLayout.SOUTH );

		setVisible(true);
		validate();
		setSize(480,300);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// Hides rather than disposes, which keeps the frame and its contents for reuse.
				hide();
			}
		});
	}

	/**
	 * This listener is attached only to the OK button, so any event here closes the dialog.
	 */
	public void actionPerformed(ActionEvent e)
	{
		hide();
	}
}
