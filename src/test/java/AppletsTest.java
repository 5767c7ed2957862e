/*
 * Checks how the piecewise applet starts on the event thread. With the running Java version it
 * shows an AppletContentPane whose centre is a SimpleLPG; with an old version string its first
 * component is a TextArea notice instead. JavaCheckPane is checked to show its warning only for an
 * old version and to hide it from its close button. Tests rewrite the java.version system
 * property, so each test runs against a saved copy that is restored afterwards.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.TextArea;

import javax.swing.SwingUtilities;

import org.elvelia.rttapplets.piecewise.SimpleLPG;
import org.elvelia.rttapplets.ui.AppletContentPane;
import org.junit.After;
import org.junit.Test;

public class AppletsTest
{
    /**
     * Read when the test instance is built, before any test rewrites the property, so
     * restoreVersion can put the real version back for later tests.
     */
    private final String version = System.getProperty("java.version");

    @After
    public void restoreVersion()
    {
        System.setProperty("java.version", version);
    }

    private static Component initOnEventThread(final PiecewiseApplet applet) throws Exception
    {
        // invokeAndWait blocks until init has finished on the event thread, so component 0 of the
        // content pane is in place when it is read.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { applet.init(); } });
        return applet.getContentPane().getComponent(0);
    }

    /** The host calls init on the event thread: the content pane holds the grapher. */
    @Test
    public void piecewiseAppletShowsGrapher() throws Exception
    {
        Container pane = (Container) initOnEventThread(new PiecewiseApplet());
        assertSame(AppletContentPane.class, pane.getClass());
        assertTrue(((BorderLayout) pane.getLayout()).getLayoutComponent(BorderLayout.CENTER) instanceof SimpleLPG);
    }

    @Test
    public void piecewiseAppletRejectsOldJava() throws Exception
    {
        System.setProperty("java.version", "1.2.2");
        TextArea notice = (TextArea) initOnEventThread(new PiecewiseApplet());
        assertTrue(notice.getText().startsWith("The Piecewise Linear Grapher requires Java version 1.3.1"));
    }

    @Test
    public void javaCheckPaneWarnsOnlyOnOldJava()
    {
        JavaCheckPane good = new JavaCheckPane();
        good.init();
        good.start();
        assertFalse(good.warning.isShowing());
        // An empty version string is expected to count as old; the notice then shows it as nothing
        // between "version" and the full stop.
        System.setProperty("java.version", "");
        JavaCheckPane old = new JavaCheckPane();
        old.init();
        old.start();
        assertTrue(old.warning.isShowing());
        assertTrue(old.text.getText().contains("running Java version ."));
        // Calls the close button's first listener directly with a null event, which must hide the
        // warning without reading the event.
        old.close.getActionListeners()[0].actionPerformed(null);
        assertFalse(old.warning.isShowing());
    }
}
