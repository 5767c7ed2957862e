/*
 * Writes an Image to a named file or to an OutputStream, or captures a Swing component into an
 * image and saves that. The file methods open the stream and pass it to the stream methods, which
 * choose a writer by format name: GIF goes through GIFOutputStream, anything else through ImageIO.
 * A missing or empty format means PNG is tried first, then GIF. Each layer prints a failure's
 * stack trace and rethrows it, so one error may be printed several times.
 */
package org.elvelia.rttapplets.savestate;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.shetline.io.GIFOutputStream;

/**
 * Saves images or component snapshots to files or streams, GIF through GIFOutputStream and other
 * formats through ImageIO; every failure is printed and then rethrown to the caller.
 */
public class ComponentScreenshot
{
	public static void saveImageAsFile(Image image, String fileName) throws Throwable
	{
		// The empty format name sends the file path into the PNG-then-GIF fallback.
		saveImageAsFile(image, fileName, "");
	}

	public static void saveImageAsFile(Image image, String fileName, String formatName) throws Throwable
	{
		// try-with-resources closes the file even when writing fails; the catch below also sees
		// failures to open the file.
		try(FileOutputStream file = new FileOutputStream(fileName))
		{
			if(formatName != null && !formatName.equals(""))
				saveImageAsOutputStream(image, file, formatName);
			else
				saveImageAsOutputStream(image, file);
		}
		catch(Throwable e)
		{
			e.printStackTrace();
			throw e;
		}
	}

	public static void saveImageAsOutputStream(Image image, OutputStream out) throws Throwable
	{
		// Try to use PNG, but if anything is thrown fall back to gif
		try
		{
			// A PNG failure is printed by the inner call before the GIF attempt, and the GIF
			// attempt writes to the same stream.
			saveImageAsOutputStream(image, out, "png");
		}
		catch (Throwable t)
		{ // PNG failed - use gif
			saveImageAsOutputStream(image, out, "gif");
		}
	}

	public static void saveImageAsOutputStream(Image image, OutputStream out, String formatName) throws Throwable
	{
		try
		{
			// An image that is not a BufferedImage writes nothing and throws nothing, so the
			// caller sees success.
			if (image instanceof BufferedImage)
			{
				// Only the GIF check ignores case; any other name is passed to ImageIO exactly as
				// given.
				if (formatName.toLowerCase().equals("gif"))
				{
					// A nonzero return is an error code, mapped to text below.
					int errCode = GIFOutputStream.writeGIF(out, (BufferedImage) image, 5);

					if (errCode != 0)
					{
						String errorMessage = "";
						// Codes 1 to 3 get specific text; any other nonzero code, for example 7,
						// becomes "Error code 7.".
						if (errCode == 1)
							errorMessage = "Image load failed.";
						else if (errCode == 2)
							errorMessage = "Too many colors (more than 256).";
						else if (errCode == 3)
							errorMessage = "Invalid color mode.";
						else
							errorMessage = "Error code " + errCode + ".";

						errorMessage = "Error while saving gif image: " + errorMessage;
						throw new Exception(errorMessage);
						}
				}
				// ImageIO reports a format it has no writer for by returning false.
				else if (!ImageIO.write((BufferedImage) image, formatName, out))
					throw new Exception("No writer for " + formatName + " images.");
			}
		}
		catch(Throwable e)
		{
			e.printStackTrace();
			throw e;
		}
	}
	
	public static void saveScreenshotAsImageFile(Component c, String fileName, String formatName) throws Throwable
	{
		Image image = getScreenshot(c);
		saveImageAsFile(image, fileName, formatName);
	}

	public static Image getScreenshot(Component c) throws Exception
	{
		return getScreenshot(c, false);
	}

	public static Image getScreenshot(Component comp, boolean includeParents) throws Exception
	{
		Component c = comp;
		
		if(includeParents)
		{
			// Climbs only while the parent is a JPanel and stops at the first ancestor of another
			// type.
			while(c.getParent() != null && c.getParent() instanceof JPanel)
				c = c.getParent();
		}

		BufferedImage image = null;

		try
		{
			// Uses the component's current size, so an unlaid-out component with zero width or
			// height makes the BufferedImage constructor throw; TYPE_INT_RGB has no alpha, so
			// unpainted pixels stay black.
			image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics g = image.createGraphics();
			c.paint(g);
			g.dispose();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		
		return image;
	}
}
