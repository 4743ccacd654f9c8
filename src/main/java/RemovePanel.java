/*
 * Shows a list of cocktail names and a button that opens a modal RemoveDialog asking whether to
 * delete the selected cocktail. The list is a static Choice, and RemoveDialog reads the selection
 * directly from RemovePanel.rm_name.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// ---------------------------------------------------------------------------------
// panel for removing chosen cocktails from both, the public and your own set of cocktails
// ---------------------------------------------------------------------------------

class RemovePanel extends Panel implements ActionListener {

  /**
   * It is static so that the dialog can read the selection without holding a reference to this
   * panel.
   */
  public static Choice rm_name = new Choice();
  
  public RemovePanel() {

    setLayout (null);
    setSize (240, 280);

    rm_name.setBounds(20, 20, 200, 25);
    add (rm_name);

    Button delete_b = new Button("      Delete selected cocktail      ");
    delete_b.addActionListener (this);
    delete_b.setBounds(50, 60, 140, 30);
    add (delete_b);
  }

  public void actionPerformed(ActionEvent ae) {
    RemoveDialog dlg = new RemoveDialog(Cocktails.appFrame, "Are you sure?", true);
    dlg.setLocation(50, 170);
    dlg.show();
  }
}
