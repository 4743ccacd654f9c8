/*
 * End-to-end tests that start the real program once through Cocktails.main, on cocktail files the
 * test writes, then drive it by posting AWT action and item events on the event thread and reading
 * back widget state and files. start runs once and records the first visible card. Before each
 * test, reset rewrites both cocktail files, deletes the saved-ingredients file, clears every
 * ingredient checkbox, resets both filter choices and returns to the alcohol card. All tests share
 * the one frame and its static panels, so each depends on that reset. The helpers press, pick,
 * sync, answer and waitFor line the test thread up with the event queue, so assertions see events
 * that have already been handled.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.MenuComponent;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// Drives the program as Cocktails.main builds it, on a data folder under target/ (cocktails.dir).
public class CocktailsTest {

  /**
   * Each record is a quoted name, a category line, then ingredient lines of amount and name, ended
   * by "*". An ingredient with no amount, such as Ice, keeps its leading space.
   */
  static final String COCKTAILS = "\"Screwdriver\"\nLongdrink\n4cl Vodka\n12cl Orange Juice\n*\n"
      + "\"Cuba Libre\"\nLongdrink\n4cl White Rum\n10cl Cola\n Ice\n*\n"
      + "\"Whisky Sour\"\nSour\n5cl Whisky\n3cl Lemon Juice\n*\n"
      + "\"Shirley Temple\"\nNonalcohol\n12cl Ginger Ale\n2cl Grenadine\n*\n";
  /**
   * Second cocktail file; the tests expect its record listed after the four in COCKTAILS.
   */
  static final String MYCOCKTAILS = "\"Vodka Cola\"\nLongdrink\n4cl Vodka\n10cl Cola\n*\n";

  static AppFrame frame;
  static Component firstCard;
  /**
   * The three files take their paths from AppFrame, so the test reads and writes exactly what the
   * program uses.
   */
  static File cocktails = new File(AppFrame.cocktailsLocation);
  static File mycocktails = new File(AppFrame.mycocktailsLocation);
  static File ingredients = new File(AppFrame.ingredientsLocation);

  @BeforeClass
  public static void start() throws Exception {
    // The files must exist before main runs, so the program can read them at startup.
    cocktails.getParentFile().mkdirs();
    write(cocktails, COCKTAILS);
    Cocktails.main(new String[0]);
    frame = (AppFrame) Cocktails.appFrame;
    // Lets events queued during startup run before the visible card is recorded.
    sync();
    firstCard = visibleCard();
  }

  @Before
  public void reset() throws Exception {
    write(cocktails, COCKTAILS);
    write(mycocktails, MYCOCKTAILS);
    // With no ingredients file present, the first save in a test writes without asking.
    ingredients.delete();
    // The checkbox arrays can hold null slots, hence the null checks here and elsewhere.
    for (Checkbox[] group : groups())
      for (Checkbox cb : group)
        if (cb != null)
          cb.setState(false);
    CocktailPanel.cb_kind.select(0);
    CocktailPanel.cb_ing.select(0);
    menu(frame.alc);
  }

  @Test
  public void startShowsFrameWithMenusAndAlcoholCard() {
    assertEquals("Cocktails", frame.getTitle());
    assertTrue(frame.isShowing());
    String[] menus = new String[frame.mb.getMenuCount()];
    for (int i = 0; i < menus.length; i++)
      menus[i] = frame.mb.getMenu(i).getLabel().trim();
    assertArrayEquals(new String[] {"Ingredients", "Show...", "Add / Remove", "?"}, menus);
    assertSame(frame.alcoholPanel, firstCard);
  }

  @Test
  public void ingredientMenusShowTheirGroupsCheckboxes() throws Exception {
    // Each list must start with the labels of its checkboxes and hold null right after them; with
    // three boxes, lists[g][3] must be null.
    String[][] lists = {Cocktails.strAlcohol, Cocktails.strJuice, Cocktails.strSyrup, Cocktails.strFruits,
        Cocktails.strWater, Cocktails.strCreme, Cocktails.strMisc, Cocktails.strSpice, Cocktails.strTools};
    for (int g = 0; g < lists.length; g++) {
      menu(frame.ingredients.getItem(g));
      // The checkboxes sit in the first child of the visible card.
      Component[] boxes = ((Container) ((Container) visibleCard()).getComponent(0)).getComponents();
      List<String> labels = new ArrayList<>();
      for (Component c : boxes)
        labels.add(((Checkbox) c).getLabel());
      assertEquals(Arrays.asList(lists[g]).subList(0, boxes.length), labels);
      assertNull(lists[g][boxes.length]);
    }
  }

  @Test
  public void possibleCocktailsNeedEveryIngredientTicked() throws Exception {
    // Cuba Libre lacks Ice, so only Screwdriver and Vodka Cola, the latter from the second file,
    // are possible.
    tick("Vodka", "Orange Juice", "White Rum", "Cola");        // Cuba Libre lacks Ice
    menu(frame.possible);
    assertEquals(Arrays.asList("\"Screwdriver\"", "\"Vodka Cola\""), names());
    // The counter label is polled because it can change after the menu event returns. Label 0
    // shows the category and label 1 the first ingredient.
    waitFor(() -> cocktailPanel().l_number.getText().trim().equals("Cocktail 1 of 2 possible cocktails"));
    assertEquals("Category:  Longdrink", cocktailPanel().l_ingredients[0].getText().trim());
    assertEquals("4cl Vodka", cocktailPanel().l_ingredients[1].getText().trim());
  }

  @Test
  public void allStoredCocktailsListsBothFiles() throws Exception {
    menu(frame.all);
    assertEquals(Arrays.asList("\"Screwdriver\"", "\"Cuba Libre\"", "\"Whisky Sour\"", "\"Shirley Temple\"",
        "\"Vodka Cola\""), names());
    // 5 is the four records of the main file plus one of the second.
    waitFor(() -> cocktailPanel().l_number.getText().trim().equals("Cocktail 1 of 5 available cocktails"));
  }

  @Test
  public void filtersByCategoryNonalcoholAndAlcohol() throws Exception {
    menu(frame.all);
    pick(CocktailPanel.cb_kind, "Show Sours only");
    assertEquals(Arrays.asList("\"Whisky Sour\""), names());
    pick(CocktailPanel.cb_kind, "Show Nonalcohol only");
    assertEquals(Arrays.asList("\"Shirley Temple\""), names());
    pick(CocktailPanel.cb_kind, "Show all categories");
    // The ingredient filter is applied with the category filter reset to all categories.
    pick(CocktailPanel.cb_ing, "With Vodka only");
    assertEquals(Arrays.asList("\"Screwdriver\"", "\"Vodka Cola\""), names());
  }

  @Test
  public void mostNeededIngredientsOrderedByGain() throws Exception {
    NeedsPanel needs = (NeedsPanel) frame.needsPanel;
    menu(frame.needs);
    press(NeedsPanel.comp_b, NeedsPanel.comp_b.getLabel());
    // The search runs on needsThread, so results are read only once that thread has ended.
    waitFor(() -> !needs.needsThread.isAlive());
    // With nothing ticked, every cocktail still lacks at least two ingredients.
    assertEquals("No more cocktails with a single ingredient!", NeedsPanel.l[0].getText());

    // Vodka would complete both Screwdriver and Vodka Cola, and White Rum only Cuba Libre. The
    // search reports this without ticking Vodka.
    tick("Orange Juice", "Cola", "Ice");                         // Vodka opens two, White Rum one
    press(NeedsPanel.comp_b, NeedsPanel.comp_b.getLabel());
    waitFor(() -> !needs.needsThread.isAlive());
    assertEquals("   2 more with \"Vodka\"", NeedsPanel.l[0].getText());
    assertEquals("   1 more with \"White Rum\"", NeedsPanel.l[1].getText());
    assertEquals("", NeedsPanel.l[2].getText());
    assertFalse(AppFrame.cbAlcohol[0].getState());

    press(NeedsPanel.comp_b, NeedsPanel.comp_b.getLabel());
    // Waits until the search reports progress, so stop interrupts a running search.
    waitFor(() -> NeedsPanel.l[0].getText().startsWith("   look at group alcohol"));
    press(NeedsPanel.stop_b, NeedsPanel.stop_b.getLabel());      // stopped mid-search: the ticks stay as they were
    assertFalse(needs.needsThread.isAlive());
    assertEquals("", NeedsPanel.l[0].getText());
    for (Checkbox[] group : groups())
      for (Checkbox cb : group)
        if (cb != null)
          assertEquals(cb.getLabel().matches("Orange Juice|Cola|Ice"), cb.getState());
  }

  @Test
  public void saveWritesTicksAndAsksBeforeOverwriting() throws Exception {
    // The saved format is a version line, a group header, then "1 name" or "0 name" per slot.
    // Juice sits at index 2 + maxAlcohol, so the alcohol section holds exactly maxAlcohol lines.
    tick("Vodka");
    menu(frame.save);
    List<String> saved = Files.readAllLines(ingredients.toPath());
    assertEquals(Arrays.asList("Version 1.2.1", "Alcohol", "1 Vodka", "0 White Rum"), saved.subList(0, 4));
    assertEquals("Juice", saved.get(2 + Cocktails.maxAlcohol));

    // The file now exists, so save asks through SaveDialog. No leaves it untouched; Yes rewrites
    // White Rum as ticked.
    tick("White Rum");
    menu(frame.save);
    answer(SaveDialog.class, "  No  ");
    assertEquals(saved, Files.readAllLines(ingredients.toPath()));
    menu(frame.save);
    answer(SaveDialog.class, "  Yes  ");
    assertEquals("1 White Rum", Files.readAllLines(ingredients.toPath()).get(3));
  }

  @Test
  public void loadRestoresTicksAndRefusesOtherVersion() throws Exception {
    tick("Vodka", "Ice");
    menu(frame.save);
    AppFrame.cbAlcohol[0].setState(false);
    tick("Gin");
    menu(frame.load);
    // Loading also clears ticks not in the file, so Gin at cbAlcohol[7] goes off.
    assertTrue(AppFrame.cbAlcohol[0].getState());
    assertTrue(AppFrame.cbMisc[0].getState());
    assertFalse(AppFrame.cbAlcohol[7].getState());

    // A different version line makes load show Err3Dialog and keep the current ticks.
    write(ingredients, "Version 1.0\nAlcohol\n0 Vodka\n");
    menu(frame.load);
    answer(Err3Dialog.class, " Close ");
    assertTrue(AppFrame.cbAlcohol[0].getState());
  }

  @Test
  public void addCocktailAppendsRecordAndResetsForm() throws Exception {
    AddNewPanel add = (AddNewPanel) frame.addPanel;
    menu(frame.add);
    add.tf_name.setText("Vodka Juice");
    pick(add.comGroup[1], "Juice");
    // Choosing a group refills the ingredient choice for that row; an item event is needed for the
    // refill to happen.
    pick(add.comIngredient[1], "Lemon Juice");                   // the first of its group
    add.comAmount[1].select("12cl");
    pick(add.comGroup[2], "Misc");                               // Ice, without an amount
    add.cb_def_kind.select("Longdrink");
    press(add.addButton, add.addButton.getLabel());
    // Row 0 keeps the form's default of 1cl Vodka, and a row without an amount is written with a
    // leading space.
    assertEquals(MYCOCKTAILS + "\"Vodka Juice\"\nLongdrink\n1cl Vodka\n12cl Lemon Juice\n Ice\n*\n",
        new String(Files.readAllBytes(mycocktails.toPath())));
    assertEquals("", add.tf_name.getText());
    assertEquals(0, add.comGroup[1].getSelectedIndex());
    menu(frame.all);
    assertTrue(names().contains("\"Vodka Juice\""));
  }

  @Test
  public void addRefusesEmptyOrStoredName() throws Exception {
    AddNewPanel add = (AddNewPanel) frame.addPanel;
    menu(frame.add);
    // An empty name opens Err1Dialog, and a stored name opens Err2Dialog; in neither case is the
    // second file written.
    press(add.addButton, add.addButton.getLabel());
    answer(Err1Dialog.class, " Close ");
    CocktailPanel.cb_ing.select("With Whisky only");             // the name check ignores the filters
    add.tf_name.setText("Cuba Libre");
    press(add.addButton, add.addButton.getLabel());
    answer(Err2Dialog.class, " Close ");
    assertEquals(MYCOCKTAILS, new String(Files.readAllBytes(mycocktails.toPath())));
  }

  @Test
  public void removeCocktailAsksAndDropsRecordOnYes() throws Exception {
    RemovePanel remove = (RemovePanel) frame.removePanel;
    // The delete button is the panel's second child.
    Button delete = (Button) remove.getComponent(1);
    menu(frame.remove);
    RemovePanel.rm_name.select("\"Cuba Libre\"");
    press(delete, delete.getLabel());
    answer(RemoveDialog.class, "  No  ");
    assertEquals(COCKTAILS, new String(Files.readAllBytes(cocktails.toPath())));

    press(delete, delete.getLabel());
    answer(RemoveDialog.class, "  Yes  ");
    // Yes removes the record only from the main file, and the remove list drops from 5 to 4 names.
    assertEquals(COCKTAILS.replace("\"Cuba Libre\"\nLongdrink\n4cl White Rum\n10cl Cola\n Ice\n*\n", ""),
        new String(Files.readAllBytes(cocktails.toPath())));
    assertEquals(MYCOCKTAILS, new String(Files.readAllBytes(mycocktails.toPath())));
    assertEquals(4, RemovePanel.rm_name.getItemCount());
    assertFalse(names().contains("\"Cuba Libre\""));
  }

  @Test
  public void aboutShowsVersionAndCloses() throws Exception {
    menu(frame.about);
    Dialog about = dialog(AboutDialog.class);
    List<String> labels = new ArrayList<>();
    for (Component c : about.getComponents())
      if (c instanceof Label)
        labels.add(((Label) c).getText().trim());
    assertTrue(labels.contains("Version 1.2.1"));
    assertTrue(labels.contains("Last Changes: 04.03.2003"));
    answer(AboutDialog.class, " Close ");
  }

  // --- driving the program as AWT does --------------------------------------

  static Checkbox[][] groups() {
    return new Checkbox[][] {AppFrame.cbAlcohol, AppFrame.cbJuice, AppFrame.cbSyrup, AppFrame.cbFruits,
        AppFrame.cbWater, AppFrame.cbCreme, AppFrame.cbMisc, AppFrame.cbSpice, AppFrame.cbTools};
  }

  static void tick(String... names) {
    for (String name : names)
      for (Checkbox[] group : groups())
        for (Checkbox cb : group)
          if (cb != null && cb.getLabel().equals(name))
            cb.setState(true);
  }

  static void menu(MenuItem item) throws Exception {
    press(item, item.getLabel());
  }

  // an ActionEvent on the event thread; returns when it is handled or a modal dialog waits
  static void press(Object source, String command) throws Exception {
    // invokeLater keeps the test thread out of the handler itself. The empty task in sync then
    // runs after it, either when the handler ends or inside the nested loop that a modal dialog
    // runs. MenuItems are not Components, hence the second branch.
    EventQueue.invokeLater(() -> {
      ActionEvent e = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command);
      if (source instanceof Component)
        ((Component) source).dispatchEvent(e);
      else
        ((MenuComponent) source).dispatchEvent(e);
    });
    sync();
  }

  static void pick(Choice choice, String item) throws Exception {
    // select changes the choice without firing a listener, so an ItemEvent is dispatched on the
    // event thread as a user pick would.
    choice.select(item);
    EventQueue.invokeAndWait(() -> choice.dispatchEvent(
        new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED)));
  }

  static void sync() throws Exception {
    // Returns only after every event queued before it has run.
    EventQueue.invokeAndWait(() -> { });
  }

  static Dialog dialog(Class<? extends Dialog> type) throws Exception {
    Dialog[] found = new Dialog[1];
    // Polls for up to about five seconds; if several windows match, the last one found wins.
    waitFor(() -> {
      for (Window w : Window.getWindows())
        if (type.isInstance(w) && w.isVisible())
          found[0] = (Dialog) w;
      return found[0] != null;
    });
    return found[0];
  }

  static void answer(Class<? extends Dialog> type, String button) throws Exception {
    Dialog dlg = dialog(type);
    // Presses every button with the exact label, padding included. The test then waits until the
    // dialog hides and its follow-up events have run.
    for (Component c : dlg.getComponents())
      if (c instanceof Button && ((Button) c).getLabel().equals(button))
        press(c, ((Button) c).getLabel());
    waitFor(() -> !dlg.isVisible());
    sync();
  }

  static Component visibleCard() {
    // Only one card of the card panel is visible at a time; null means none is.
    for (Component c : frame.cardPanel.getComponents())
      if (c.isVisible())
        return c;
    return null;
  }

  static CocktailPanel cocktailPanel() {
    // The cocktail view is the first child of cockPanel.
    return (CocktailPanel) frame.cockPanel.getComponent(0);
  }

  static List<String> names() {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < CocktailPanel.cb_name.getItemCount(); i++)
      names.add(CocktailPanel.cb_name.getItem(i));
    return names;
  }

  interface Condition { boolean holds() throws Exception; }

  static void waitFor(Condition condition) throws Exception {
    // 1000 tries of 5 ms give about five seconds. The final check makes a timeout fail the test.
    for (int i = 0; i < 1000 && !condition.holds(); i++)
      Thread.sleep(5);
    assertTrue(condition.holds());
  }

  static void write(File file, String text) throws Exception {
    // Encodes with the platform default charset.
    Files.write(file.toPath(), text.getBytes());
  }
}
