/*
 * Shows a Bracket as a frame's content at three sizes and screen-captures it with a Robot after
 * each resize. Each time, dark brace pixels must reach to within 5 pixels of the bracket's bottom
 * edge. The test needs a real display, and the frame is disposed even when an assertion fails.
 */
package org.elvelia.graphfunction.ui;

import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class BracketTest
{
    /** After each resize the brace on screen reaches down to the panel's new bottom. */
    @Test
    public void braceFollowsResizedPanel() throws Exception
    {
        final JFrame frame = new JFrame();
        final Bracket bracket = new Bracket();
        Robot robot = new Robot();
        int[][] sizes = {{30, 140}, {120, 500}, {300, 800}};
        try {
            for (int i = 0; i < sizes.length; i++) {
                final int[] size = sizes[i];
                SwingUtilities.invokeAndWait(new Runnable() { public void run() {
                    frame.getContentPane().add(bracket);
                    frame.setSize(size[0], size[1]);
                    frame.setVisible(true);
                } });
                // Waiting for idle, pausing 300 ms and waiting again lets the resize and the
                // repaint it causes finish before the capture.
                robot.waitForIdle();
                robot.delay(300);
                robot.waitForIdle();
                Point at = bracket.getLocationOnScreen();
                BufferedImage shot = robot.createScreenCapture(
                    new Rectangle(at.x, at.y, bracket.getWidth(), bracket.getHeight()));
                int lowest = -1;
                for (int y = 0; y < shot.getHeight(); y++) {
                    for (int x = 0; x < shot.getWidth(); x++) {
                        // A blue channel below 128 marks brace ink. lowest ends as the last row
                        // holding any such pixel, or −1 for a blank capture.
                        if ((shot.getRGB(x, y) & 0xff) < 128) lowest = y;
                    }
                }
                assertTrue("lowest brace row " + lowest + " of " + bracket.getHeight(),
                           lowest >= bracket.getHeight() - 5);
            }
        } finally {
            frame.dispose();
        }
    }
}
