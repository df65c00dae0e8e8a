/*
 * Draws the title screen and offers New, Help and Exit commands. Choosing New or Help replaces the
 * current display with a freshly built Game or Help, and Exit calls the MIDlet's quit method. Each
 * paint reloads the picture resource and redraws the text over a cleared white screen.
 */
package mastermind;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas del menu principale.
 */
public class Menu extends Canvas {
  public Menu() {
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

  private Image cassa = null;

  private void jbInit() throws Exception {
    this.addCommand(new Command("New", Command.ITEM, 1));
    this.addCommand(new Command("Help", Command.ITEM, 2));
    this.addCommand(new Command("Exit", Command.EXIT, 3));
  }

  /**
   * Exit is recognised by its command type, the other two by label. The labels compared are the
   * same literals given in jbInit. No return follows quitApp, so the label tests still run after
   * it.
   */
  public void this_commandPerformed(Command c, Displayable d) {
    if (c.getCommandType() == Command.EXIT) {
      myMIDlet.quitApp();
    }
    if (c.getLabel() == "New") {
      Display.getDisplay(myMIDlet.instance).setCurrent(new Game());
    }

    if (c.getLabel() == "Help") {
      Display.getDisplay(myMIDlet.instance).setCurrent(new Help());
    }

  }

  protected void paint(Graphics g) {
    try {
      // A failed load is swallowed, so cassa keeps its previous value, which is null before any
      // successful load.
      this.cassa = Image.createImage("cassaforte.png");
    }
    catch (Exception e) {}
    // Clearing to white first keeps earlier frame content from showing under the new drawing.
    g.setGrayScale(255); // cancella lo schermo
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setGrayScale(0); //setto il colore del testo
    g.drawImage(cassa, 23, 0, Graphics.LEFT | Graphics.TOP);

    // These empty loops do no work except spending time between drawing steps.
    for (int i = 0; i < 8000; i++) ;
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                           Font.SIZE_SMALL));
    g.drawString("Trova", 30, 0, Graphics.LEFT | Graphics.TOP);

    for (int i = 0; i < 3000; i++) ;
    g.drawString("la", 40, 10, Graphics.LEFT | Graphics.TOP);

    for (int i = 0; i < 3000; i++) ;
    g.drawString("combinazione", 12, 20, Graphics.LEFT | Graphics.TOP);

    for (int i = 0; i < 3000; i++) ;
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    for (int i = 0; i < 3000; i++) ;
    g.drawString("by Luca Bianchi", 0, 60, Graphics.LEFT | Graphics.TOP);

  }

}
