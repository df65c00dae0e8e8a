package mastermind;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Main canvas class
public class Game extends Canvas {
  public Game() {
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

  private static Graphics g;
  private Image schermo; // immagine fuori schermo in cui disegna g
  private int curX, curY;
  private static int c; // indica l'indirizzo[1]dell'elemento attuale di m
  private static boolean fine;

  /**
   * Indexed [row][attempt]: the row is curY / 10 (0..3) and the attempt is curX / 10, which equals
   * c, so there are 9 attempts (0..8). A value of 0 means the cell is empty.
   */
  private int[][] mm = new int[4][9];  // una colonna per ogni tentativo
  private int[] ris = new int[4];  // 2 posto giusto, 1 posto sbagliato
  private static int[] seq = new int[4];
  private static int[] seqTMP = new int[4]; // mi serve per verificare le sequenze

  /**
   * The static fields are shared by every Game, so each new game resets them here and draws a new
   * secret.
   */
  private void jbInit() throws Exception {
    schermo = Image.createImage(getWidth(), getHeight());
    g = schermo.getGraphics();
    fine = false;
    curX = 0;
    curY = 0;
    c = 0;
    for (int i = 0; i < 4; i++)
      for (int j = 0; j < 9; j++)
        mm[i][j] = 0;
    for (int i = 0; i < 4; i++)
      ris[i] = 0;
    Random r = new Random();
    for (int i = 0; i < 4; i++) {
      // This takes the character at index 1 of the decimal text and redraws until it is 1..6. For
      // 1234567 that gives 2, and for -987 the sign shifts it so the 9 is used.
      String s = new Integer(r.nextInt()).toString();
      s = s.substring(1, 2);
      Integer n = Integer.valueOf(s);
      while (n.intValue() == 0 || n.intValue() > 6) {
        s = new Integer(r.nextInt()).toString();
        s = s.substring(1, 2);
        n = Integer.valueOf(s);
      }
      seq[i] = n.intValue(); //inizializzo la sequenza;

    }
  }

  public void this_commandPerformed(Command c, Displayable d) {
  }
  public static int[] getSequenza() {
    return seq;
  }

  public static int getTentativi() {
    return c;
  }

  // disegna le tabelle
  private void disegnaTavolo() {
    g.drawRect(0, 0, 93, 44);
    g.drawRect(1, 1, 93, 44);
    g.drawRect(0, 47, 93, 26);
  }
  //funzione per disegnare il cursore della partita
  private void disegnaRettangolo(int x, int y) {
    g.setGrayScale(0);
    g.drawRect(x + 3, y + 3, 8, 9);
  }
  // cancella il vecchio cursore
  private void cancellaRettangolo(int x, int y) {
    // The cursor is erased by drawing the same outline in white, so this must use the same offsets
    // as disegnaRettangolo.
    g.setGrayScale(255);
    g.drawRect(x + 3, y + 3, 8, 9);
  }
  // procedura per il controllo della pressione dei   tasti
  protected void keyPressed(int keyCode) {
    //sceglie una azione sulla base del tasto premuto
    if (fine == true) {
// azioni per uscire dal gioco
      // Once the game is over, the next key shows Vinto after a win (ris all 2s), else Perso.
      if (vittoria()) Display.getDisplay(myMIDlet.instance).setCurrent(new Vinto());
      else Display.getDisplay(myMIDlet.instance).setCurrent(new Perso());
    }
    else {
// movimenti del cursore
      if ( (keyCode == this.getKeyCode(UP)) && (curY > 0)) {
        cancellaRettangolo(curX, curY);
        curY -= 10;
        disegnaRettangolo(curX, curY);
      }
      else if ( (keyCode == this.getKeyCode(DOWN)) && (curY < 30)) {
        cancellaRettangolo(curX, curY);
        curY += 10;
        disegnaRettangolo(curX, curY);
      }
// inserimento numero
      if ( (keyCode >= KEY_NUM1) && (keyCode <= KEY_NUM6)) {
        // Subtracting KEY_NUM0 gives the digit. After the entry the cursor drops one row unless it
        // is already on the last row.
        disegnaNumero(keyCode - KEY_NUM0);
        mm[curY / 10][curX / 10] = keyCode - KEY_NUM0;
        if (curY < 30) {
          cancellaRettangolo(curX, curY);
          curY += 10;
          disegnaRettangolo(curX, curY);
        }
      }
//pulsante Chiudi
      if (keyCode == -12) {
        // This key ends the game as lost and reveals the secret.
        cancellaRettangolo(curX, curY);
        mostraSequenza();
        g.setGrayScale(0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                               Font.SIZE_SMALL));
        g.drawString("Hai perso...", 18, 70, Graphics.LEFT | Graphics.TOP);
        fine = true;
      }
// pulsante Avanti
      if (keyCode == this.getKeyCode(FIRE)) {
        // Checking starts only when all four rows of the current column hold a digit. Entries are
        // 1..6, so 0 means the cell is empty.
        if (numeriInseriti()) {
          controllaSequenza();
          if (vittoria()) {
            g.setGrayScale(0); //setto il colore del testo
            g.drawString("Hai VINTO!!!", 18, 70, Graphics.LEFT | Graphics.TOP);
            fine = true;
          }
          else if (c == 8) {
            // c == 8 is the last column of mm, so failing this attempt loses the game.
            disegnaRisultato();
            mostraSequenza();
            g.setGrayScale(0);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                                   Font.SIZE_SMALL));
            g.drawString("Hai perso...", 18, 70, Graphics.LEFT | Graphics.TOP);
            fine = true;
          }
          else {
            // The result must be drawn before c++, because disegnaRisultato places its pegs at
            // column c. ris is cleared only afterwards.
            disegnaRisultato();
            c++;
            for (int i = 0; i < 4; i++) ris[i] = 0; // azzero il risultato
            cancellaRettangolo(curX, curY);
            // The cursor moves to the top of the next attempt column, 10 pixels per column.
            curX = 10 * c;
            curY = 0;
            disegnaRettangolo(curX, curY);
          }
        }
      }
    }
    repaint();
  }
  // disegna i numeri inseriti dall'utente
  private void disegnaNumero(int n) {
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
    g.drawString(new Integer(n).toString(), curX + 4, curY + 4,
                 Graphics.LEFT | Graphics.TOP);
  }

  // disegna il risultato dopo ogni ciclo
  private void disegnaRisultato() {
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
    int cont = 0;
    for (int i = 0; i < 4; i++) {
      switch (ris[i]) {
        case 0:
          break;
        case 1:
          // Pegs stack downward 6 pixels apart from y 49 in the lower box. Because ris holds 2s
          // before 1s, the filled ones come first.
          g.drawRect(c * 10 + 5, 49 + cont * 6, 4, 4);
          cont++;
          break;
        case 2:
          g.drawRect(c * 10 + 5, 49 + cont * 6, 4, 4);
          g.fillRect(c * 10 + 5, 49 + cont * 6, 4, 4);
          cont++;
          break;
      }
    }
  }

  // controlla se sono stati inseriti tutti esattamente 4 numeri
  private boolean numeriInseriti() {
    for (int i = 0; i < 4; i++) {
      if (mm[i][c] == 0) {
        return false;
      }
    }
    return true;
  }

// controlla se un numero è presente nella sequenza ma in posizione sbagliata
  private boolean numeroPresentePostoSbagliato(int num, int pos) {
    for (int i = 0; i < 4; i++) {
      // A value of 0 is skipped because it marks a digit already used.
      if ( (num != 0) && (num == seqTMP[i]) && (pos != i)) {
        seqTMP[i] = 0;  // questa istruzione serve per evitare di trovare lo stesso numero in altre posizioni
        return true;
      }
    }
    return false;
  }

  // controlla se un numero è presente nella sequenza e in posizione giusta
  private boolean numeroPresentePostoGiusto(int num, int pos) {
    for (int i = 0; i < 4; i++) {
      if ( (num != 0) && (num == seqTMP[i]) && (pos == i)) {
        seqTMP[i] = 0; // questa istruzione serve per evitare di trovare lo stesso numero in altre posizioni
        return true;
      }
    }
    return false;
  }

  // controlla il ciclo attuale
  private void controllaSequenza() {
    int cont = 0;
    for (int i = 0; i < 4; i++) {
      // This works on a copy, since every hit zeroes the matched secret digit and seq must stay
      // intact for later attempts.
      seqTMP[i] = seq[i];
    }

// primo giro in cui cerco numeri giusti in posizioni giuste
    for (int r = 0; r < 4; r++) {
      // Exact matches are scored before misplaced ones, so a digit in the right place is never
      // spent as a misplaced hit. Example: secret 1 1 2 3 and guess 1 2 1 4 give ris = 2, 1, 1, 0.
      if (numeroPresentePostoGiusto(mm[r][c], r)) {
        // The guessed digit is zeroed too, so the second pass cannot count it again. Each hit
        // consumes one guess digit and one secret digit, which keeps cont at 4 or less.
        mm[r][c] = 0;
        ris[cont] = 2;
        cont++;
      }
    }

// secondo giro in cui cerco numeri giusti in posizioni sbagliate
    for (int r = 0; r < 4; r++) {
      if (numeroPresentePostoSbagliato(mm[r][c], r)) {
        mm[r][c] = 0;
        ris[cont] = 1;
        cont++;
      }
    }

  }

  // controlla se il giocatore ha vinto
  private boolean vittoria() {
    int tot = 0;
    for (int i = 0; i < 4; i++) tot += ris[i];
    if (tot == 8) { // se tot==8 vuol dire che sono stati trovati 4 numeri corretti in pos. corrette
      return true;
    }
    else return false;
  }

  // in caso di sconfitta disegna la sequenza esatta nei riquadri in alto a destra
  private void mostraSequenza() {
    // This draws a black strip right of the board with the digits in white, one per row at the
    // cursor's 10-pixel spacing.
    g.setGrayScale(0); //setto il colore del rettangolo
    g.drawRect(94, 0, 6, 45);
    g.fillRect(94, 0, 6, 45);
    g.setGrayScale(255); //setto il colore del testo
    g.drawString(new Integer(seq[0]).toString(), 94, 4,
                 Graphics.LEFT | Graphics.TOP);
    g.drawString(new Integer(seq[1]).toString(), 94, 14,
                 Graphics.LEFT | Graphics.TOP);
    g.drawString(new Integer(seq[2]).toString(), 94, 24,
                 Graphics.LEFT | Graphics.TOP);
    g.drawString(new Integer(seq[3]).toString(), 94, 34,
                 Graphics.LEFT | Graphics.TOP);
  }

  /** Override Paint to draw the top-level Canvas. */
  protected void paint(Graphics graphics) {
    // keyPressed and paint draw into the off-screen picture, which is then copied onto the screen.
//grafica
    disegnaTavolo();
    disegnaRisultato();
    disegnaRettangolo(curX, curY); // disegna il cursore
    graphics.drawImage(schermo, 0, 0, Graphics.LEFT | Graphics.TOP);
  }
}
