package org.elvelia.graphfunction.ui.modelview;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;

/**
 * Lets the user pick the picture of a model window.
 */
public class ImageChooser extends JComboBox implements ActionListener
{
    static final String[] NAMES = {"Ball", "Balloon", "Elevator"};
    private ModelWindow model;

    public ImageChooser()
    {
        super(NAMES);
        addActionListener(this);
    }

    public void setModel(ModelWindow model)
    {
        this.model = model;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (model != null) model.setImage(image((String) getSelectedItem()));
    }

    /**
     * The picture of the given name, from this package's images folder.
     */
    static Image image(String name)
    {
        URL url = ImageChooser.class.getResource("images/" + name.toLowerCase() + ".png");
        return url == null ? null : new ImageIcon(url).getImage();
    }
}
