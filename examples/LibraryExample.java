import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFrame;

import org.elvelia.algebra.systemsolver.ui.systemlist.InternalRadioButton;
import org.elvelia.rttapplets.localization.LocaleUtil;
import org.elvelia.rttapplets.savestate.ComponentScreenshot;
import org.elvelia.rttapplets.ui.MessageDialog;

/**
 * Usage: java LibraryExample shot.png Spanish
 * Saves a screenshot of a radio button row to the file and shows the locale for the language
 * name. Closing the row's window ends the program.
 */
public class LibraryExample
{
	public static void main(String[] args) throws Throwable
	{
		Locale locale = LocaleUtil.getLocaleFromParamName(args[1]);
		System.out.println("Locale for " + args[1] + ": " + locale);

		LocaleUtil.registerBundleForPackage("LibraryExample",
			LocaleUtil.createResourceBundle("LibraryExample", locale));
		ResourceBundle bundle = LocaleUtil.getResourceBundle("LibraryExample");
		System.out.println("Bundle title: " + bundle.getString("title"));

		InternalRadioButton row = new InternalRadioButton("Click anywhere on this row");
		JFrame frame = new JFrame(bundle.getString("title"));
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(row);
		frame.pack();
		frame.setLocation(0, 320);
		frame.setVisible(true);

		ComponentScreenshot.saveScreenshotAsImageFile(row, args[0], "gif");
		ComponentScreenshot.saveScreenshotAsImageFile(row, args[0], "");
		System.out.println("Saved " + row.getWidth() + "x" + row.getHeight() + " screenshot to " + args[0]);

		new MessageDialog(bundle.getString("title"),
			new String[] {bundle.getString("intro"), args[1]}, locale.toString());
	}
}
