// Stand-in for org.shetline.io.GIFOutputStream, outside code that no registry serves. Written
// from its caller ComponentScreenshot: it writes the image through the JDK's javax.imageio GIF
// writer and returns 0, or 1 ("Image load failed") when that writer fails or throws.
package org.shetline.io;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class GIFOutputStream
{
	public static int writeGIF(OutputStream out, BufferedImage image)
	{
		try
		{
			return ImageIO.write(image, "gif", out) ? 0 : 1;
		}
		catch(Exception e)
		{
			return 1;
		}
	}

	/**
	 * The mode is not used by this stand-in.
	 */
	public static int writeGIF(OutputStream out, BufferedImage image, int mode)
	{
		return writeGIF(out, image);
	}
}
