/*
 * Supplies the applet's title text and builds a new SimpleLPG instance each time getComponent is
 * called.
 */
import java.awt.Component;

import org.elvelia.rttapplets.piecewise.SimpleLPG;
import org.elvelia.rttapplets.ui.RTTApplet;

public class PiecewiseApplet extends RTTApplet
{

    public String getTitle()
    {
        return "Piecewise Linear Grapher";
    }

    public Component getComponent()
    {
        return new SimpleLPG();
    }

}
