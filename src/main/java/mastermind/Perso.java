/*
 * Loss screen: it reads the secret sequence through Game's static getter and prints it as four
 * digits under the heading. Any key press returns to a new menu. Because the sequence lives in a
 * static array, the digits shown are those of the most recently built Game.
 */
package mastermind;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas che viene visualizzato quando l'utente perde
 */

public class Perso extends Canvas {
  public Perso() {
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
   * Inizializza l' oggeto
   * @throws Exception
   */
  private void jbInit() throws Exception {
  }

  public void this_commandPerformed(Command c, Displayable d) {
  }

  // un tasto qualsiasi riporta al menu
  protected void keyPressed(int keyCode) {
    // Every key code leads here, and each press builds a new Menu.
    Display.getDisplay(myMIDlet.instance).setCurrent(new Menu());
  }

  /**
   * Override Paint for draw the Canvas
   */
  protected void paint(Graphics g) {
    // Each entry was chosen by Game to lie between 1 and 6.
    int[] seqOK = Game.getSequenza();

    g.setGrayScale(255); // cancella lo schermo
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setGrayScale(0); // testo nero

    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                           Font.SIZE_LARGE));
    g.drawString("HAI PERSO...", 15, 20, Graphics.LEFT | Graphics.TOP);

    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                           Font.SIZE_SMALL));

    // The four digits are joined with no separator, so the sequence {3, 1, 6, 2} prints as "la
    // giusta combinaz. era 3162".
    g.drawString("la giusta combinaz. era " + new Integer(seqOK[0]).toString() +
                 new Integer(seqOK[1]).toString() +
                 new Integer(seqOK[2]).toString() +
                 new Integer(seqOK[3]).toString(), 0, 50,
                 Graphics.LEFT | Graphics.TOP);
  }

}
