/*
 * Turns each insert, removal or attribute change in the field's document into a call to change(),
 * which a subclass defines; the field is 12 columns wide.
 */
package org.elvelia.graph.ui;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text field that calls change() on every edit of its text.
 */
public abstract class LabelTextField extends JTextField
{
    public LabelTextField()
    {
        super(12);
        getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) { change(); }
                public void removeUpdate(DocumentEvent e) { change(); }
                public void changedUpdate(DocumentEvent e) { change(); }
            });
    }

    public abstract void change();
}
