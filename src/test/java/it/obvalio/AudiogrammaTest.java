package it.obvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Regole del modello {@link Audiogramma}.
 */
public class AudiogrammaTest {


  /**
   * Crea un audiogramma vuoto con i valori usati da {@link Main}.
   *
   * @return l'audiogramma.
   */
  static Audiogramma creaAudiogramma() {
    return new Audiogramma(
      Utils.creaInsiemeDecibel(null, 10, 15, 20, 25, 30, 40, 50, 55, 60, 70, 80, 90, 100),
      Utils.creaInsiemeFrequenze(125, 250, 500, 750, 1000, 1500, 2000, 3000, 4000, 6000, 8000));
  }


  /**
   * Un cambio accettato è notificato a ogni ascoltatore; un valore
   * fuori dagli insiemi è rifiutato, non cambia nulla e non è notificato.
   */
  @Test
  public void rifiutaIValoriFuoriInsiemeENotificaQuelliAccettati() throws Exception {
    Audiogramma audiogramma = creaAudiogramma();
    List<EventoAudiogramma> eventiPrimo = new ArrayList<EventoAudiogramma>();
    List<EventoAudiogramma> eventiSecondo = new ArrayList<EventoAudiogramma>();
    audiogramma.aggiungiAscoltatoreEventi(eventiPrimo::add);
    audiogramma.aggiungiAscoltatoreEventi(eventiSecondo::add);
    Frequenza mille = new Frequenza(1000);

    audiogramma.setDecibel(mille, Rilevamento.Lato.DESTRO, new Decibel(40));
    assertEquals(1, eventiPrimo.size());
    assertEquals(1, eventiSecondo.size());
    assertSame(audiogramma, eventiPrimo.get(0).getSource());

    try {
      audiogramma.setDecibel(new Frequenza(1100), Rilevamento.Lato.DESTRO, new Decibel(40));
      fail("frequenza accettata");
    } catch (WrongFrequencyValueException eccezione) {
      assertEquals("1100 out of value set", eccezione.getMessage());
    }
    try {
      audiogramma.setDecibel(mille, Rilevamento.Lato.DESTRO, new Decibel(45));
      fail("decibel accettato");
    } catch (WrongDecibelValueException eccezione) {
      assertEquals("45 out of value set", eccezione.getMessage());
    }
    try {
      audiogramma.getDecibel(new Frequenza(1100), Rilevamento.Lato.DESTRO);
      fail("frequenza letta");
    } catch (WrongFrequencyValueException eccezione) {
      // atteso
    }

    assertEquals(new Decibel(40), audiogramma.getDecibel(mille, Rilevamento.Lato.DESTRO));
    assertEquals(1, eventiPrimo.size());
    assertEquals(1, eventiSecondo.size());
  }


  /**
   * Un decibel o una frequenza passati due volte sono tenuti una volta.
   */
  @Test
  public void unValorePassatoDueVolteETenutoUnaVolta() {
    Audiogramma audiogramma = new Audiogramma(
      Utils.creaInsiemeDecibel(10, 10, 20), Utils.creaInsiemeFrequenze(1000, 1000));
    assertEquals(2, audiogramma.getValoriDecibel().size());
    assertEquals(1, audiogramma.getValoriFrequenza().size());
  }
}
