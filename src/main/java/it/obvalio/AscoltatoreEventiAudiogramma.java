package it.obvalio;

import java.util.EventListener;

/**
 * Ricevitore di notifiche di eventi di cambiamento di uno o
 * più campi (decibel e/o altro) del modello {@code Audiogramma}.
 */
public interface AscoltatoreEventiAudiogramma extends EventListener {


  /**
   * Riceve una notifica che indica che i dati dell'audiogramma
   * sono cambiati.
   *
   * @param evento l'evento che indica il cambiamento.
   */
  public void riceviNotificaEventoAudiogramma(EventoAudiogramma evento);
}
