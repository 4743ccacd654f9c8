/*
 * Shows a warning dialog saying a cocktail with the same name is already in the database; the
 * dialog handles its own Close button and disposes itself.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Err2Dialog extends Dialog implements ActionListener
{
	public Err2Dialog(Frame parent, String title, boolean modal) 
	{
	      super(parent, title, modal);
				setSize(200,70);
				setLayout(new FlowLayout());
				// The flow layout places the two message labels side by side and wraps them when
				// the width runs out.
				this.add(new Label("One cocktail in the database has the"));
				this.add(new Label("same name. Please select another name!"));
				Button close_b = new Button(" Close ");
				close_b.addActionListener(this);
				this.add(close_b);
	}
	public void actionPerformed(ActionEvent act)
	{
		// Matches the button's label, which AWT reports as the action command when none is set.
		if (act.getActionCommand()==" Close ")
			this.dispose();
	}
}
