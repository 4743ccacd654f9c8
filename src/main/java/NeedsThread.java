// ---------------------------------------------------------------------------------
// computes needs separately for each ingredient
// ---------------------------------------------------------------------------------

class NeedsThread extends Thread {
  /**
   * Ranks single extra ingredients by how many more cocktails each unlocks. For every unticked
   * ingredient checkbox it ticks that box alone, re-evaluates, records the new total in a
   * descending top list and unticks the box again, then prints the ten largest gains. An interrupt
   * ends each remaining group loop at once, but the result lines and buttons are still updated.
   */
  public void run() {

    int i, placed, pos;
    // Eleven slots hold totals sorted in descending order. Slot 10 is only the overflow that drops
    // out when a larger total is inserted; only slots 0 to 9 are shown.
    int[] counts = new int[11];
    int[] gains = new int[11];
    String[] names = new String[11];
    
    // The result labels l[0] to l[9] are cleared so that results of an earlier run do not linger
    // while the groups are scanned.
    NeedsPanel.wl.setText("    Please wait, this may take a while ...");
    for (i=0; i<10; i++) 
      NeedsPanel.l[i].setText("");
    
    // Evaluates the user's current selection once; the count this leaves in AppFrame.count is the
    // baseline n that every trial below is measured against.
    AppFrame.checkCocktails(true, true);
    int n = AppFrame.count;

    // Each slot starts at the baseline so that an empty slot reads as a gain of zero. Only totals
    // above n are inserted, so these placeholders always sort to the end.
    for (i=0; i<11; i++) {
      counts[i] = n;
      gains[i] = 0;
      names[i] = "";
    }

    NeedsPanel.l[0].setText("   look at group alcohol ...");
    for (i=0; i<Cocktails.maxAlcohol && !isInterrupted(); i++) {
      // Boxes the user has already ticked are part of the baseline and cannot add anything, so
      // they are skipped.
      if (!AppFrame.cbAlcohol[i].getState()) {
        AppFrame.cbAlcohol[i].setState(true);
        // AppFrame.count now holds the total with exactly this one ingredient added to the
        // baseline selection.
        AppFrame.checkCocktails(true, false);
        if (AppFrame.count > n) {
          placed = 0;
          // This is one step of an insertion sort, walking up from the bottom. Every entry smaller
          // than the new total moves one slot down, and the new total lands below the first entry
          // that is at least as large, so on ties the ingredient found first stays above. Example:
          // counts [15, 12, n, ...] and a new total of 13 move 12 to slot 2 and put 13 in slot 1.
          for (pos=10; pos>0; pos--) {
            if (AppFrame.count > counts[pos-1]) {
              counts[pos] = counts[pos-1];
              names[pos] = names[pos-1];
            } else {
              counts[pos] = AppFrame.count;
              names[pos] = Cocktails.strAlcohol[i];
              placed = 1;
              break;
            }
          }
          // If every entry was smaller, the loop ended without placing the total, so it becomes
          // the new top entry in slot 0.
          if (placed == 0) {
            counts[0] = AppFrame.count;
            names[0] = Cocktails.strAlcohol[i];
          }
        }
        // Unticking restores the user's selection, so the next trial again differs from the
        // baseline by exactly one ingredient.
        AppFrame.cbAlcohol[i].setState(false);
      }
    }
    NeedsPanel.l[0].setText("   look at group alcohol ... done");

    
    NeedsPanel.l[1].setText("   look at group juice ...");
    // This is the same trial-and-rank pass for juices. It shares the same top list, so ingredients
    // from all groups compete for the ten places.
    for (i=0; i<Cocktails.maxJuice && !isInterrupted(); i++) {
      if (!AppFrame.cbJuice[i].getState()) {
        AppFrame.cbJuice[i].setState(true);
        AppFrame.checkCocktails(true, false);
        if (AppFrame.count > n) {
          placed = 0;
          for (pos=10; pos>0; pos--) {
            if (AppFrame.count > counts[pos-1]) {
              counts[pos] = counts[pos-1];
              names[pos] = names[pos-1];
            } else {
              counts[pos] = AppFrame.count;
              names[pos] = Cocktails.strJuice[i];
              placed = 1;
              break;
            }
          }
          if (placed == 0) {
            counts[0] = AppFrame.count;
            names[0] = Cocktails.strJuice[i];
          }
        }
        AppFrame.cbJuice[i].setState(false);
      }
    }
    NeedsPanel.l[1].setText("   look at group juice ... done");

    NeedsPanel.l[2].setText("   look at group syrup ...");
    for (i=0; i<Cocktails.maxSyrup && !isInterrupted(); i++) {
      if (!AppFrame.cbSyrup[i].getState()) {
        AppFrame.cbSyrup[i].setState(true);
        AppFrame.checkCocktails(true, false);
        if (AppFrame.count > n) {
          placed = 0;
          for (pos=10; pos>0; pos--) {
            if (AppFrame.count > counts[pos-1]) {
              counts[pos] = counts[pos-1];
              names[pos] = names[pos-1];
            } else {
              counts[pos] = AppFrame.count;
              names[pos] = Cocktails.strSyrup[i];
              placed = 1;
              break;
            }
          }
          if (placed == 0) {
            counts[0] = AppFrame.count;
            names[0] = Cocktails.strSyrup[i];
          }
        }
        AppFrame.cbSyrup[i].setState(false);
      }
    }
    NeedsPanel.l[2].setText("   look at group syrup ... done");

    NeedsPanel.l[3].setText("   look at group fruits ...");
    for (i=0; i<Cocktails.maxFruits && !isInterrupted(); i++) {
      if (!AppFrame.cbFruits[i].getState()) {
        AppFrame.cbFruits[i].setState(true);
        AppFrame.checkCocktails(true, false);
        if (AppFrame.count > n) {
          placed = 0;
          for (pos=10; pos>0; pos--) {
            if (AppFrame.count > counts[pos-1]) {
              counts[pos] = counts[pos-1];
              names[pos] = names[pos-1];
            } else {
              counts[pos] = AppFrame.count;
              names[pos] = Cocktails.strFruits[i];
              placed = 1;
              break;
            }
          }
          if (placed == 0) {
            counts[0] = AppFrame.count;
            names[0] = Cocktails.strFruits[i];
          }
        }
        AppFrame.cbFruits[i].setState(false);
      }
    }
    NeedsPanel.l[3].setText("   look at group fruits ... done");

    NeedsPanel.l[4].setText("   look at group water ...");
    for (i=0; i<Cocktails.maxWater && !isInterrupted(); i++) {
      if (!AppFrame.cbWater[i].getState()) {
        AppFrame.cbWater[i].setState(true);
        AppFrame.checkCocktails(true, false);
        if (AppFrame.count > n) {
          placed = 0;
          for (pos=10; pos>0; pos--) {
            if (AppFrame.count > counts[pos-1]) {
              counts[pos] = counts[pos-1];
              names[pos] = names[pos-1];
            } else {
              counts[pos] = AppFrame.count;
              names[pos] = Cocktails.strWater[i];
              placed = 1;
              break;
            }
          }
          if (placed == 0) {
            counts[0] = AppFrame.count;
            names[0] = Cocktails.strWater[i];
          }
        }
        AppFrame.cbWater[i].setState(false);
      }
    }
    NeedsPanel.l[4].setText("   look at group water ... done");

    NeedsPanel.l[5].setText("   look at group creme ...");
    for (i=0; i<Cocktails.maxCreme && !isInterrupted(); i++) {
      if (!AppFrame.cbCreme[i].getState()) {
        AppFrame.cbCreme[i].setState(true);
        AppFrame.checkCocktails(true, false);
        if (AppFrame.count > n) {
          placed = 0;
          for (pos=10; pos>0; pos--) {
            if (AppFrame.count > counts[pos-1]) {
              counts[pos] = counts[pos-1];
              names[pos] = names[pos-1];
            } else {
              counts[pos] = AppFrame.count;
              names[pos] = Cocktails.strCreme[i];
              placed = 1;
              break;
            }
          }
          if (placed == 0) {
            counts[0] = AppFrame.count;
            names[0] = Cocktails.strCreme[i];
          }
        }
        AppFrame.cbCreme[i].setState(false);
      }
    }
    NeedsPanel.l[5].setText("   look at group creme ... done");

    NeedsPanel.l[6].setText("   look at group misc ...");
    for (i=0; i<Cocktails.maxMisc && !isInterrupted(); i++) {
      if (!AppFrame.cbMisc[i].getState()) {
        AppFrame.cbMisc[i].setState(true);
        AppFrame.checkCocktails(true, false);
        if (AppFrame.count > n) {
          placed = 0;
          for (pos=10; pos>0; pos--) {
            if (AppFrame.count > counts[pos-1]) {
              counts[pos] = counts[pos-1];
              names[pos] = names[pos-1];
            } else {
              counts[pos] = AppFrame.count;
              names[pos] = Cocktails.strMisc[i];
              placed = 1;
              break;
            }
          }
          if (placed == 0) {
            counts[0] = AppFrame.count;
            names[0] = Cocktails.strMisc[i];
          }
        }
        AppFrame.cbMisc[i].setState(false);
      }
    }
    NeedsPanel.l[6].setText("   look at group misc ... done");

    NeedsPanel.l[7].setText("   look at group spice ...");
    for (i=0; i<Cocktails.maxSpice && !isInterrupted(); i++) {
      if (!AppFrame.cbSpice[i].getState()) {
        AppFrame.cbSpice[i].setState(true);
        AppFrame.checkCocktails(true, false);
        if (AppFrame.count > n) {
          placed = 0;
          for (pos=10; pos>0; pos--) {
            if (AppFrame.count > counts[pos-1]) {
              counts[pos] = counts[pos-1];
              names[pos] = names[pos-1];
            } else {
              counts[pos] = AppFrame.count;
              names[pos] = Cocktails.strSpice[i];
              placed = 1;
              break;
            }
          }
          if (placed == 0) {
            counts[0] = AppFrame.count;
            names[0] = Cocktails.strSpice[i];
          }
        }
        AppFrame.cbSpice[i].setState(false);
      }
    }
    NeedsPanel.l[7].setText("   look at group spice ... done");

    NeedsPanel.l[8].setText("   look at group tools ...");
    // The tools group is ranked like the others; its progress line never shows done because the
    // progress lines are cleared right afterwards.
    for (i=0; i<Cocktails.maxTools && !isInterrupted(); i++) {
      if (!AppFrame.cbTools[i].getState()) {
        AppFrame.cbTools[i].setState(true);
        AppFrame.checkCocktails(true, false);
        if (AppFrame.count > n) {
          placed = 0;
          for (pos=10; pos>0; pos--) {
            if (AppFrame.count > counts[pos-1]) {
              counts[pos] = counts[pos-1];
              names[pos] = names[pos-1];
            } else {
              counts[pos] = AppFrame.count;
              names[pos] = Cocktails.strTools[i];
              placed = 1;
              break;
            }
          }
          if (placed == 0) {
            counts[0] = AppFrame.count;
            names[0] = Cocktails.strTools[i];
          }
        }
        AppFrame.cbTools[i].setState(false);
      }
    }

    // Clears the progress lines l[0] to l[8] before results replace them; l[9] was already cleared
    // at the start.
    for (i=0; i<9; i++) 
      NeedsPanel.l[i].setText("");
    NeedsPanel.wl.setText(" So much more cocktails are possible with:");
    for (i=0; i<10; i++) {
       // The gain is the number of extra cocktails over the baseline; placeholder slots give 0 and
       // stay blank. Example: n = 20 and counts[0] = 27 give a gain of 7.
       gains[i] = counts[i] - n;
       // A zero gain in the top slot means no single ingredient raised the total, or the run was
       // interrupted before one did, so a notice fills the first line instead.
       if (gains[0]==0) 
         NeedsPanel.l[0].setText("No more cocktails with a single ingredient!");
       if (gains[i] > 0) {
         // Leading spaces pad the numbers to a similar width: 7 gets three spaces, 42 gets one and
         // 150 gets none.
         if (gains[i] < 10) 
           NeedsPanel.l[i].setText("   " + gains[i] + " more with \"" + names[i] + "\"");
         if (gains[i] >=10 && gains[i] < 100) 
           NeedsPanel.l[i].setText(" " + gains[i] + " more with \"" + names[i] + "\"");
         if (gains[i] >=100) 
           NeedsPanel.l[i].setText(gains[i] + " more with \"" + names[i] + "\"");
       }
    }
    // Zero bounds hide the stop button, and the compute button is placed back at its visible
    // position so that a new run can be started.
    NeedsPanel.stop_b.setBounds(0, 0, 0, 0);
    NeedsPanel.comp_b.setBounds(20, 0, 200, 30);
  }
}
