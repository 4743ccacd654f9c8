/*
 * Shows one cocktail at a time from AppFrame's table. Changing the category or ingredient filter
 * calls AppFrame.checkCocktails and then reads the current name selection into shownCocktail,
 * while picking a name sets shownCocktail directly. Every change ends in repaint, and paint
 * rebuilds the count line and the labels from AppFrame.count, AppFrame.strCocktail, shownCocktail
 * and onlyPoss.
 */
import java.awt.Choice;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class CocktailPanel extends Panel implements ItemListener
{ 
  /**
   * Row index into AppFrame.strCocktail that paint displays; the user sees it as one higher, so
   * row 0 reads "Cocktail 1 of ...".
   */
  public static int shownCocktail=0;
  /**
   * Switches the count text between "possible" and "available", and is passed as the first
   * argument of checkCocktails.
   */
  public static boolean onlyPoss=false;
  public static Choice cb_name = new Choice();
  Label l_number = new Label("No cocktails possible");
  Label[] l_ingredients = new Label[Cocktails.maxIngredients];
  public static Choice cb_kind= new Choice();
  public static Choice cb_ing= new Choice();
  public CocktailPanel()
  {
    setLayout(null);
    setSize(240,280);
    cb_kind.addItemListener(this); 
    cb_kind.addItem("Show all categories");
    // Entry 0 means no filter; kind 1 is listed without a plural s and kinds 2 to maxKind-1 with
    // one, so strKind[0] is never offered.
    cb_kind.addItem("Show "+Cocktails.strKind[1]+" only");
    for (int i=2; i< Cocktails.maxKind; i++)
      cb_kind.addItem("Show "+Cocktails.strKind[i]+"s only");
    cb_kind.setBounds(20, 0, 200, 20);
    add(cb_kind);
    cb_ing.addItemListener(this); 
    cb_ing.addItem("Show only cocktails with ...");
    for (int i=0; i< Cocktails.maxAlcohol; i++)
      cb_ing.addItem("With "+Cocktails.strAlcohol[i]+" only");
    cb_ing.setBounds(20, 20, 200, 20);
    add(cb_ing);
    l_number.setBounds(20, 40, 200,20);
    add(l_number);
    cb_name.addItemListener(this); 
    cb_name.setBounds(20, 60, 200,20);
    add(cb_name);
    for (int i=0; i < Cocktails.maxIngredients-1; i++)
    {
      l_ingredients[i] = new Label("");
      l_ingredients[i].setBounds(20, 80+i*14, 200,14);
      l_ingredients[i].setBackground(new Color(196,211,255));
      add(l_ingredients[i]);
    }
  }
  public void paint(Graphics g)
  { 
    g.clearRect(0,0,this.getSize().width-this.getInsets().left-this.getInsets().right,this.getSize().height-this.getInsets().top-this.getInsets().bottom); 
    if (AppFrame.count == 0)
      if (onlyPoss)
        l_number.setText("No cocktails possible");
      else
        l_number.setText("   No cocktails available");
    else
      if (onlyPoss)
        l_number.setText("   Cocktail "+(shownCocktail+1)+" of "+AppFrame.count+" possible cocktails");
      else
        l_number.setText("   Cocktail "+(shownCocktail+1)+" of "+AppFrame.count+" available cocktails");
    g.setColor(Color.black);
    // Column i of the shown row goes to label i-1, so column 0 is not shown and column 1 gets the
    // category prefix; with a count of zero every label is blanked.
    for (int i=1; i < Cocktails.maxIngredients; i++)
      if (AppFrame.count == 0)
        l_ingredients[i-1].setText("");
      else
        if (i==1)
          l_ingredients[i-1].setText("     Category:  "+AppFrame.strCocktail[shownCocktail][i]);
        else
          l_ingredients[i-1].setText("     "+AppFrame.strCocktail[shownCocktail][i]);
  } 
  public void itemStateChanged(ItemEvent e)
  {
    Object obj = e.getSource();
    if (obj == cb_name)
      shownCocktail=cb_name.getSelectedIndex();
    if ((obj == cb_kind)||(obj== cb_ing))
    {
      // Passes onlyPoss through unchanged as the first flag.
      if (onlyPoss)
        AppFrame.checkCocktails(true,true);
      else
        AppFrame.checkCocktails(false,true);
      shownCocktail=cb_name.getSelectedIndex();
    }
    repaint();
  }
}
