/*
 * Builds an AWT form for composing a new cocktail from a name, a category and up to eleven rows of
 * amount, ingredient group and ingredient, and appends the result as a record to the cocktail
 * file. Item events keep the rows consistent. Choosing a group refills that row's ingredient list
 * from the matching Cocktails arrays, and a row with an amount but no group is forced to Alcohol.
 * The category follows whether any row is in the Alcohol group. The Add button checks the name
 * against AppFrame's loaded cocktails before writing, and both buttons put the form back to one
 * preset Alcohol row.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileWriter;
import java.io.IOException;

public class AddNewPanel extends Panel
    implements ItemListener, ActionListener
{

    TextField tf_name;

    /**
     * The three arrays are indexed in parallel by row, and only indices 0 to 10 are created and
     * laid out. In comGroup, index 0 is blank and indices 1 to 9 map, in order, to the Cocktails
     * lists from Alcohol to Tools.
     */
    Choice comGroup[] = new Choice[13];
    Choice comIngredient[] = new Choice[13];
    /**
     * Index 0 is blank and index j holds "jcl", so index 1 is 1cl and index 20 is 20cl.
     */
    Choice comAmount[] = new Choice[13];

    /**
     * Filled from Cocktails.strKind. Index 1 is the entry chosen automatically when no row holds
     * alcohol, and index 0 is used when alcohol returns.
     */
    Choice cb_def_kind = new Choice();
    Button addButton;
    Button clearButton;

    public AddNewPanel()
    {
        tf_name = new TextField(13);
        // Each row's ingredient list starts with only the blank entry and is filled once a group
        // is chosen.
        for(int i=0; i<11; i++){
            comGroup[i] = new Choice();
            comGroup[i].addItem("");
            comGroup[i].addItem("Alcohol");
            comGroup[i].addItem("Juice");
            comGroup[i].addItem("Syrup");
            comGroup[i].addItem("Fruits");
            comGroup[i].addItem("Water");
            comGroup[i].addItem("Creme");
            comGroup[i].addItem("Misc");
            comGroup[i].addItem("Spice");
            comGroup[i].addItem("Tools");

            comIngredient[i] = new Choice();
            comIngredient[i].addItem("");

            comAmount[i] = new Choice();
            comAmount[i].addItem("");
            for(int j=1; j<21; j++){
                comAmount[i].addItem(j+"cl");
            }
        }
        // With no layout manager, every component is placed by setBounds. Row i sits at y = 50 +
        // i*16, so row 10 spans y 210 to 225, just above the buttons at 230.
        setLayout(null);
        setSize(240, 280);
        Label l_name = new Label("Name:");
        l_name.setBounds(31, 0, 40, 20);
        add(l_name);
        tf_name.addActionListener(this);
        tf_name.setBounds(75, 0, 150, 20);
        add(tf_name);
        Label l_kind = new Label("Category:");
        l_kind.setBounds(15, 25, 50, 20);
        add(l_kind);
        cb_def_kind.addItemListener(this);
        for(int i = 0; i < Cocktails.maxKind; i++)
            cb_def_kind.addItem(Cocktails.strKind[i]);
        add(cb_def_kind);
        cb_def_kind.setBounds(75, 25, 150, 20);

        // AWT posts no ItemEvent for select() called from code, so row 0 is preset by hand: amount
        // 1cl, group Alcohol, and its ingredient list filled and set to the first alcohol after
        // the blank entry.
        comAmount[0].select(1);
        for(int i=0; i<11; i++){
            comAmount[i].addItemListener(this);
            comAmount[i].setBounds(5,50+i*16,43,15);
            add(comAmount[i]);
            comGroup[i].addItemListener(this);
            comGroup[i].setBounds(50,50+i*16,57,15);
            add(comGroup[i]);
            comIngredient[i].addItemListener(this);
            comIngredient[i].setBounds(109,50+i*16,131,15);
            add(comIngredient[i]);
        }
        comGroup[0].select(1);
        for(int i = 0; i < Cocktails.maxAlcohol; i++)
            comIngredient[0].addItem(Cocktails.strAlcohol[i]);
        comIngredient[0].select(1);

        addButton = new Button("Add Cocktail");
        addButton.addActionListener(this);
        addButton.setBounds(30,230,80,20);
        add(addButton);
        clearButton = new Button("Clear");
        clearButton.addActionListener(this);
        clearButton.setBounds(130,230,80,20);
        add(clearButton);
    }

    /**
     * Every row is scanned, not only the source, so alcoholInCocktail ends true if any row's group
     * is Alcohol after this change.
     */
    public void itemStateChanged(ItemEvent itemevent)
    {
        boolean alcoholInCocktail = false;
        Object obj = itemevent.getSource();
        for(int i=0; i<11; i++){
            if(obj == comGroup[i]){
                // The list is rebuilt from scratch: a blank entry first when a group is chosen,
                // then that group's names, so index 1 is the first real ingredient.
                comIngredient[i].removeAll();
                if(comGroup[i].getSelectedIndex() > 0)
                    comIngredient[i].addItem("");
                if(comGroup[i].getSelectedIndex() == 1){
                    for(int j = 0; j < Cocktails.maxAlcohol; j++)
                        comIngredient[i].addItem(Cocktails.strAlcohol[j]);
                    alcoholInCocktail = true;
                }
                if(comGroup[i].getSelectedIndex() == 2){
                    for(int j = 0; j < Cocktails.maxJuice; j++)
                        comIngredient[i].addItem(Cocktails.strJuice[j]);
                }
                if(comGroup[i].getSelectedIndex() == 3){
                    for(int j = 0; j < Cocktails.maxSyrup; j++)
                        comIngredient[i].addItem(Cocktails.strSyrup[j]);
                }
                if(comGroup[i].getSelectedIndex() == 4){
                    for(int j = 0; j < Cocktails.maxFruits; j++)
                        comIngredient[i].addItem(Cocktails.strFruits[j]);
                }
                if(comGroup[i].getSelectedIndex() == 5){
                    for(int j = 0; j < Cocktails.maxWater; j++)
                        comIngredient[i].addItem(Cocktails.strWater[j]);
                }
                if(comGroup[i].getSelectedIndex() == 6){
                    for(int j = 0; j < Cocktails.maxCreme; j++)
                        comIngredient[i].addItem(Cocktails.strCreme[j]);
                }
                if(comGroup[i].getSelectedIndex() == 7){
                    for(int j = 0; j < Cocktails.maxMisc; j++)
                        comIngredient[i].addItem(Cocktails.strMisc[j]);
                }
                if(comGroup[i].getSelectedIndex() == 8){
                    for(int j = 0; j < Cocktails.maxSpice; j++)
                        comIngredient[i].addItem(Cocktails.strSpice[j]);
                }
                if(comGroup[i].getSelectedIndex() == 9){
                    for(int j = 0; j < Cocktails.maxTools; j++)
                        comIngredient[i].addItem(Cocktails.strTools[j]);
                }
                if(comGroup[i].getSelectedIndex() > 0)
                    comIngredient[i].select(1);
                // Clearing the group of a row that still has an amount is undone, and the row goes
                // back to Alcohol with its first alcohol selected. With no amount, the row keeps
                // just the blank ingredient.
                if(comGroup[i].getSelectedIndex() == 0 && comAmount[i].getSelectedIndex() > 0){
                    comGroup[i].select(1);
                    comIngredient[i].addItem("");
                    for(int j = 0; j < Cocktails.maxAlcohol; j++)
                        comIngredient[i].addItem(Cocktails.strAlcohol[j]);
                    comIngredient[i].select(1);
                }
                if(comGroup[i].getSelectedIndex() == 0){
                    comIngredient[i].addItem("");
                }
            }
            // Picking an amount on a row without a group sets the row to Alcohol. Here the
            // ingredient list holds only the blank entry, so the alcohol names are appended after
            // it and index 1 is the first of them.
            if(obj == comAmount[i]){
                if(comAmount[i].getSelectedIndex() != 0 
                && comGroup[i].getSelectedIndex() == 0){
                    comGroup[i].select(1);
                    for(int j = 0; j < Cocktails.maxAlcohol; j++)
                        comIngredient[i].addItem(Cocktails.strAlcohol[j]);
                    comIngredient[i].select(1);
                    alcoholInCocktail = true;
                }
            }
            if(comGroup[i].getSelectedIndex() == 1){
                alcoholInCocktail = true;
            }
            // A row with a group may not show a blank ingredient, so choosing the blank entry
            // snaps back to index 1.
            if(obj == comIngredient[i]
            && comIngredient[i].getSelectedIndex() == 0
            && comGroup[i].getSelectedIndex() > 0){
                comIngredient[i].select(1);
            }
        }
	// The category is adjusted only by row changes, not when the user picks it directly, and only
	// if a second category exists. Example: if the only Alcohol row is switched to Juice, no row
	// holds alcohol and index 1 is selected. Switching it back to Alcohol while index 1 is shown
	// moves the category to index 0.
	if(cb_def_kind.getItemCount() > 1 && obj != cb_def_kind){
            if(!alcoholInCocktail)
                cb_def_kind.select(1);
            if(alcoholInCocktail && cb_def_kind.getSelectedIndex() == 1)
            cb_def_kind.select(0);
        }
    }

    /**
     * Also receives Enter from the name field, which matches neither button and so does nothing.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        Object obj = actionevent.getSource();
        boolean newCocktail = true;
        if(obj == addButton){
            int nameGiven = 0;
            // An empty name opens the modal Err1Dialog, and nothing is written.
            if(tf_name.getText().length() > 0)
                nameGiven = 1;
            switch(nameGiven){
                case 0:
                    Err1Dialog err1Dialog = new Err1Dialog(Cocktails.appFrame, "Error", true);
                    err1Dialog.setLocation(40, 150);
                    err1Dialog.show();
                    break;

                case 1:
                    // The CocktailPanel filters are set to index 0 before AppFrame.checkCocktails
                    // runs. The loop then reads AppFrame.strCocktail[i][0] for each i below
                    // AppFrame.count.
                    CocktailPanel.cb_kind.select(0);
                    CocktailPanel.cb_ing.select(0);
                    AppFrame.checkCocktails(false, true);
                    for(int i = 0; i < AppFrame.count; i++){
                        // The typed name is wrapped in double quotes, the same form it is written
                        // in below, and compared exactly and case-sensitively. The loop does not
                        // stop at the first match.
                        if("\"".concat(tf_name.getText()).concat("\"").compareTo(AppFrame.strCocktail[i][0]) == 0){
                            Err2Dialog err2Dialog = new Err2Dialog(Cocktails.appFrame, "Error", true);
                            err2Dialog.setLocation(20, 150);
                            err2Dialog.show();
                            newCocktail = false;
                        }
                    }
                    if(newCocktail){
                        boolean append = true;
                        boolean emptyRecord = true;
                        String entry;
                        try{
                            // Opened in append mode, so the new record goes after the existing
                            // ones. A record is the quoted name line, the category line, one line
                            // per filled row, and then the * line.
                            FileWriter filewriter = new FileWriter(AppFrame.mycocktailsLocation, append);
                            entry = tf_name.getText();
                            if(entry.compareTo("") != 0){
                                filewriter.write("\"" + entry + "\"" + "\n");
                            }else{
                                filewriter.write("\"no name\"" + "\n");
                            }

                            entry = cb_def_kind.getSelectedItem();
                            filewriter.write(entry + "\n");

                            emptyRecord = false;
                            for(int i=0; i<11; i++){
                                // An amount is written followed by a space, and the ingredient
                                // then ends the line. Without an amount the ingredient gets a
                                // leading space instead, so a 4cl Lime row gives "4cl Lime" and a
                                // bare Ice row gives " Ice".
                                entry = comAmount[i].getSelectedItem();
                                if(entry.compareTo("") != 0){
                                    filewriter.write(entry + " ");
                                    emptyRecord = false;
                                }
                                entry = comIngredient[i].getSelectedItem();
                                if(entry.compareTo("") != 0){
                                    if(comAmount[i].getSelectedIndex() == 0){
                                        filewriter.write(" " + entry + "\n");
                                    }else{
                                        filewriter.write(entry + "\n");
                                    }
                                    emptyRecord = false;
                                }
                            }
                            // every record ends with a "*" line
                            if(!emptyRecord)
                                filewriter.write("*" + "\n");

                            filewriter.close();

                        } catch(IOException ioexception){
                            // On an I/O failure only a message is printed, and the form below is
                            // still reset.
                            System.out.println("error: file " + ioexception.toString());
                        }
                        // Once the name passes the duplicate check, the form returns to its start
                        // state, like Clear but also setting the category back to index 0.
                        tf_name.setText("");
                        cb_def_kind.select(0);
                        for(int i=0; i<11; i++){
                            comAmount[i].select(0);
                            comGroup[i].select(0);
                            comIngredient[i].removeAll();
                            comIngredient[i].addItem("");
                        }
                        comAmount[0].select(1);
                        comGroup[0].select(1);
                        for(int i = 0; i < Cocktails.maxAlcohol; i++)
                            comIngredient[0].addItem(Cocktails.strAlcohol[i]);
                        comIngredient[0].select(1);
                    }
                    break;
            }
        }
        // Clear leaves the chosen category as it is, blanks every row, and then presets row 0 as
        // the constructor does.
        if(obj == clearButton){
            tf_name.setText("");
            for(int i=0; i<11; i++){
                comAmount[i].select(0);
                comGroup[i].select(0);
                comIngredient[i].removeAll();
                comIngredient[i].addItem("");
            }
            comAmount[0].select(1);
            comGroup[0].select(1);
            for(int i = 0; i < Cocktails.maxAlcohol; i++)
                comIngredient[0].addItem(Cocktails.strAlcohol[i]);
            comIngredient[0].select(1);
            return;
        }
    }
}
