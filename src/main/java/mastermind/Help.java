/*
 * Builds a static help form of text items that explain the aim of the game, the meaning of the
 * feedback squares and the keys, with a Back command that leaves it. The constructor registers the
 * listener first and then runs jbInit, which fills the items and appends them.
 */
package mastermind;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class Help extends Form {
  public Help() {
    super("Help");
    this.setCommandListener(new CommandListener() {
      public void commandAction(Command c, Displayable d) {
        this_commandPerformed(c, d);
      }
    });
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Items 4 and 5 never get text set, so they stay empty and only sit between the filled items on
   * the form.
   */
  StringItem stringItem1 = new StringItem("", "");
  StringItem stringItem2 = new StringItem("", "");
  StringItem stringItem3 = new StringItem("", "");
  StringItem stringItem4 = new StringItem("", "");
//opzionale
  StringItem stringItem5 = new StringItem("", "");
//fine opzionale

  private void jbInit() throws Exception {
    this.stringItem2.setText(
        "Significato simboli. Quadratino nero: numero giusto al posto giusto. Quadratino bianco: numero giusto al posto sbagliato.");
    this.stringItem3.setText(
        "Tasti: frecce su e gi\u00f9 per spostarsi con il cursore; tasti 1-6 per inserire il numero nella posizione indicata dal cursore; \"tasto verde\" per verificare la combinazione inserita; \"tasto rosso\" per abbandonare il gioco.");
    this.stringItem1.setText(
        "Scopo del gioco: indovinare la combinazione composta da quattro cifre, anche ripetute, che vanno dall'1 al 6.");
    // Append order, not the order the texts were set in, decides the display order: aim, empty
    // item, symbols, empty item, keys.
    this.append(stringItem1);
    this.append(stringItem4);
    this.append(stringItem2);
//opzionale
    this.append(stringItem5);
//fine opzionale
    this.append(stringItem3);
    this.addCommand(new Command("Back", Command.BACK, 1));
  }

  public void this_commandPerformed(Command c, Displayable d) {
    // Back is the only command: it returns to a fresh menu.
    Display.getDisplay(myMIDlet.instance).setCurrent(new Menu());
  }
}
