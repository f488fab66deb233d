package it.obvalio;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * Modello dati generico del audiogramma contenente i valori
 * decibel/frequenza/lato.
 */
public class Audiogramma {


  /**
   * Ricevitori degli eventi.
   */
  private LinkedList<AscoltatoreEventiAudiogramma> ascoltatori;


  /**
   * Elenco dei decibel possibili.
   */
  private Set<Decibel> valoriDecibel;


  /**
   * Elenco delle frequenze possibili.
   */
  private Set<Frequenza> valoriFrequenza;


  /**
   * Mappa che converte una frequenza nel rilevamento
   * corrispondente.
   */
  private Map<Frequenza, Rilevamento> mappaDati;


  /**
   * Costruttore completo. I valori {@code Decibel} e
   * {@code Frequenza} indicati indicano i valori possibili
   * che ci possono essere all'interno dell'audiogramma.
   *
   * @param decibel i valori di decibel.
   * @param frequenze i valori di frequenza.
   */
  public Audiogramma(Collection<Decibel> decibel,
                     Collection<Frequenza> frequenze) {
    super();

    // Inizializza le strutture dati.
    this.ascoltatori = new LinkedList<AscoltatoreEventiAudiogramma>();
    // These are sets, so a decibel or frequency passed twice is kept once. HashSet also accepts a
    // null element.
    this.valoriDecibel = new HashSet<Decibel>();
    this.valoriFrequenza = new HashSet<Frequenza>();
    this.mappaDati = new HashMap<Frequenza, Rilevamento>();

    // Aggiunge i dati ad elenchi e mappe.
    this.valoriDecibel.addAll(decibel);
    this.valoriFrequenza.addAll(frequenze);
    // Every frequency gets its own Rilevamento, so mappaDati has exactly the keys of
    // valoriFrequenza. For an accepted frequency, get never returns null. A duplicate frequency
    // just replaces its empty entry.
    for (Frequenza frequenza : frequenze) {
      this.mappaDati.put(frequenza, new Rilevamento(frequenza));
    }
  }


  /**
   * Cambia il decibel del lato indicato per la frequenza
   * indicata usando il valore indicato.
   *
   * Notifica sempre un evento agli ascoltatori.
   *
   * @param frequenza la frequenza da cambiare.
   * @param lato il lato da cambiare.
   * @param decibel il nuovo decibel.
   * @throws WrongFrequencyValueException se la frequenza non è valida
   * @throws WrongDecibelValueException se il decibel non è valido
   */
  public void setDecibel(Frequenza frequenza, Rilevamento.Lato lato, Decibel decibel)
    throws WrongFrequencyValueException, WrongDecibelValueException {
    // Both checks run before anything changes, so a rejected call leaves the data untouched and
    // fires no event.
    if (!this.valoriFrequenza.contains(frequenza)) {
      throw new WrongFrequencyValueException(frequenza);
    }
    if (!this.valoriDecibel.contains(decibel)) {
      throw new WrongDecibelValueException(decibel);
    }

    Rilevamento dati = this.mappaDati.get(frequenza);
    dati.setValore(lato, decibel);

    // This fires even when the new value equals the old one.
    this.notificaEvento(new EventoAudiogramma(this));
  }


  /**
   * Restitusce il decibel corrente del lato indicato per la
   * frequenza specificata.
   *
   * @param frequenza la frequenza.
   * @param lato il lato.
   * @return il decibel corrente, o null se non impostato.
   * @throws WrongFrequencyValueException se la frequenza non è valida
   */
  public Decibel getDecibel(Frequenza frequenza, Rilevamento.Lato lato)
    throws WrongFrequencyValueException {
    if (!this.valoriFrequenza.contains(frequenza)) {
      throw new WrongFrequencyValueException(frequenza);
    }

    Rilevamento dati = this.mappaDati.get(frequenza);
    return dati.getValore(lato);
  }


  /**
   * Aggiunge l'ascoltatore di eventi.
   *
   * @param ascoltatore l'ascoltatore.
   */
  public void aggiungiAscoltatoreEventi(AscoltatoreEventiAudiogramma ascoltatore) {
    ascoltatori.add(ascoltatore);
  }


  /**
   * Restituisce gli elementi di decibel presenti nell'audiogramma.
   *
   * @return la collezione di decibel presenti.
   */
  public Collection<Decibel> getValoriDecibel() {
    // This is the internal set itself, not a copy. It must stay equal to the keys of mappaDati, so
    // callers only read it.
    return this.valoriDecibel;
  }


  /**
   * Restituisce gli elementi di frequenza presenti nell'audiogramma.
   *
   * @return la collezione di frequenza presenti.
   */
  public Collection<Frequenza> getValoriFrequenza() {
    return this.valoriFrequenza;
  }


  /**
   * Propaga agli ascoltatori l'evento indicato.
   *
   * @param evento l'evento.
   */
  private void notificaEvento(EventoAudiogramma evento) {
    // Listeners run in registration order on the caller's thread, and one registered twice is
    // called twice. Adding a listener from inside a callback makes the LinkedList iterator throw
    // ConcurrentModificationException.
    for (AscoltatoreEventiAudiogramma ascoltatore : this.ascoltatori) {
      ascoltatore.riceviNotificaEventoAudiogramma(evento);
    }
  }
}
