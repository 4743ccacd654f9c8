/*
 * Shows a small warning dialog asking the user to choose a cocktail name; the dialog listens to
 * its own Close button and disposes itself when clicked.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Err1Dialog extends Dialog implements ActionListener
{
	public Err1Dialog(Frame parent, String title, boolean modal) 
	{
	      super(parent, title, modal);
				setSize(155,50);
				setLayout(new FlowLayout());
				this.add(new Label("Please choose a cocktail name!"));
				Button close_b = new Button(" Close ");
				close_b.addActionListener(this);
				this.add(close_b);
	}
	public void actionPerformed(ActionEvent act)
	{
		// The button sets no action command, so AWT reports its label " Close ", spaces included.
		if (act.getActionCommand()==" Close ")
			this.dispose();
	}
}
