/*
 * Builds the main AWT window in which the user ticks the ingredients on hand across nine category
 * pages and browses, adds or removes cocktail recipes. Each page is a card of one CardLayout panel
 * that the menu bar switches. Menu events all arrive in actionPerformed, which matches the command
 * text and then shows a card, opens a dialog, restores ticks from the settings file or exits.
 * checkCocktails merges the stock and personal recipe files into a working file and reads it back
 * record by record. It drops records rejected by the kind and ingredient choosers in CocktailPanel
 * or by unticked checkboxes, and fills the static strCocktail buffer, count and the name lists of
 * CocktailPanel and RemovePanel. The checkbox arrays and recipe buffer are static, so
 * checkCocktails can use them without an instance, but the arrays only hold checkboxes once the
 * constructor has run.
 */
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;

//*****************************************************************************

class AppFrame extends Frame implements ActionListener, ItemListener {

// Dateipfade, Version und Datum der Applikation
// (Verzeichnis einstellbar über die Property 'cocktails.dir')

  public static final String cocktailsDir =
         System.getProperty("cocktails.dir", "/home/QtPalmtop/share/cocktails");

  /**
   * Settings file read by Load last settings: a version line, then for each of the nine categories
   * in menu order one skipped line followed by one line per checkbox, ticked when its first
   * character is 1.
   */
  public static final String ingredientsLocation =
         cocktailsDir + "/ingredients.txt";

  /**
   * Stock recipe file; checkCocktails copies it first into the working file _checkCocktails.txt.
   */
  public static final String cocktailsLocation =
         cocktailsDir + "/cocktails.txt";

  /**
   * Optional personal recipe file, appended after the stock recipes only when it exists.
   */
  public static final String mycocktailsLocation =
         cocktailsDir + "/mycocktails.txt";

  /**
   * Compared with the first line of the settings file before any ticks are restored.
   */
  public static final String version =
         "Version 1.2.1";

  public static final String date =
         "04.03.2003";    // 04.03.2003

  /**
   * Holds the thirteen pages, each added under a name that actionPerformed passes to
   * CardLayout.show, so the names in both places must match exactly.
   */
  Panel cardPanel;
  Panel alcoholPanel;
  Panel juicePanel;
  Panel syrupPanel;
  Panel fruitsPanel;
  Panel waterPanel;
  Panel cremePanel;
  Panel miscPanel;
  Panel spicePanel;
  Panel toolsPanel;
  Panel cockPanel;

  Panel addPanel, removePanel, needsPanel;

  /**
   * Each category array has room for 30 checkboxes, so the matching Cocktails.max count must not
   * exceed 30 or the constructor loop runs past the end; index i pairs with the i-th name of the
   * matching Cocktails.str array, which checkCocktails relies on.
   */
  static Checkbox cbAlcohol[] = new Checkbox[30];
  static Checkbox cbJuice[] = new Checkbox[30];
  static Checkbox cbSyrup[] = new Checkbox[30];
  static Checkbox cbFruits[] = new Checkbox[30];
  static Checkbox cbWater[] = new Checkbox[30];
  static Checkbox cbCreme[] = new Checkbox[30];
  static Checkbox cbMisc[] = new Checkbox[30];
  static Checkbox cbSpice[] = new Checkbox[30];
  static Checkbox cbTools[] = new Checkbox[30];

  MenuBar mb;
  Menu ingredients, showCocktails;
  Menu addCocktails, helpMenu;
  MenuItem alc, juice, syrup, fruits, water, creme, misc, spice, tools;
  MenuItem save, load, close;
  MenuItem possible, all, needs;
  MenuItem add, remove, about;

// Puffer für 13 Daten * bis zu 1000 Cocktails

  public static String strCocktail[][] = new String[1000][Cocktails.maxIngredients];
  /**
   * Number of rows of strCocktail filled by the last checkCocktails run; strCocktail has 1000
   * rows, each holding name, kind and ingredient lines, with unused slots left as empty strings.
   */
  public static int count = 0;

//*****************************************************************************

  public AppFrame() {

// Schließen des Applikations-Fensters ermöglichen

    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent weo) {
        // Removes the working recipe file built by checkCocktails before the process ends; the
        // Close Application menu item runs the same cleanup.
        File delFile = new File("_checkCocktails.txt");

// Löschen der Datei '_checkCocktails.txt'

        if (delFile.exists())
          delFile.delete();
        System.exit(0);
      }
    });

    setLayout(new FlowLayout());

    cardPanel = new Panel();
    // All pages share one CardLayout, so only the card last shown is visible; the first card
    // added, Alcohol, is the one shown at start.
    cardPanel.setLayout(new CardLayout());

// Panel für Alkohol

    int loop;

    alcoholPanel = new Panel();
    alcoholPanel.setLayout(new FlowLayout());      // Pa -> 2 Spalten
    Panel pa = new Panel();
    // With a nonzero row count GridLayout ignores the column argument and derives the columns from
    // the number of checkboxes, so 15 rows hold up to 15 names per column; for example, 20 names
    // give 2 columns.
    pa.setLayout(new GridLayout(15,2));

    for (loop = 0; loop < Cocktails.maxAlcohol; loop++) {
      cbAlcohol[loop] = new Checkbox(Cocktails.strAlcohol[loop], false);
      // The listener is registered but itemStateChanged does nothing, so a tick only takes effect
      // when checkCocktails next reads getState.
      cbAlcohol[loop].addItemListener(this);
      pa.add(cbAlcohol[loop]);
    }
    alcoholPanel.add(pa);

// Panel für Fruchtsaft

    juicePanel  = new Panel();
    juicePanel.setLayout(new FlowLayout());
    Panel pj = new Panel ();
    // Rows are one less than the juice count, so the names spill into a second column: with 10
    // juices there are 9 rows and 2 columns.
    pj.setLayout(new GridLayout(Cocktails.maxJuice - 1, 2));

    for (loop = 0; loop < Cocktails.maxJuice; loop++) {
      cbJuice[loop] = new Checkbox(Cocktails.strJuice[loop], false);
      cbJuice[loop].addItemListener(this);
      pj.add(cbJuice[loop]);
    }
    juicePanel.add(pj);

// Panel für Sirup

    syrupPanel  = new Panel();
    syrupPanel.setLayout(new FlowLayout());
    Panel ps = new Panel();
    // Same 15-row grid as the other categories; more than 15 syrups open a second column.
    ps.setLayout(new GridLayout(15,1));

    for (loop = 0; loop < Cocktails.maxSyrup; loop++) {
      cbSyrup[loop] = new Checkbox(Cocktails.strSyrup[loop], false);
      cbSyrup[loop].addItemListener(this);
      ps.add(cbSyrup[loop]);
    }
    syrupPanel.add(ps);

// Panel für Früchte

    fruitsPanel  = new Panel();
    fruitsPanel.setLayout(new FlowLayout());
    Panel pf = new Panel();
    pf.setLayout(new GridLayout(15, 1));

    for (loop = 0; loop < Cocktails.maxFruits; loop++) {
      cbFruits[loop] = new Checkbox(Cocktails.strFruits[loop], false);
      cbFruits[loop].addItemListener(this);
      pf.add(cbFruits[loop]);
    }
    fruitsPanel.add(pf);

// Panel für Wasserähnliches

    waterPanel  = new Panel();
    waterPanel.setLayout(new FlowLayout());
    Panel pw = new Panel();
    pw.setLayout(new GridLayout(15, 1));

    for (loop = 0; loop < Cocktails.maxWater; loop++) {
      cbWater[loop] = new Checkbox(Cocktails.strWater[loop], false);
      cbWater[loop].addItemListener(this);
      pw.add(cbWater[loop]);
    }
    waterPanel.add(pw);

// Panel für Cremaartiges

    cremePanel  = new Panel();
    cremePanel.setLayout(new FlowLayout());
    Panel pc = new Panel();
    pc.setLayout(new GridLayout(15, 1));

    for (loop = 0; loop < Cocktails.maxCreme; loop++) {
      cbCreme[loop] = new Checkbox(Cocktails.strCreme[loop], false);
      cbCreme[loop].addItemListener(this);
      pc.add(cbCreme[loop]);
    }
    cremePanel.add(pc);

// Panel für Sonstiges

    miscPanel  = new Panel();
    miscPanel.setLayout(new FlowLayout());
    Panel pi = new Panel();
    pi.setLayout(new GridLayout(15, 1));

    for (loop = 0; loop < Cocktails.maxMisc; loop++) {
      cbMisc[loop] = new Checkbox(Cocktails.strMisc[loop], false);
      cbMisc[loop].addItemListener(this);
      pi.add(cbMisc[loop]);
    }
    miscPanel.add(pi);

// Panel für Gewürze

    spicePanel  = new Panel();
    spicePanel.setLayout(new FlowLayout());
    Panel pg = new Panel();
    pg.setLayout(new GridLayout(15, 1));

    for (loop = 0; loop < Cocktails.maxSpice; loop++) {
      cbSpice[loop] = new Checkbox(Cocktails.strSpice[loop], false);
      cbSpice[loop].addItemListener(this);
      pg.add(cbSpice[loop]);
    }
    spicePanel.add(pg);

// Panel für Barwerkzeug

    toolsPanel  = new Panel();
    toolsPanel.setLayout(new FlowLayout());
    Panel pt = new Panel();
    pt.setLayout(new GridLayout(15, 1));

    for (loop = 0; loop < Cocktails.maxTools; loop++) {
      cbTools[loop] = new Checkbox(Cocktails.strTools[loop], false);
      cbTools[loop].addItemListener(this);
      pt.add(cbTools[loop]);
    }
    toolsPanel.add(pt);

    // The cocktail page wraps a CocktailPanel in a FlowLayout panel; the static choosers and flags
    // of CocktailPanel are what checkCocktails and actionPerformed read and set.
    CocktailPanel cp = new CocktailPanel();
    cockPanel  = new Panel();

// Panels für Cocktails

    cockPanel.setLayout(new FlowLayout());
    cockPanel.add(cp);

    // The add, remove and needs panels are used directly as cards, without a wrapper.
    addPanel = new AddNewPanel();
    removePanel = new RemovePanel();

    needsPanel = new NeedsPanel();

// Menüs

    mb = new MenuBar();
    this.setMenuBar(mb);

    ingredients = new Menu("Ingredients");
    mb.add(ingredients);
    alc = new MenuItem("Alcohol");
    ingredients.add(alc);
    alc.addActionListener(this);
    juice = new MenuItem("Juice");
    ingredients.add(juice);
    juice.addActionListener(this);
    syrup = new MenuItem("Syrup");
    ingredients.add(syrup);
    syrup.addActionListener(this);
    fruits = new MenuItem("Fruits");
    ingredients.add(fruits);
    fruits.addActionListener(this);
    water = new MenuItem("Water");
    ingredients.add(water);
    water.addActionListener(this);
    creme = new MenuItem("Creme");
    ingredients.add(creme);
    creme.addActionListener(this);
    misc = new MenuItem("Misc");
    ingredients.add(misc);
    misc.addActionListener(this);
    spice = new MenuItem("Spice");
    ingredients.add(spice);
    spice.addActionListener(this);
    tools = new MenuItem("Tools");
    ingredients.add(tools);
    tools.addActionListener(this);
    // Index 9 falls right after the nine category items, separating them from the settings items.
    ingredients.insertSeparator(9);
    save = new MenuItem("Save settings");
    ingredients.add(save);
    save.addActionListener(this);
    load = new MenuItem("Load last settings");
    ingredients.add(load);
    load.addActionListener(this);
    // Index 12 counts the nine categories, the first separator, Save and Load, so this separator
    // sits just before Close.
    ingredients.insertSeparator(12);
    close = new MenuItem("Close Application");
    ingredients.add(close);
    close.addActionListener(this);

    showCocktails = new Menu("Show...  ");
    mb.add(showCocktails);
    possible = new MenuItem("possible cocktails only");
    showCocktails.add(possible);
    possible.addActionListener(this);
    all = new MenuItem("all stored cocktails");
    showCocktails.add(all);
    all.addActionListener(this);
    needs = new MenuItem("most needed ingredients");
    showCocktails.add(needs);
    needs.addActionListener(this);

    addCocktails = new Menu("Add / Remove");
    mb.add(addCocktails);
    add = new MenuItem("Add Cocktail");
    addCocktails.add(add);
    add.addActionListener(this);
    remove = new MenuItem("Remove Cocktail");
    addCocktails.add(remove);
    remove.addActionListener(this);

    helpMenu = new Menu("?");
    mb.add(helpMenu);
    about = new MenuItem("About");
    helpMenu.add(about);
    about.addActionListener(this);

    // These card names are the strings actionPerformed shows, while the menu labels that pick them
    // are compared there separately, so renaming a menu item means changing both.
    this.cardPanel.add("Alcohol", this.alcoholPanel);
    this.cardPanel.add("Juice", this.juicePanel);
    this.cardPanel.add("Syrup", this.syrupPanel);
    this.cardPanel.add("Fruits", this.fruitsPanel);
    this.cardPanel.add("Water", this.waterPanel);
    this.cardPanel.add("Creme", this.cremePanel);
    this.cardPanel.add("Misc", this.miscPanel);
    this.cardPanel.add("Spice", this.spicePanel);
    this.cardPanel.add("Tools", this.toolsPanel);
    this.cardPanel.add("Cocktails", this.cockPanel);
    this.cardPanel.add("Needs", this.needsPanel);
    this.cardPanel.add("Add", this.addPanel);
    this.cardPanel.add("Remove", this.removePanel);
    this.add(cardPanel);
  }

//*****************************************************************************

  public void itemStateChanged(ItemEvent ieo) {
  }

//*****************************************************************************

// Behandlung der Ereignisse

  public void actionPerformed(ActionEvent aeo) {
    // Each test compares the event's command, the label of the menu item, against a literal. The
    // tests are independent ifs, so one command can run more than one block, as the two cocktail
    // list commands do below.
    if (aeo.getActionCommand() == "Alcohol")
      ((CardLayout)cardPanel.getLayout()).show(cardPanel, "Alcohol");
    if (aeo.getActionCommand() == "Juice")
      ((CardLayout)cardPanel.getLayout()).show(cardPanel, "Juice");
    if (aeo.getActionCommand() == "Syrup")
      ((CardLayout)cardPanel.getLayout()).show(cardPanel, "Syrup");
    if (aeo.getActionCommand() == "Fruits")
      ((CardLayout)cardPanel.getLayout()).show(cardPanel, "Fruits");
    if (aeo.getActionCommand() == "Water")
      ((CardLayout)cardPanel.getLayout()).show(cardPanel, "Water");
    if (aeo.getActionCommand() == "Creme")
      ((CardLayout)cardPanel.getLayout()).show(cardPanel, "Creme");
    if (aeo.getActionCommand() == "Misc")
      ((CardLayout)cardPanel.getLayout()).show(cardPanel, "Misc");
    if (aeo.getActionCommand() == "Spice")
      ((CardLayout)cardPanel.getLayout()).show(cardPanel, "Spice");
    if (aeo.getActionCommand() == "Tools")
      ((CardLayout)cardPanel.getLayout()).show(cardPanel, "Tools");
    // Both list commands first show the cocktail page, and the blocks that follow rebuild its
    // contents.
    if (aeo.getActionCommand() == "possible cocktails only" ||
        aeo.getActionCommand() == "all stored cocktails")
      ((CardLayout)cardPanel.getLayout()).show(cardPanel, "Cocktails");
    // Rebuilds the working file and keeps only cocktails whose every known ingredient is ticked,
    // then records the mode in CocktailPanel.onlyPoss.
    if (aeo.getActionCommand() == "possible cocktails only") {
      checkCocktails(true, true);
      CocktailPanel.onlyPoss = true;
    }
    // Same rebuild without the ticked-ingredient filter; the kind and ingredient choosers still
    // apply.
    if (aeo.getActionCommand() == "all stored cocktails") {
      checkCocktails(false, true);
      CocktailPanel.onlyPoss = false;
    }
    if (aeo.getActionCommand() == "most needed ingredients")
      ((CardLayout)cardPanel.getLayout()).show(cardPanel, "Needs");
    if (aeo.getActionCommand() == "Add Cocktail")
      ((CardLayout)cardPanel.getLayout()).show(cardPanel, "Add");
    if (aeo.getActionCommand() == "Remove Cocktail") {
      ((CardLayout)cardPanel.getLayout()).show(cardPanel, "Remove");
      // Resetting both choosers to index 0 turns off the kind and ingredient filters, so the
      // following rebuild puts every stored recipe into rm_name.
      CocktailPanel.cb_kind.select(0);
      CocktailPanel.cb_ing.select(0);
      checkCocktails(false, true);
    }

    // Same cleanup as the window close handler: the working file is deleted before exit.
    if (aeo.getActionCommand() == "Close Application") {
      File delFile = new File("_checkCocktails.txt");

// Löschen der Datei '_checkCocktails.txt'

      if (delFile.exists())
        delFile.delete();
      System.exit(0);
    }

    if (aeo.getActionCommand() == "About") {
      // Modal About dialog parented to the application frame, showing the version and date
      // constants.
      AboutDialog aboutDlg = new AboutDialog(Cocktails.appFrame, "About",
                                              true, version, date);
      aboutDlg.setLocation(40, 80);
      aboutDlg.show();
    }

    if (aeo.getActionCommand() == "Save settings") {
      File fsave = new File(ingredientsLocation);

      // An existing settings file is only overwritten after confirmation in the modal SaveDialog;
      // otherwise the settings are written at once.
      if (fsave.exists()) {
        SaveDialog svDlg = new SaveDialog(Cocktails.appFrame, "Overwrite previous saved settings?", true);
        svDlg.setLocation(15, 150);
        svDlg.show();
      } else
          SaveDialog.SaveIngredients();
    }

    if (aeo.getActionCommand() == "Load last settings") {
      try {
        String strLine;
        String strVersion;
        // A missing file raises FileNotFoundException, which is an IOException, so it ends up in
        // the catch below and leaves all ticks as they were.
        FileReader fr = new FileReader(ingredientsLocation);
        LineNumberReader lnr = new LineNumberReader(fr);

          // The first line must equal the current version string or the single older one accepted
          // here; any other value shows Err3Dialog and changes no checkbox.
          strVersion = lnr.readLine();
                                         // Ab Version 1.2 -> Version 1.2.1
          if ( (strVersion.compareTo(version) == 0) ||
               (strVersion.compareTo("Version 1.2") == 0) ) {
            // Skips the line before the alcohol entries; each category section starts with one
            // such line.
            strLine = lnr.readLine();

            for (int loop = 0; loop < Cocktails.maxAlcohol; loop++) {
              strLine = lnr.readLine();
              // Only the first character counts: a line "1" ticks the box, while "0" or any other
              // leading character clears it.
              if (strLine.substring(0, 1).compareTo("1") == 0)
                cbAlcohol[loop].setState(true);
              else
                cbAlcohol[loop].setState(false);
            }

            strLine = lnr.readLine();

            // Each following section repeats the pattern with the category's own max count, in the
            // same order as the Ingredients menu, so the file must have been written in exactly
            // this order and length.
            for (int loop = 0; loop < Cocktails.maxJuice; loop++) {
              strLine = lnr.readLine();
              if (strLine.substring(0, 1).compareTo("1") == 0)
                cbJuice[loop].setState(true);
              else
                cbJuice[loop].setState(false);
            }

            strLine = lnr.readLine();

            for (int loop = 0; loop < Cocktails.maxSyrup; loop++) {
              strLine = lnr.readLine();
              if (strLine.substring(0, 1).compareTo("1") == 0)
                cbSyrup[loop].setState(true);
              else
                cbSyrup[loop].setState(false);
            }

            strLine = lnr.readLine();

            for (int loop = 0; loop < Cocktails.maxFruits; loop++) {
              strLine = lnr.readLine();
              if (strLine.substring(0, 1).compareTo("1") == 0)
                cbFruits[loop].setState(true);
              else
                cbFruits[loop].setState(false);
            }

            strLine = lnr.readLine();

            for (int loop = 0; loop < Cocktails.maxWater; loop++) {
              strLine = lnr.readLine();
              if (strLine.substring(0, 1).compareTo("1") == 0)
                cbWater[loop].setState(true);
              else
                cbWater[loop].setState(false);
            }

            strLine = lnr.readLine();

            for (int loop = 0; loop < Cocktails.maxCreme; loop++) {
              strLine = lnr.readLine();
              if (strLine.substring(0, 1).compareTo("1") == 0)
                cbCreme[loop].setState(true);
              else
                cbCreme[loop].setState(false);
            }

            strLine = lnr.readLine();

            for (int loop = 0; loop < Cocktails.maxMisc; loop++) {
              strLine = lnr.readLine();
              if (strLine.substring(0, 1).compareTo("1") == 0)
                cbMisc[loop].setState(true);
              else
                cbMisc[loop].setState(false);
            }

            strLine = lnr.readLine();

            for (int loop = 0; loop < Cocktails.maxSpice; loop++) {
              strLine = lnr.readLine();
              if (strLine.substring(0, 1).compareTo("1") == 0)
                cbSpice[loop].setState(true);
              else
                cbSpice[loop].setState(false);
            }

            strLine = lnr.readLine();

            for (int loop = 0; loop < Cocktails.maxTools; loop++) {
              strLine = lnr.readLine();
              if (strLine.substring(0, 1).compareTo("1") == 0)
                cbTools[loop].setState(true);
              else
                cbTools[loop].setState(false);
            }
          } else {
            Err3Dialog err3Dlg = new Err3Dialog(Cocktails.appFrame,
                                 "Wrong ingredients.txt", true);
            err3Dlg.setLocation(15, 150);
            err3Dlg.show();
          }
        fr.close();
      }
      catch(IOException e) {
        // Errors are only printed to standard output; no dialog is shown.
        System.out.println("error: file " + e.toString());
      }
    }
  }

//*****************************************************************************

  public static void checkCocktails(boolean possibleOnly, boolean init) {
    // Works in two phases: with init true it first rebuilds the working file, then in every case
    // it rescans that file and rebuilds the lists, while possibleOnly adds the ticked-ingredient
    // filter. Every call in this class passes init true.
    try {
      String strLine;

// Erzeugen der neuen Datei '_checkCocktails.txt'

      if (init) {
        // Checked only after the stock file has been copied, so personal recipes always follow the
        // stock ones.
        File finit = new File(mycocktailsLocation);

        // The working file is created in the current directory, not in cocktailsDir, and is
        // overwritten on each init.
        FileWriter fw = new FileWriter("_checkCocktails.txt");

        FileReader frInit = new FileReader(cocktailsLocation);
        LineNumberReader lnrInit = new LineNumberReader(frInit);

        // Copies line by line, adding \n after each, so the working file ends with a newline even
        // if the source does not.
        do {
          strLine = lnrInit.readLine();      // nächste Zeile
          if (strLine != null)
            fw.write(strLine + "\n");        // Zeile schreiben

        } while (strLine != null);

        frInit.close();

// Weitere Cocktails einlesen

        if (finit.exists()) {
          FileReader frmyInit = new FileReader(mycocktailsLocation);
          LineNumberReader lnrmyInit = new LineNumberReader(frmyInit);

          do {
            strLine = lnrmyInit.readLine();      // nächste Zeile
            if (strLine != null)
              fw.write(strLine + "\n");          // Zeile schreiben

          } while (strLine != null);

          frmyInit.close();
        }

        fw.close();
      }

      // Flags reset for each recipe: withAlcohol marks any alcohol ingredient, withIngredient the
      // chosen extra ingredient, missingIngredient an unticked known ingredient, and wrongKind a
      // kind mismatch.
      int withAlcohol = 0;
      int withIngredient = 0;
      int missingIngredient = 0;
      int wrongKind = 0;
      String chosenKind;
      String cocktailKind;

// Lesen der vorhandenen Cocktailrezepte und
// bei Verfügbarkeit der erforderlichen Zutaten
// ins Array laden und in cb_name

      FileReader fr = new FileReader("_checkCocktails.txt");
      LineNumberReader lnr = new LineNumberReader(fr);
      // count and both name lists restart empty, so a rebuild replaces the earlier results rather
      // than adding to them.
      count = 0;

      String[] tmp = new String[Cocktails.maxIngredients];
      CocktailPanel.cb_name.removeAll();
      RemovePanel.rm_name.removeAll();

      do {
        withAlcohol = 0;
        withIngredient = 0;
        missingIngredient = 0;
        wrongKind = 0;
        String strSave = "";

        strLine = lnr.readLine();      // 1. Zeile

        strSave.concat(strLine + "\n");

        int ingCount = 0;
        // Unused ingredient slots stay empty strings, so every copied row has its full width.
        for (int loop = 0; loop < Cocktails.maxIngredients; loop++)
          tmp[loop] = "";

        // Slot 0 holds the name and slot 1 the kind; ingredient lines fill the slots from 2 on.
        tmp[0] = strLine; ingCount++;

/********  Filterung nach Gattung des Cocktails ******************************/

        strLine = lnr.readLine();     // 2. Zeile = Cocktail Gattung

        tmp[1] = strLine; ingCount++;

        // Kind chooser index 0 means no filter, and index 1 means alcohol-free only, decided later
        // from withAlcohol. Only indexes above 1 require the recipe's kind line to equal strKind
        // at that index, and an empty or missing kind line never counts as a mismatch.
        chosenKind = Cocktails.strKind[CocktailPanel.cb_kind.getSelectedIndex()];
        cocktailKind = strLine;
        if (cocktailKind != null)
          if (cocktailKind.length() > 0)
            if ( (chosenKind.compareTo(cocktailKind) != 0) &&
                    (CocktailPanel.cb_kind.getSelectedIndex() > 1) ) {
              wrongKind = 1;
            }

        // The inner loop consumes one recipe's ingredient lines; each break at the * line leaves
        // it, and the outer loop then starts the next record.
        do {
          strLine = lnr.readLine();
          if (strLine != null) {
            if (!strLine.equals("*")) {       // keine Cocktailabgrenzung
              // The ingredient name is everything after the first space, so "2cl Gin" gives "Gin".
              // A line without a space gives indexOf -1, plus one is 0, so the whole line is used.
              strSave = strLine.substring((strLine.indexOf(" ") + 1),
                                           strLine.length());
              for (int loop2 = 0; loop2 < Cocktails.maxAlcohol; loop2++) {
                if (strSave.compareTo(Cocktails.strAlcohol[loop2]) == 0)
                  withAlcohol = 1;           // Alkohol dabei
                // Ingredient chooser index i above 0 stands for strAlcohol[i - 1], so index 3
                // matches strAlcohol[2]; the test does not depend on loop2, so it gives the same
                // answer on each pass.
                if ((CocktailPanel.cb_ing.getSelectedIndex() > 0) &&
                     (strSave.compareTo(Cocktails.strAlcohol[CocktailPanel.cb_ing.getSelectedIndex() - 1]) == 0) )
                  withIngredient = 1;        // zusätzliche Zutat dabei
                // Only names equal to a checkbox label can mark the recipe as missing something;
                // an unknown ingredient name is ignored by this filter.
                if ( (strSave.compareTo(Cocktails.strAlcohol[loop2]) == 0) &&
                      !cbAlcohol[loop2].getState() )
                  missingIngredient = 1;     // Zutat nicht vorhanden
              }
              // The other eight categories are checked the same way against their own checkbox
              // arrays.
              for (int loop2 = 0; loop2 < Cocktails.maxJuice; loop2++)
                if ( (strSave.compareTo(Cocktails.strJuice[loop2]) == 0) &&
                      !cbJuice[loop2].getState() )
                  missingIngredient = 1;     // Zutat nicht vorhanden
              for (int loop2 = 0; loop2 < Cocktails.maxSyrup; loop2++)
                if ( (strSave.compareTo(Cocktails.strSyrup[loop2]) == 0) &&
                      !cbSyrup[loop2].getState() )
                  missingIngredient = 1;     // Zutat nicht vorhanden
              for (int loop2 = 0; loop2 < Cocktails.maxFruits; loop2++)
                if ( (strSave.compareTo(Cocktails.strFruits[loop2]) == 0) &&
                      !cbFruits[loop2].getState() )
                  missingIngredient = 1;     // Zutat nicht vorhanden
              for (int loop2 = 0; loop2 < Cocktails.maxWater; loop2++)
                if ( (strSave.compareTo(Cocktails.strWater[loop2]) == 0) &&
                      !cbWater[loop2].getState() )
                  missingIngredient = 1;     // Zutat nicht vorhanden
              for (int loop2 = 0; loop2 < Cocktails.maxCreme; loop2++)
                if ( (strSave.compareTo(Cocktails.strCreme[loop2]) == 0) &&
                      !cbCreme[loop2].getState() )
                  missingIngredient = 1;     // Zutat nicht vorhanden
              for (int loop2 = 0; loop2 < Cocktails.maxMisc; loop2++)
                if ( (strSave.compareTo(Cocktails.strMisc[loop2]) == 0) &&
                      !cbMisc[loop2].getState() )
                  missingIngredient = 1;     // Zutat nicht vorhanden
              for (int loop2 = 0; loop2 < Cocktails.maxSpice; loop2++)
                if ( (strSave.compareTo(Cocktails.strSpice[loop2]) == 0) &&
                      !cbSpice[loop2].getState() )
                  missingIngredient = 1;     // Zutat nicht vorhanden
              for (int loop2 = 0; loop2 < Cocktails.maxTools; loop2++)
                if ( (strSave.compareTo(Cocktails.strTools[loop2]) == 0) &&
                      !cbTools[loop2].getState() )
                  missingIngredient = 1;     // Zutat nicht vorhanden
              // For display a single leading space is dropped; other lines keep their text
              // unchanged.
              if (strLine.indexOf(" ") == 0)
                tmp[ingCount] = strLine.substring(1, strLine.length()); // ohne SPC
              else
                tmp[ingCount] = strLine;     // mit ggf. mehreren SPC
              ingCount++;
            } else {                         // Cocktailabgrenzung
              // At the * line the filters run in order, and any break skips the copy and the
              // count, so the recipe is simply left out.
              if ( (CocktailPanel.cb_kind.getSelectedIndex() == 1) &&
                    (withAlcohol == 1) )
                break;                       // kein alkoholfreier Cocktail
              if ( (CocktailPanel.cb_ing.getSelectedIndex() > 0) &&
                    (withIngredient == 0) )
                break;                       // zusätzl. Zutat nicht dabei
              if (wrongKind == 1)
                break;                       // falsch gewählte Gattung
              // The ticked-ingredient test applies only when possibleOnly is true, which is the
              // case for the possible cocktails list.
              if ( possibleOnly && (missingIngredient == 1) )
                break;                       // nicht alle Zutaten dabei

/********  Filterung nach Gattung beendet ************************************/

              for (int loop = 0; loop < Cocktails.maxIngredients; loop++) {
                // The name goes into both choosers, so a position in cb_name and rm_name matches
                // the row of the same number in strCocktail.
                if (loop == 0) {
                  CocktailPanel.cb_name.addItem(tmp[loop]); // in cb_name
                  RemovePanel.rm_name.addItem(tmp[loop]);   // in rm_name
                }
                strCocktail[count][loop] = tmp[loop];
              }
              // count now indexes the next free row; with 1000 rows, no more than 1000 recipes can
              // be accepted.
              count++;

              break;                         // Abgrenzung vorbei
            }
          }
        } while (strLine != null);           // Dateiende
      } while (strLine != null);             // Dateiende

      fr.close();

      // With no matches an empty item is added, so select(0) below has an entry to pick.
      if (count == 0)
        CocktailPanel.cb_name.addItem("");

      CocktailPanel.cb_name.select(0);
      // Resets the shown cocktail to the first row.
      CocktailPanel.shownCocktail = 0;
    }
    catch(IOException e) {
      // Read errors are printed, and the lists keep whatever was added before the failure.
      System.out.println("error: file " + e.toString());
    }
  }
}

//*****************************************************************************
