/*
 * Helpers shared with GameTest boot the MIDlet in the MicroEmulator headless host, poll for screen
 * changes and probe painted images for dark pixels. The menu tests use them to check the title
 * screen and each command. start clears myMIDlet.instance first, so waitFor sees null until the
 * new MIDlet's constructor runs and cannot return a screen from an earlier run. Because screen
 * starts from black, cleared means the canvas painted over its corner.
 */
package mastermind;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;
import org.junit.Before;
import org.junit.Test;

/** The start and the menu's commands, through the MIDlet started by the host, headless. */
public class MenuTest {
  /** Starts a fresh MIDlet as the host does and waits for its first screen. */
  static Displayable start() throws Exception {
    myMIDlet.instance = null;
    // Asks the host for an in-memory record store and the system class loader, and names the
    // MIDlet class to start.
    org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
        "mastermind.myMIDlet"});
    return waitFor(Menu.class);
  }

  /** The host changes screens on its own thread: waits for the current one to be a {@code type}. */
  static Displayable waitFor(Class<?> type) throws InterruptedException {
    // Polls up to 100 times, 20 ms apart, about 2 seconds, then fails naming the type.
    for (int i = 0; i < 100; i++) {
      // isInstance is false for null, so polling goes on until instance is set.
      Displayable d = myMIDlet.instance == null ? null
          : Display.getDisplay(myMIDlet.instance).getCurrent();
      if (type.isInstance(d)) return d;
      Thread.sleep(20);
    }
    throw new AssertionError("no " + type.getSimpleName() + " on screen");
  }

  /** A black picture of the screen's size, to paint a canvas into: it must cover all of it. */
  static Image screen(Canvas d) {
    Image img = Image.createImage(d.getWidth(), d.getHeight());
    // A new mutable image is white and its Graphics draws in black, so this blacks out the whole
    // image.
    img.getGraphics().fillRect(0, 0, d.getWidth(), d.getHeight());
    return img;
  }

  /** True when the corner far from any text was painted over. */
  static boolean cleared(Image img) {
    // Probes the 10 x 10 square at the bottom-right corner.
    return !dark(img, img.getWidth() - 10, img.getHeight() - 10, 10, 10);
  }

  /** True when the w x h area at x, y of the picture holds a dark pixel. */
  static boolean dark(Image img, int x, int y, int w, int h) {
    int[] rgb = new int[w * h];
    // Scan length w packs the area row by row into rgb.
    img.getRGB(rgb, 0, w, x, y, w, h);
    // Only the low byte, blue, is read: black 0xFF000000 gives 0, dark; white 0xFFFFFFFF gives
    // 255, light.
    for (int p : rgb)
      if ((p & 0xff) < 128) return true;
    return false;
  }

  private Menu menu;

  @Before
  public void setUp() throws Exception {
    menu = (Menu) start();
  }

  @Test
  public void startPaintsTheTitleScreen() {
    // "by Luca Bianchi" stands at 0, 60
    Image img = screen(menu);
    menu.paint(img.getGraphics());
    // The byline area must hold some text.
    assertTrue(dark(img, 0, 60, 40, 10));
    assertTrue(cleared(img));
  }

  @Test
  public void newShowsAGame() throws Exception {
    menu.this_commandPerformed(new Command("New", Command.ITEM, 1), menu);
    waitFor(Game.class);
  }

  @Test
  public void helpShowsTheRulesAndBackLeadsToTheMenu() throws Exception {
    menu.this_commandPerformed(new Command("Help", Command.ITEM, 2), menu);
    Displayable help = waitFor(Help.class);
    // the command the phone shows on the Help screen, fired as its soft key does
    DisplayAccess access = MIDletBridge.getMIDletAccess().getDisplayAccess();
    Command back = ((CommandUI) access.getCurrentUI().getCommandsUI().elementAt(0)).getCommand();
    access.commandAction(back, help);
    waitFor(Menu.class);
  }

  @Test
  public void exitEndsTheMIDlet() throws Exception {
    menu.this_commandPerformed(new Command("Exit", Command.EXIT, 3), menu);
    // Destruction happens on the host side; polls up to about 2 seconds until the MIDlet's context
    // is gone.
    for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(myMIDlet.instance) != null; i++)
      Thread.sleep(20);
    assertNull(MIDletBridge.getMIDletContext(myMIDlet.instance));
  }
}
