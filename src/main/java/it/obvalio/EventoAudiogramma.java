package it.obvalio;

import java.util.EventObject;

/**
 * Evento che indica un cambiamento avvenuto su un audiogramma.
 */
public class EventoAudiogramma extends EventObject {

  /**
   * Costruttore.
   *
   * @param source l'audiogramma cambiato.
   */
  public EventoAudiogramma(Audiogramma source) {
    super(source);
  }


  /**
   * Restituisce l'audiogramma che ha generato l'evento.
   *
   * @return l'audiogramma.
   */
  @Override
  public Audiogramma getSource() {
    // The constructor only accepts an Audiogramma, so this cast cannot fail.
    return (Audiogramma) super.getSource();
  }
}
