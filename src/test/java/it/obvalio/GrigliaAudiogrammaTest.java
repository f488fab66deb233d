package it.obvalio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

import org.junit.Test;

import it.obvalio.Rilevamento.Lato;

/**
 * Disegno dell'audiogramma da parte della {@link GrigliaAudiogramma}.
 */
public class GrigliaAudiogrammaTest {


  /**
   * Disegna la griglia su una nuova immagine.
   *
   * @param griglia la griglia da disegnare.
   * @return i pixel dell'immagine.
   */
  private static int[] disegna(GrigliaAudiogramma griglia) {
    BufferedImage immagine = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
    Graphics2D g2 = immagine.createGraphics();
    griglia.paint(g2);
    g2.dispose();
    return immagine.getRGB(0, 0, 600, 600, null, 0, 600);
  }


  /**
   * Restituisce il primo pixel del colore indicato.
   *
   * @param pixel i pixel dell'immagine.
   * @param colore il colore RGB cercato.
   * @return la posizione del pixel, o null se non c'è.
   */
  private static Point primo(int[] pixel, int colore) {
    for (int indice = 0; indice < pixel.length; indice++) {
      if ((pixel[indice] & 0xFFFFFF) == colore) {
        return new Point(indice % 600, indice / 600);
      }
    }
    return null;
  }


  /**
   * Un valore destro e uno sinistro disegnano un pallino rosso e una
   * crocetta blu al loro posto, chiedono un nuovo disegno e, cancellati,
   * ridanno la griglia vuota.
   */
  @Test
  public void disegnaPallinoECrocettaAlLoroPosto() throws Exception {
    Audiogramma audiogramma = AudiogrammaTest.creaAudiogramma();
    GrigliaAudiogramma griglia = new GrigliaAudiogramma(audiogramma);
    griglia.setSize(griglia.getPreferredSize());
    int[] vuota = disegna(griglia);
    int[] ridisegni = {0};
    RepaintManager originale = RepaintManager.currentManager(griglia);
    RepaintManager.setCurrentManager(new RepaintManager() {
      @Override
      public void addDirtyRegion(JComponent componente, int x, int y, int w, int h) {
        if (componente == griglia) {
          ridisegni[0]++;
        }
      }
    });
    try {
      audiogramma.setDecibel(new Frequenza(1000), Lato.DESTRO, new Decibel(40));
      audiogramma.setDecibel(new Frequenza(2000), Lato.SINISTRO, new Decibel(40));
      assertEquals(2, ridisegni[0]);
      int[] segnata = disegna(griglia);
      int cambiati = 0;
      for (int indice = 0; indice < vuota.length; indice++) {
        cambiati += vuota[indice] != segnata[indice] ? 1 : 0;
      }
      assertTrue("pixel cambiati: " + cambiati, cambiati > 0 && cambiati <= 2 * 9 * 9);
      assertNull(primo(vuota, 0xFF0000));
      assertNull(primo(vuota, 0x0000FF));
      Point pallino = primo(segnata, 0xFF0000);
      Point crocetta = primo(segnata, 0x0000FF);
      // Stessa riga dei 40 dB, 1000 Hz a sinistra di 2000 Hz.
      assertEquals(pallino.y, crocetta.y);
      assertTrue(pallino + " " + crocetta, pallino.x < crocetta.x);

      audiogramma.setDecibel(new Frequenza(1000), Lato.DESTRO, null);
      audiogramma.setDecibel(new Frequenza(2000), Lato.SINISTRO, null);
      assertEquals(4, ridisegni[0]);
      assertArrayEquals(vuota, disegna(griglia));
    } finally {
      RepaintManager.setCurrentManager(originale);
    }
  }


  /**
   * La griglia comincia dopo la colonna dell'intestazione: il titolo
   * non entra nella prima colonna, sopra la quale c'è solo l'etichetta
   * della prima frequenza.
   */
  @Test
  public void laGrigliaCominciaDopoIlTitolo() {
    GrigliaAudiogramma griglia = new GrigliaAudiogramma(AudiogrammaTest.creaAudiogramma());
    griglia.setSize(griglia.getPreferredSize());
    int[] pixel = disegna(griglia);
    // Il bordo alto della griglia è la prima riga con una lunga linea nera.
    int alto = 0;
    int sinistra = 0;
    while (sinistra == 0) {
      alto++;
      for (int x = 0, nero = 0; x < 600 && sinistra == 0; x++) {
        nero = (pixel[alto * 600 + x] & 0xFFFFFF) == 0 ? nero + 1 : 0;
        sinistra = nero == 300 ? x - 299 : 0;
      }
    }
    int colonna = sinistra + 2;
    while ((pixel[(alto + 1) * 600 + colonna] & 0xFFFFFF) != 0) {
      colonna++;
    }
    for (int y = 0; y < alto; y++) {
      for (int x = sinistra + 3; x <= (sinistra + colonna) / 2; x++) {
        assertEquals("pixel " + x + "," + y, 0xFFFFFF, pixel[y * 600 + x] & 0xFFFFFF);
      }
    }
  }
}
