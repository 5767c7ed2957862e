package org.elvelia.graphfunction.ui;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads the images the user interface shows. A missing image prints a message and gives null.
 */
public class ResourceLoader
{
    /**
     * An image of this package's images folder.
     */
    public static ImageIcon getImageIcon(String file, String description)
    {
        return load(ResourceLoader.class.getResource("images/" + file), file, description);
    }

    /**
     * A 24 pixel icon of the Java look and feel graphics repository, e.g. "Remove24".
     */
    public static ImageIcon getImageIcon(String name)
    {
        return load(ResourceLoader.class.getResource("/toolbarButtonGraphics/general/" + name + ".gif"), name, name);
    }

    /**
     * An image at a path beside the owner's class.
     */
    public static ImageIcon getImageIcon(Object owner, String path, String description)
    {
        return load(owner.getClass().getResource(path), path, description);
    }

    private static ImageIcon load(URL url, String name, String description)
    {
        if (url == null) {
            System.err.println("Couldn't find file: " + name);
            return null;
        }
        return new ImageIcon(url, description);
    }
}
