package it.obvalio;

import java.awt.Font;

/**
 * Dati per la stampa del grafico dell'audiogramma.
 */
public class DatiPainterAudiogramma {


  /**
   * Il font da usare per scrivere le etichette di testo.
   */
  private Font fontEtichette;


  /**
   * La minima altezza in pixel che dovrà avere una riga
   * della tabella.
   */
  private double minimaAltezzaRighe;


  /**
   * La minima larghezza in pixel che dovrà avere una colonna
   * della tabella.
   */
  private double minimaLarghezzaColonne;


  /**
   * Costruttore senza argomenti. Inizializza i dati per la
   * stampa con valori predefiniti.
   */
  public DatiPainterAudiogramma() {
    super();
    // These defaults are lower bounds only. The painter widens rows and columns to fit the
    // measured labels: a 38 px frequency column wins over the 20 px minimum.
    this.fontEtichette = new Font(Font.SERIF, Font.PLAIN, 12);
    this.minimaAltezzaRighe = 30;
    this.minimaLarghezzaColonne = 20;
  }


  /**
   * Cambia il riferimento al font che deve essere usato
   * per la stampa del testo.
   *
   * @param fontEtichette il font delle etichette.
   */
  public void setFontEtichette(Font fontEtichette) {
    this.fontEtichette = fontEtichette;
  }


  /**
   * Restiduisce il riferimento al font che deve essere usato
   * per la stampa del testo.
   *
   * @return il font delle etichette.
   */
  public Font getFontEtichette() {
    return this.fontEtichette;
  }


  /**
   * Cambia il valore della minima altezza che dovranno avere
   * le righe.
   *
   * @param minimaAltezzaRighe la minima altezza.
   */
  public void setMinimaAltezzaRighe(double minimaAltezzaRighe) {
    this.minimaAltezzaRighe = minimaAltezzaRighe;
  }


  /**
   * Restituisce il valore della minima altezza che dovranno avere
   * le righe.
   *
   * @return la minima altezza.
   */
  public double getMinimaAltezzaRighe() {
    return this.minimaAltezzaRighe;
  }


  /**
   * Cambia il valore della minima larghezza che dovranno avere
   * le colonne.
   *
   * @param minimaLarghezzaColonne la minima larghezza.
   */
  public void setMinimaLarghezzaColonne(double minimaLarghezzaColonne) {
    this.minimaLarghezzaColonne = minimaLarghezzaColonne;
  }


  /**
   * Restituisce il valore della minima larghezza che dovranno avere
   * le colonne.
   *
   * @return la minima larghezza.
   */
  public double getMinimaLarghezzaColonne() {
    return this.minimaLarghezzaColonne;
  }


  /**
   * Crea un nuovo oggetto con gli stessi dati di quello corrente.
   *
   * @return il clone dell'oggetto corrente.
   */
  public DatiPainterAudiogramma creaClone() {
    // The clone starts from the defaults and then every field is overwritten. Any new field must
    // be copied here too, or the clone keeps its default.
    DatiPainterAudiogramma clone = new DatiPainterAudiogramma();
    // The Font reference is shared between original and clone, not copied.
    clone.setFontEtichette(this.getFontEtichette());
    clone.setMinimaAltezzaRighe(this.getMinimaAltezzaRighe());
    clone.setMinimaLarghezzaColonne(this.getMinimaLarghezzaColonne());
    return clone;
  }
}
