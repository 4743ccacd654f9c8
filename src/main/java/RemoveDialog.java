/*
 * Asks for confirmation and, on Yes, deletes the cocktail selected in RemovePanel.rm_name from
 * both cocktail files. Each file is copied line by line into a temporary file in the working
 * directory, leaving out the chosen record, and the copy then replaces the original. Afterwards
 * AppFrame.checkCocktails(false, true) is called and the dialog closes.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

// ---------------------------------------------------------------------------------
// dialog for removing a chosen cocktail from both, the public and your own set of cocktails
// ---------------------------------------------------------------------------------

class RemoveDialog extends Dialog implements ActionListener {
  public RemoveDialog(Frame parent, String title, boolean bmodal) {

    super(parent, title, bmodal);
    setSize(140, 30);
    setLayout (new FlowLayout());
    Button b1 = new Button("  Yes  ");
    b1.addActionListener (this);
    add (b1); 
    Button b2 = new Button("  No  ");
    b2.addActionListener (this);
    add (b2); 
  }

  public void actionPerformed(ActionEvent ae) {

    String line = "";
    InputStreamReader file;
    LineNumberReader lnr;
    FileWriter fw;

    // The two buttons are told apart by their action command, which is the button label because no
    // other command is set.
    if (ae.getActionCommand() == "  No  ")
      dispose();

    if (ae.getActionCommand() == "  Yes  ") {

      try {
        // remove chosen cocktail from whole set of cocktails
        file = new FileReader(AppFrame.cocktailsLocation);
        lnr = new LineNumberReader(file);
        fw = new FileWriter("_cocktails.txt");
        // A record runs from its name line to the next "*" line. Skip is set on the name and
        // cleared only after the "*" line has been tested, so both lines and everything between
        // them are dropped. Example: with Mojito selected, the lines Mojito, rum, *, Daiquiri keep
        // only Daiquiri.
        boolean skip = false;
        while ((line = lnr.readLine()) != null) {
          if (line.compareTo(RemovePanel.rm_name.getSelectedItem()) == 0)
            skip = true;
          if (skip == false)
            fw.write(line + "\n");
          if (line.compareTo("*") == 0)
            skip = false;
        }
        fw.close();
        file.close();
        File f = new File("_cocktails.txt");
        // REPLACE_EXISTING lets the filtered copy overwrite the original in a single move.
        Files.move(f.toPath(), new File(AppFrame.cocktailsLocation).toPath(), StandardCopyOption.REPLACE_EXISTING);

        // remove chosen cocktail from your own set of cocktails
        file = new FileReader(AppFrame.mycocktailsLocation);
        lnr = new LineNumberReader(file);
        fw = new FileWriter("_mycocktails.txt");
        skip = false;
        while ((line = lnr.readLine()) != null) {
          if (line.compareTo(RemovePanel.rm_name.getSelectedItem()) == 0)
            skip = true;
          if (skip == false)
            fw.write(line + "\n");
          if (line.compareTo("*") == 0)
            skip = false;
        }
        fw.close();
        file.close();
        f = new File("_mycocktails.txt");
        Files.move(f.toPath(), new File(AppFrame.mycocktailsLocation).toPath(), StandardCopyOption.REPLACE_EXISTING);
      } catch (IOException e) {
        // An error in the first file stops before the second file is read, but the call and close
        // below still run on failure as well as on success.
        System.out.println("error: file " + e.toString());
      }

      AppFrame.checkCocktails(false, true);
      dispose();
    }
  }
}
