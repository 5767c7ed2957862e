package org.elvelia.rttapplets.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.TextArea;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

/**
 * Subclasses supply the title and content; this class builds the GUI on the Swing event thread and
 * picks between the applet content and a notice about an unsupported Java version.
 */
public abstract class RTTApplet extends JApplet implements RTTAppletAdapter, Runnable
{
	boolean goodJava = true;
	private String javaVersion;
	
	public RTTApplet()
	{		
	}

	public void init()
	{	
		javaVersion = System.getProperty("java.version","").trim();

		// A missing version or any 1.0.x to 1.3.0 counts as unsupported; anything else passes.
		if(javaVersion.equals("") || javaVersion.startsWith("1.0.") || 
				javaVersion.startsWith("1.1.")|| javaVersion.startsWith("1.2.") || javaVersion.startsWith("1.3.0"))
		{
			goodJava = false;
		}
		// run() builds the content or the notice on the event thread: directly when init is
		// already called there, else through invokeAndWait, which blocks init until the GUI is
		// built; a failure there is only logged.
		if(SwingUtilities.isEventDispatchThread()) run();
		else
		{
			try { SwingUtilities.invokeAndWait(this); }
			catch(Exception e)
			{ System.err.println("createGUI didn't successfully complete"); }
		}
	}
	
	public void start()
	{
	}
	
	public void run()
	{
		Container contentPane = getContentPane();
		getContentPane().setLayout(new BorderLayout());

		if(!goodJava)
		{
			String os = System.getProperty("os.name","").toLowerCase().trim();

			// Show instructions for getting an appropriate version of java if
			// applet is running on an unsupported version.
			StringBuffer messageString = new StringBuffer();
			// getTitle() is part of the notice, so it must return a readable name even when the
			// Java version is unsupported.
			messageString.append("The ").append(getTitle()).append(" requires Java version 1.3.1 or later. \u00A0Your\n");
			messageString.append("browser reports that you are running Java version ").append(javaVersion).append(".\n\n");
			messageString.append("Please install the most recent version of Java for your operating system\n");
			messageString.append("and try loading this applet again.\n\n");
			if(os.startsWith("mac")) 
			{
				messageString.append("Newer versions of Java are not available for MacOS Classic. \u00A0Please try\n");
				messageString.append("this applet on a newer operating system.\n\n");
			}
			// The operating system tests are independent substring checks on the lower-cased
			// os.name, so both advice blocks can be added.
			if(os.indexOf("win") >= 0)
			{
				messageString.append("Please try a different browser or select the \"Troubleshoot Loading\n");
				messageString.append("Problems\" link below to resolve potential conflicts between Microsoft\n");
				messageString.append("Internet Explorer and Sun Java.\n\n");
			}
			messageString.append("(os =").append(os).append(")");

			TextArea message = new TextArea(messageString.toString());
						
			contentPane.add(message, BorderLayout.CENTER);
		}
		else contentPane.add(new AppletContentPane(this), BorderLayout.CENTER);
		
		validate();
	}
	
	public abstract String getTitle();
	 
	public String getCopyrightString() {return "<html><i>Copyright (C) 2005 Example Learning Group.</i></html>";}
	
	public abstract Component getComponent();
}
