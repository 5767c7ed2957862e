/*
 * A horizontal strip of play, pause and stop buttons that forwards each click to an AnimateTrace.
 * setAnimateTrace has to be called before any click, since actionPerformed calls the trace
 * directly.
 */
package org.elvelia.rttapplets.qgrapher;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class TraceAnimationControl extends JPanel implements ActionListener
{
	AnimateTrace trace;

	public TraceAnimationControl()
	{
		super();

		ImageIcon playIcon;
		ImageIcon pauseIcon;
		ImageIcon stopIcon;

		Insets zeroInsets = new Insets(0, 0, 0, 0);
	
		// A missing image prints a message and yields a null icon, leaving the button without a
		// picture.
		playIcon = createImageIcon("images/Play24.gif",
					   "Play button");
		JButton playButton = new JButton(playIcon);

		pauseIcon = createImageIcon("images/Pause24.gif",
					   "Pause button");
		JButton pauseButton= new JButton(pauseIcon);
		
		stopIcon = createImageIcon("images/Stop24.gif",
					   "Stop button");
		JButton stopButton = new JButton(stopIcon);

		playButton.setActionCommand("play");
		pauseButton.setActionCommand("pause");
		stopButton.setActionCommand("stop");

		playButton.setBackground(Color.white);
		pauseButton.setBackground(Color.white);
		stopButton.setBackground(Color.white);


		// Zero margins let each button shrink to its icon.
		playButton.setMargin(zeroInsets);
		pauseButton.setMargin(zeroInsets);
		stopButton.setMargin(zeroInsets);

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		
		playButton.addActionListener(this);
		this.add(playButton);
		pauseButton.addActionListener(this);
		this.add(pauseButton);
		stopButton.addActionListener(this);
		this.add(stopButton);
	}

	public void setAnimateTrace(AnimateTrace trace)
	{
		this.trace = trace;
	}

        protected static ImageIcon createImageIcon(String path,
					     String description) {
	    URL imgURL = TraceAnimationControl.class.getResource(path);
	
	    if (imgURL != null) {
		return new ImageIcon(imgURL, description);
	    } else {
		System.err.println("Couldn't find file: " + path);
		return null;
	    }
	}

	public void actionPerformed(ActionEvent e)
	{
		String action = e.getActionCommand();

		if (action.equals("play")) {
			trace.start();
		} else if (action.equals("pause")) {
			// Pause toggles: it pauses a running trace and resumes a paused one from the time
			// reached, while play after stop starts again from 0.
			trace.pause();
		} else if (action.equals("stop")) {
			trace.stop();
		}
	}

}
