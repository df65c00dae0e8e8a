/*
 * Plays a Game end to end. setUp boots the MIDlet headless through MenuTest, fires the menu's New
 * command and waits for the Game canvas. Each test sets the secret, feeds digit and navigation
 * keys, paints the canvas into an off-screen image and checks fixed spots for dark pixels. Game
 * state is read through static methods of Game. The screens after a finished game appear on the
 * host's thread, so they are waited for.
 */
package mastermind;

import static mastermind.MenuTest.dark;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** A game started from the menu, played with its keys and read off its board. */
public class GameTest {
  private Game game;

  @Before
  public void setUp() throws Exception {
    Menu menu = (Menu) MenuTest.start();
    // Calls the menu's handler directly, as if New had been chosen on the phone.
    menu.this_commandPerformed(new Command("New", Command.ITEM, 1), menu);
    // The Game is shown on the host's thread, so it is polled for rather than read at once.
    game = (Game) MenuTest.waitFor(Game.class);
  }

  /**
   * Writes into the array Game.getSequenza returns; the tests rely on it being the one the game
   * scores against, and it must be set before the guess fires.
   */
  private void secret(int a, int b, int c, int d) {
    int[] seq = Game.getSequenza();
    seq[0] = a;
    seq[1] = b;
    seq[2] = c;
    seq[3] = d;
  }

  /** Types the four digits of a guess down the current column and fires. */
  private void guess(int a, int b, int c, int d) {
    // '0' + n is the key code of digit n, e.g. 3 gives 51; after each digit the cursor drops a
    // row, so four digits fill the column.
    for (int n : new int[] {a, b, c, d}) game.keyPressed('0' + n);
    game.keyPressed(game.getKeyCode(Canvas.FIRE));
  }

  private Image board() {
    Image img = MenuTest.screen(game);
    game.paint(img.getGraphics());
    return img;
  }

  /** The cursor's right edge, in column 0, stands at row {@code row}. */
  private boolean cursorAt(Image img, int row) {
    // Row r spans y 10r+5 to 10r+9 at x 11; for row 2 that is y 25 to 29.
    return dark(img, 11, row * 10 + 5, 1, 5);
  }

  @Test
  public void digitGoesUnderTheCursorWhichDropsAndMoves() {
    // Digit 3 fills row 0 of column 0, x 4 to 9, y 4 to 12, while row 1 below stays empty.
    game.keyPressed('3');
    Image img = board();
    assertTrue(dark(img, 4, 4, 6, 9));
    assertFalse(dark(img, 4, 15, 6, 6));
    assertTrue(cursorAt(img, 1));
    assertFalse(cursorAt(img, 0));
    // UP brings the cursor back to row 0; two DOWNs from there reach row 2.
    game.keyPressed(game.getKeyCode(Canvas.UP));
    assertTrue(cursorAt(board(), 0));
    game.keyPressed(game.getKeyCode(Canvas.DOWN));
    game.keyPressed(game.getKeyCode(Canvas.DOWN));
    img = board();
    assertTrue(cursorAt(img, 2));
    assertFalse(cursorAt(img, 0));
  }

  @Test
  public void fireWithACellEmptyDoesNothing() {
    game.keyPressed('1');
    game.keyPressed('2');
    game.keyPressed('3');
    // Only three cells hold digits, so FIRE must not count a guess.
    game.keyPressed(game.getKeyCode(Canvas.FIRE));
    assertEquals(0, Game.getTentativi());
  }

  @Test
  public void scoresExactHitsBeforeMisplacedOnes() {
    // Secret 1,1,2,3 against guess 1,2,1,4: the first 1 is exact, the 2 and the second 1 are
    // misplaced, and the 4 matches nothing.
    secret(1, 1, 2, 3);
    guess(1, 2, 1, 4);
    Image img = board();
    // pegs at x 5, y 49 + k * 6, 4 x 4: one filled, two outlined, no fourth
    assertTrue(dark(img, 6, 50, 2, 2));
    assertTrue(dark(img, 5, 55, 1, 4));
    assertFalse(dark(img, 6, 56, 2, 2));
    assertTrue(dark(img, 5, 61, 1, 4));
    assertFalse(dark(img, 6, 62, 2, 2));
    assertFalse(dark(img, 5, 67, 4, 4));
    assertEquals(1, Game.getTentativi());
    // After scoring, the cursor stands in column 1 at row 0, 10 pixels right of column 0.
    assertTrue(dark(img, 21, 5, 1, 5));
  }

  @Test
  public void rightGuessWins() {
    secret(1, 2, 3, 4);
    guess(1, 2, 3, 4);
    Image img = board();
    // A win paints the message band at y 74 to 79, the same spot assertLost checks.
    assertTrue(dark(img, 18, 74, 60, 6));
    assertTrue(dark(img, 0, 20, 1, 5));
  }

  @Test
  public void keyAfterAWinShowsVintoThenAKeyTheMenu() throws Exception {
    secret(1, 2, 3, 4);
    guess(1, 1, 1, 1);
    guess(1, 2, 3, 4);
    // Any key after the end leaves the game; a digit is used here.
    game.keyPressed('5');
    Vinto vinto = (Vinto) MenuTest.waitFor(Vinto.class);
    Image img = MenuTest.screen(vinto);
    vinto.paint(img.getGraphics());
    assertTrue(MenuTest.cleared(img));
    assertTrue(dark(img, 10, 40, 60, 10)); // "in 2 tentativi"
    // A key on Vinto returns to the menu.
    vinto.keyPressed('5');
    MenuTest.waitFor(Menu.class);
  }

  /** The key after a lost game shows Perso, with the secret. */
  private void assertPersoFollows() throws Exception {
    game.keyPressed('5');
    Perso perso = (Perso) MenuTest.waitFor(Perso.class);
    Image img = MenuTest.screen(perso);
    perso.paint(img.getGraphics());
    assertTrue(MenuTest.cleared(img));
    assertTrue(dark(img, 0, 50, 60, 10)); // "la giusta combinaz. era ..."
  }

  /** The secret is shown in the strip right of the board, and "Hai perso..." under it. */
  private void assertLost() {
    Image img = board();
    // The strip x 95 to 99 stays blank while the game goes on.
    assertTrue(dark(img, 95, 0, 5, 45));
    assertTrue(dark(img, 18, 74, 60, 6));
    assertTrue(dark(img, 0, 20, 1, 5));
  }

  @Test
  public void ninthWrongGuessLoses() throws Exception {
    secret(1, 1, 1, 1);
    // Eight wrong guesses leave the game running; the ninth ends it.
    for (int i = 0; i < 8; i++) guess(2, 2, 2, 2);
    assertFalse(dark(board(), 95, 0, 5, 45));
    guess(2, 2, 2, 2);
    assertLost();
    assertPersoFollows();
  }

  @Test
  public void redKeyGivesUp() throws Exception {
    // This key code ends the game at once, with nothing guessed.
    game.keyPressed(-12);
    assertLost();
    assertPersoFollows();
  }
}
