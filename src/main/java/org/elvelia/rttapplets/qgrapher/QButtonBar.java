/*
 * A one-row toolbar whose shape buttons each append a segment to a QualGraphable and whose delete
 * button removes the last one. Icons are cut from a single strip image. Each click reads the
 * graph's last handle and calls newSegment with an end point two world units further right and two
 * up, level or two down, plus an opens code: 0 for lines, 1 for the right-quad shapes and 2 for
 * the left-quad ones. The graph must be supplied through setQualGraphable or the one-argument
 * constructor before a click.
 */
package org.elvelia.rttapplets.qgrapher;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.net.URL;
import java.util.Vector;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class QButtonBar extends JPanel implements ActionListener
{

    private Vector qButtonListeners = new Vector();
    QualGraphable graph;
    /**
     * Order matches the icons' order in the strip image; each entry also serves as its button's
     * action command.
     */
    String[] type={"line_straight","line_up","line_down","rightquad_up","leftquad_up","leftquad_down","rightquad_down"};

    JButton delete = null;

    public QButtonBar()
	{
        int n = type.length;
    
        // With the row count fixed at one, GridLayout derives the column count from the number of
        // components, so the extra delete button still lands in the same row.
        setLayout(new GridLayout(1, n));
		setMinimumSize(new Dimension(38 * n, 38));

        // Create the buttons

        ImageIcon buttons = getImageIcon("images/buttons.gif");

        for(int i = 0; i < n; i += 1) {
            // Cut the i-th icon out of the combined button strip
            Image tempImage = new BufferedImage(36, 36,
                                                BufferedImage.TYPE_INT_RGB);
            Graphics2D tempg = (Graphics2D)tempImage.getGraphics();
            // Shifting the strip left by 35 pixels per index copies the icon starting at x = 35*i
            // into the 36x36 buffer; for i = 2 that is x 70 to 105.
            tempg.drawImage(buttons.getImage(), -35 * i, 0, this);
            ImageIcon buttonIcon = new ImageIcon(tempImage);

            JButton newButton = new JButton(buttonIcon);

            newButton.addActionListener(this);

            newButton.setActionCommand(type[i]);
            
            add(newButton);
        }	

		// Create a delete button

		delete = new JButton(getImageIcon("images/back.gif"));

		delete.addActionListener(this);
		delete.setActionCommand("delete");
		add(delete);
	}

	public QButtonBar(QualGraphable qg)
	{
		this();
		setQualGraphable(qg);
	}

	public void setQualGraphable(QualGraphable qg)
	{
		graph = qg;
	}

	protected ImageIcon getImageIcon(String filename)
	{
		URL imgURL = QButtonBar.class.getResource(filename);

		if (imgURL != null) {
			return new ImageIcon(imgURL);
		} else {
			System.err.println("Couldn't find file: " + filename);
			return null;
		}
	}
	
	protected void grayLabel(JLabel object)
	{
		// Replaces the image inside the existing ImageIcon, so every component sharing that icon
		// turns gray.
		ImageIcon iconObj = (ImageIcon)object.getIcon();
		Image image = iconObj.getImage();
		ImageFilter grayfilter = new GrayFilter(true, 60);
		Image newimage = createImage(new FilteredImageSource(image.getSource(),
                                                             grayfilter));
		iconObj.setImage(newimage);
	}
	
    public void actionPerformed(ActionEvent e) 
	{

        String command = e.getActionCommand();

		Handle last = null;
		double last_x = 0.0;
		double last_y = 0.0;
		
		if(graph != null)
			last = graph.lastHandle();

		// With no handles yet the new segment starts from the origin, since newSegment creates a
		// handle at (0, 0) first; line_up then gives an end point of (2, 2).
		if(last != null) {
			last_x = last.getX();
			last_y = last.getY();
		}

		if (command.equals("line_straight")) {
			graph.newSegment(last_x + 2.0,
                             last_y,
                             0);
		} else if (command.equals("line_up")) {
			graph.newSegment(last_x + 2.0,
                             last_y + 2.0,
                             0);
		} else if (command.equals("line_down")) {
			graph.newSegment(last_x + 2.0,
                             last_y - 2.0,
                             0);
		} else if (command.equals("rightquad_up")) {
			graph.newSegment(last_x + 2.0,
                             last_y + 2.0,
                             1);
		} else if (command.equals("rightquad_down")) {
			graph.newSegment(last_x + 2.0,
                             last_y - 2.0,
                             1);
		} else if (command.equals("leftquad_up")) {
			graph.newSegment(last_x + 2.0,
                             last_y + 2.0,
                             2);
		} else if (command.equals("leftquad_down")) {
			graph.newSegment(last_x + 2.0,
                             last_y - 2.0,
                             2);
		} else if (command.equals("delete")) {
			graph.removeLastSegment();
		}
	}
}
