/*
 * Shows a small AWT dialog listing the application name, a given version and change note, and
 * credits, and closes itself when its single button is pressed; the dialog is its own listener for
 * that button.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AboutDialog extends Dialog implements ActionListener
{

    public AboutDialog(Frame frame, String title, boolean modal, String version, String changes)
    {
        super(frame, title, modal);
        setSize(160, 140);
        // Seven rows, one for each added component: five labels, a blank spacer and the button.
        setLayout(new GridLayout(7, 1));
        add(new Label("   Cocktails@Zaurus"));
        add(new Label("   " + version));
        add(new Label("   Last Changes: " + changes));
        add(new Label("   Author: Jane Doe"));
        add(new Label("   Email: jane.doe@mail.example"));
        add(new Label(""));
        Button s_ok = new Button(" Close ");
        s_ok.addActionListener(this);
        add(s_ok);
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        if(actionevent.getActionCommand() == " Close ")
            dispose();
    }
}
