package mastermind;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas che viene visualizzato quando l'utente vince
 */
public class Vinto extends Canvas {
  /**
   * Commands are forwarded to this_commandPerformed, which is empty, so this screen reacts to
   * none.
   */
  public Vinto() {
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
   * Inizializza l oggetto Vinto
   * @throws Exception
   */

  private void jbInit() throws Exception {
  }

  public void this_commandPerformed(Command c, Displayable d) {
  }

  // un tasto qualsiasi riporta al menu
  protected void keyPressed(int keyCode) {
    Display.getDisplay(myMIDlet.instance).setCurrent(new Menu());
  }

  /**
   * Override Paint to draw the Canvas
   */
  protected void paint(Graphics g) {
    // The value is treated as a zero-based attempt index.
    int c = Game.getTentativi();
    g.setGrayScale(255); // cancella lo schermo
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setGrayScale(0); // testo nero
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                           Font.SIZE_LARGE));
    g.drawString("HAI VINTO!!!", 10, 20, Graphics.LEFT | Graphics.TOP);
    // Adding one turns the index into a count, so 2 shows "in 3 tentativi".
    g.drawString("in " + (c + 1) + " tentativi", 10, 40,
                 Graphics.LEFT | Graphics.TOP);
  }

}
