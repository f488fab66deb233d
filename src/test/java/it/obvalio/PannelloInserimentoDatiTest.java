package it.obvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.Test;

import it.obvalio.Rilevamento.Lato;

/**
 * Inserimento dei dati dal {@link PannelloInserimentoDati} e regole
 * su cui si basa.
 */
public class PannelloInserimentoDatiTest {


  /**
   * Cerca la casella della frequenza e del lato indicati.
   *
   * @param contenitore dove cercare.
   * @param frequenza la frequenza della casella.
   * @param lato il lato della casella.
   * @return la casella, o null se non c'è.
   */
  static JComboBox<?> casella(Container contenitore, int frequenza, Lato lato) {
    for (Component componente : contenitore.getComponents()) {
      if (componente instanceof JComboBox) {
        JComboBox<?> casella = (JComboBox<?>) componente;
        ModelloCasellaDecibel modello = (ModelloCasellaDecibel) casella.getModel();
        if (modello.getFrequenza().intValue() == frequenza && modello.getLato() == lato) {
          return casella;
        }
      } else if (componente instanceof Container) {
        JComboBox<?> trovata = casella((Container) componente, frequenza, lato);
        if (trovata != null) {
          return trovata;
        }
      }
    }
    return null;
  }


  /**
   * Il valore scelto in una casella va nell'audiogramma, la voce
   * vuota lo cancella.
   */
  @Test
  public void ilValoreSceltoVaNellAudiogramma() throws Exception {
    Audiogramma audiogramma = AudiogrammaTest.creaAudiogramma();
    PannelloInserimentoDati pannello = new PannelloInserimentoDati();
    pannello.setAudiogramma(audiogramma);
    Frequenza mille = new Frequenza(1000);
    Frequenza quattromila = new Frequenza(4000);

    casella(pannello.getComponent(), 1000, Lato.DESTRO).setSelectedItem(new Decibel(40));
    casella(pannello.getComponent(), 4000, Lato.SINISTRO).setSelectedItem(new Decibel(70));
    assertEquals(new Decibel(40), audiogramma.getDecibel(mille, Lato.DESTRO));
    assertNull(audiogramma.getDecibel(mille, Lato.SINISTRO));
    assertEquals(new Decibel(70), audiogramma.getDecibel(quattromila, Lato.SINISTRO));

    casella(pannello.getComponent(), 4000, Lato.SINISTRO).setSelectedItem(null);
    assertNull(audiogramma.getDecibel(quattromila, Lato.SINISTRO));
    assertEquals(new Decibel(40), audiogramma.getDecibel(mille, Lato.DESTRO));
  }


  /**
   * Il modello della casella rifiuta un valore non in elenco e il
   * comparatore mette null per primo e ordina per valore, anche
   * decimale o oltre gli int.
   */
  @Test
  public void regoleDellaCasellaEDelComparatore() {
    ModelloCasellaDecibel modello = new ModelloCasellaDecibel(new Frequenza(1000), Lato.DESTRO,
      new ArrayList<Decibel>(Utils.creaInsiemeDecibel(null, 10, 20)));
    try {
      modello.setSelectedItem(new Decibel(15));
      fail("valore non in elenco accettato");
    } catch (IllegalArgumentException eccezione) {
      // atteso
    }

    List<Decibel> decibel = new ArrayList<Decibel>(Utils.creaInsiemeDecibel(20, null, 5, 10));
    Collections.sort(decibel, new NumberComparator());
    assertEquals(Utils.creaInsiemeDecibel(null, 5, 10, 20), decibel);
    assertEquals(-1, new NumberComparator().compare(0.2, 0.5));
    assertEquals(1, new NumberComparator().compare(Long.MAX_VALUE, 1L));
  }
}
