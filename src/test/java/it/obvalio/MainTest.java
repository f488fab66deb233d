/*
 * Starts the program through Main.main and polls for a showing frame titled "Prova". It then
 * checks the content pane: a GrigliaAudiogramma in the centre and, in the west panel, the combo
 * box for 1000 Hz on the right side. Selecting 40 dB there must print eleven lines, one of them
 * for that value.
 */
package it.obvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Avvio del programma da {@link Main} e stampa sulla console.
 */
public class MainTest {


  /**
   * Apre la finestra "Prova" con pannello e griglia e stampa
   * l'audiogramma a ogni cambio.
   */
  @Test
  public void apreLaFinestraEStampaOgniCambio() throws Exception {
    Main.main(new String[0]);
    JFrame finestra = null;
    // Polls every 100 ms for up to 100 tries, about ten seconds; finestra stays null if the frame
    // never shows.
    for (int tentativo = 0; finestra == null && tentativo < 100; tentativo++) {
      Thread.sleep(100);
      for (Frame frame : Frame.getFrames()) {
        if ("Prova".equals(frame.getTitle()) && frame.isShowing()) {
          finestra = (JFrame) frame;
        }
      }
    }
    assertNotNull("finestra Prova non aperta", finestra);

    // Output is captured only around the selection, and restored in finally even when an assertion
    // fails.
    PrintStream console = System.out;
    ByteArrayOutputStream stampa = new ByteArrayOutputStream();
    try {
      BorderLayout layout = (BorderLayout) finestra.getContentPane().getLayout();
      assertTrue(layout.getLayoutComponent(BorderLayout.CENTER) instanceof GrigliaAudiogramma);
      Container pannello = (Container) layout.getLayoutComponent(BorderLayout.WEST);
      JComboBox<?> casella =
        PannelloInserimentoDatiTest.casella(pannello, 1000, Rilevamento.Lato.DESTRO);
      assertNotNull(casella);
      System.setOut(new PrintStream(stampa, true));
      // invokeAndWait runs the selection on the event thread and returns only after it, and its
      // printing, finish.
      SwingUtilities.invokeAndWait(() -> casella.setSelectedItem(new Decibel(40)));
    } finally {
      System.setOut(console);
      finestra.dispose();
    }
    List<String> righe = Arrays.asList(stampa.toString().split("\n"));
    // split drops a trailing empty string, so a final newline does not count as a line.
    assertEquals(11, righe.size());
    assertTrue(righe.toString(), righe.contains("1000\tOD: (40) OS: (null)"));
  }
}
