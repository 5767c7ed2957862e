/*
 * Tests that ComponentScreenshot writes a file whose decoded image matches the component's size
 * and whose leading bytes carry the expected signature, and that an unknown format or a zero-size
 * component makes it throw.
 */
package org.elvelia.rttapplets.savestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

import org.junit.Test;

public class ComponentScreenshotTest
{
	@Test
	public void savesReadableImageOfComponentSize() throws Throwable
	{
		JLabel c = new JLabel("shot");
		c.setSize(40, 20);
		// Formats and signatures pair by index, so "gif" must start with the GIF signature and the
		// empty format with the PNG one.
		String[] formats = {"gif", ""};
		String[] magic = {"GIF8", "\u0089PNG"};
		for(int i = 0; i < formats.length; ++i)
		{
			File f = File.createTempFile("shot", ".img");
			f.deleteOnExit();
			ComponentScreenshot.saveScreenshotAsImageFile(c, f.getPath(), formats[i]);
			BufferedImage image = ImageIO.read(f);
			assertEquals(40, image.getWidth());
			assertEquals(20, image.getHeight());
			assertTrue(new String(Files.readAllBytes(f.toPath()), "ISO-8859-1").startsWith(magic[i]));
		}
	}

	@Test(expected = Exception.class)
	public void formatWithoutWriterFails() throws Throwable
	{
		JLabel c = new JLabel("shot");
		c.setSize(40, 20);
		File f = File.createTempFile("shot", ".img");
		f.deleteOnExit();
		ComponentScreenshot.saveScreenshotAsImageFile(c, f.getPath(), "none");
	}

	@Test(expected = IllegalArgumentException.class)
	public void zeroSizeComponentFails() throws Throwable
	{
		File f = File.createTempFile("shot", ".gif");
		f.deleteOnExit();
		// A new JLabel has zero width and height.
		ComponentScreenshot.saveScreenshotAsImageFile(new JLabel(), f.getPath(), "gif");
	}
}
