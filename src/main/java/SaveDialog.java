/*
 * Asks through a Yes/No dialog whether to save, and on Yes writes the state of the ingredient
 * checkboxes to a text file. The constructor registers the dialog itself as listener on both
 * buttons, and actionPerformed dispatches on the button label, calling the static SaveIngredients
 * before disposing. SaveIngredients reads shared static state: the file path, version and checkbox
 * arrays on AppFrame, and item names and counts on Cocktails.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.io.IOException;

public class SaveDialog extends Dialog implements ActionListener {

  /**
   * bmodal is passed to Dialog and decides whether showing this dialog blocks input to the parent
   * frame.
   */
  public SaveDialog(Frame parent, String title, boolean bmodal) {

    super(parent, title, bmodal);
    setSize(210, 30);
    setLayout (new FlowLayout());
    Button b1 = new Button("  Yes  ");
    // Both buttons share this dialog as listener, so actionPerformed can tell them apart only by
    // their padded labels.
    b1.addActionListener (this);
    add (b1); 
    Button b2 = new Button("  No  ");
    b2.addActionListener (this);
    add (b2); 
  }

  public void actionPerformed(ActionEvent ae) {

    // The action command defaults to the button label, so these strings must match the
    // constructor's labels exactly; any other command leaves the dialog open.
    if (ae.getActionCommand() == "  No  ")
      dispose();

    if (ae.getActionCommand() == "  Yes  ") {
      // Saving finishes before dispose, and the dialog closes even if writing failed.
      SaveIngredients();
      dispose();
    }
  }

  /**
   * Writes the version line, then for each of nine categories a header line and one line per item:
   * "1 " plus the name if its checkbox is checked, otherwise "0 ". A category with two items, only
   * the first checked, gives the header, "1 first", "0 second".
   */
  public static void SaveIngredients() {

    try {
      FileWriter fw = new FileWriter(AppFrame.ingredientsLocation);

      fw.write(AppFrame.version + "\n");

      fw.write("Alcohol\n");
      // Loop bounds come from Cocktails, so each checkbox and name array must have at least that
      // many entries.
      for (int i=0; i<Cocktails.maxAlcohol; i++) {
        if (AppFrame.cbAlcohol[i].getState()) 
          fw.write("1 " + Cocktails.strAlcohol[i] + "\n");
        else
          fw.write("0 " + Cocktails.strAlcohol[i] + "\n");
      }

      fw.write("Juice\n");
      for (int i=0; i<Cocktails.maxJuice; i++) {
        if (AppFrame.cbJuice[i].getState()) 
          fw.write("1 " + Cocktails.strJuice[i] + "\n");
        else
          fw.write("0 " + Cocktails.strJuice[i] + "\n");
      }

      fw.write("Syrup\n");
      for (int i=0; i<Cocktails.maxSyrup; i++) {
        if (AppFrame.cbSyrup[i].getState()) 
          fw.write("1 " + Cocktails.strSyrup[i] + "\n");
        else
          fw.write("0 " + Cocktails.strSyrup[i] + "\n");
      }

      fw.write("Fruits\n");
      for (int i=0; i<Cocktails.maxFruits; i++) {
        if (AppFrame.cbFruits[i].getState()) 
          fw.write("1 " + Cocktails.strFruits[i] + "\n");
        else
          fw.write("0 " + Cocktails.strFruits[i] + "\n");
      }

      fw.write("Water\n");
      for (int i=0; i<Cocktails.maxWater; i++) {
        if (AppFrame.cbWater[i].getState()) 
          fw.write("1 " + Cocktails.strWater[i] + "\n");
        else
          fw.write("0 " + Cocktails.strWater[i] + "\n");
      }

      fw.write("Creme\n");
      for (int i=0; i<Cocktails.maxCreme; i++) {
        if (AppFrame.cbCreme[i].getState()) 
          fw.write("1 " + Cocktails.strCreme[i] + "\n");
        else
          fw.write("0 " + Cocktails.strCreme[i] + "\n");
      }

      fw.write("Misc\n");
      for (int i=0; i<Cocktails.maxMisc; i++) {
        if (AppFrame.cbMisc[i].getState()) 
          fw.write("1 " + Cocktails.strMisc[i] + "\n");
        else
          fw.write("0 " + Cocktails.strMisc[i] + "\n");
      }

      fw.write("Spice\n");
      for (int i=0; i<Cocktails.maxSpice; i++) {
        if (AppFrame.cbSpice[i].getState()) 
          fw.write("1 " + Cocktails.strSpice[i] + "\n");
        else
          fw.write("0 " + Cocktails.strSpice[i] + "\n");
      }

      fw.write("Tools\n");
      for (int i=0; i<Cocktails.maxTools; i++) {
        if (AppFrame.cbTools[i].getState()) 
          fw.write("1 " + Cocktails.strTools[i] + "\n");
        else
          fw.write("0 " + Cocktails.strTools[i] + "\n");
      }

      // Closing flushes the writer, so output written before it reaches the file.
      fw.close();
    } catch (IOException e) {
      // The error is only printed, not rethrown, so callers carry on.
      System.out.println("error: file " + e.toString());
    }
  }
}
