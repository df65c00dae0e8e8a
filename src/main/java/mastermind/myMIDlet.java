/*
 * Starts the game: the constructor publishes the running MIDlet in the static field, and startApp
 * shows a new Menu on its Display. quitApp reaches the MIDlet through that field, so it works only
 * after construction.
 */
package mastermind;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet di avvio: mostra il menu principale.
 */
public class myMIDlet extends MIDlet {
  // il MIDlet in esecuzione, usato da Menu e Game per avere il Display
  public static myMIDlet instance;

  public myMIDlet() {
    instance = this;
  }

  public void startApp() {
    Display.getDisplay(this).setCurrent(new Menu());
  }

  public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
  }

  // chiude il MIDlet
  public static void quitApp() {
    instance.destroyApp(true);
    instance.notifyDestroyed();
  }
}
