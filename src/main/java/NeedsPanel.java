/*
 * Panel that starts a NeedsThread from one button and stops it from another, with a status label
 * and ten result labels below. Both buttons share one spot, the hidden one getting zero bounds,
 * and each action swaps them.
 */
import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NeedsPanel extends Panel implements ActionListener
{
	NeedsThread needsThread;
  static Button comp_b;
  static Button stop_b;
  /**
   * Static, like the buttons and wl, so they can be reached through the class without a panel
   * instance.
   */
  static Label[] l = new Label[10];
  static Label wl = new Label("");
  public NeedsPanel()
  {
    setLayout(null);
    setSize(240,280);
    comp_b = new Button("Find out most needed single ingredients");
    comp_b.addActionListener(this);
    comp_b.setBounds(20, 0, 200,30);
    this.add(comp_b);
    stop_b = new Button("Stop searching ...");
    stop_b.addActionListener(this);
    stop_b.setBounds(0, 0, 0, 0);
    this.add(stop_b);
    wl.setBounds(20, 35, 200,15);
    add(wl);
    for (int i=0; i<10; i++)
    {
      l[i] = new Label("");
      l[i].setBounds(30, 60+i*15, 200,15);
      this.add(l[i]);
    }
  }
  public void actionPerformed(ActionEvent act){
    	if (act.getActionCommand()== "Find out most needed single ingredients")	{
        needsThread = new NeedsThread();
        needsThread.start();
        comp_b.setBounds(0,0,0,0);
	    	stop_b.setBounds(20,0,200,30);
      }
			if (act.getActionCommand()== "Stop searching ...")	{
        needsThread.interrupt();
        // Join waits for the thread to finish before the labels are cleared; an interrupt during
        // that wait is ignored.
        try { needsThread.join(); } catch (InterruptedException e) {}
        stop_b.setBounds(0,0,0,0);
				comp_b.setBounds(20,0,200,30);
				wl.setText("");
      	for (int i=0; i<10; i++) 
					l[i].setText("");
    	}
   }
  
}
