/*
 * Checks the running Java version when the applet initialises and, if it is missing or older than
 * 1.3.1, shows a warning window when the applet starts. init decides goodJava and fills text, and
 * start reads both, so init must run first, which the applet lifecycle ensures.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class JavaCheckPane extends Applet {
     
   /**
    * Built with the applet, but laid out and shown only by start after a failed check.
    */
   Frame warning = new Frame("Java Warning");
   TextArea text = new TextArea();
   
   boolean goodJava;
   Button close;
    
    public void init() {
        String version = System.getProperty("java.version", "").trim();
        String os = System.getProperty("os.name", "").toLowerCase().trim();
        add(new Panel());
        // The empty default from getProperty counts as too old, and "1.3.0" matches only that
        // release and its updates. For example, "1.3.1" and "1.4.2" fail every test, so goodJava
        // becomes true.
        if (version.equals("") || version.startsWith("1.0.") || version.startsWith("1.1.")
                || version.startsWith("1.2.") || version.startsWith("1.3.0")) {
            goodJava = false;
            StringBuffer buffer = new StringBuffer();
            buffer.append("This Interactive requires Java version 1.3.1 or later. \u00a0Your\n");
            buffer.append("browser reports that you are running Java version " + version + ".\n\n");
            buffer.append("Please install the most recent version of Java for your operating system\n");
            buffer.append("and try loading this applet again.\n\n");
            if (os.startsWith("mac"))
                buffer.append("Newer versions of Java are not available for MacOS Classic. \u00a0Please try\n"
                                + "this applet on a newer operating system.\n\n");
            if (os.indexOf("win") >= 0)
                buffer
                        .append("Please try a different browser or select the \"Troubleshoot Loading\n"
                                + "Problems\" link below to resolve potential conflicts between Microsoft\n"
                                + "Internet Explorer and Sun Java.\n\n");
            buffer.append("(os =" + os + ")");
            text.setText(buffer.toString());
        }
        else
            goodJava = true;
    }
    
    public void start() {
		// For a supported version start does nothing.
		if (!goodJava) {
			warning.setLayout(new BorderLayout());
			close = new Button("Close");
			close.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
					// Disposing closes only the warning window; the applet keeps running.
					warning.dispose();
				}
			});
			warning.add(text, BorderLayout.CENTER);
			warning.add(close, BorderLayout.SOUTH);
			warning.pack();
			warning.setLocation(new Point(100,100));
			warning.show();
		}
    }
    
}
