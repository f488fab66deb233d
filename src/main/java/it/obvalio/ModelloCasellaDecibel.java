package it.obvalio;

import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * Modello per la {@code JComboBox} per l'inserimento del decibel
 * per una certa frequenza e un certo lato.
 */
public class ModelloCasellaDecibel 
  extends AbstractListModel
  implements ComboBoxModel {


  /**
   * La frequenza a cui si riferisce questo modello.
   */
  private Frequenza frequenza;


  /**
   * Il lato a cui si riferisce questo modello.
   */
  private Rilevamento.Lato lato;


  /**
   * Elenco dei possibili decibel da mostrare.
   */
  private List<Decibel> valoriDecibel;


  /**
   * Rappresenta l'indice del valore di decibel selezionato.
   */
  private int indiceValoreSelezionato;


  /**
   * Costruttore completo.
   *
   * @param frequenza la frequenza del tipo di modello.
   * @param lato il lato del tipo di modello.
   * @param valoriDecibel i possibili decibel da mostrare.
   */
  public ModelloCasellaDecibel(Frequenza frequenza, Rilevamento.Lato lato,
    List<Decibel> valoriDecibel) {
    super();
    this.frequenza = frequenza;
    this.lato = lato;
    // The list is kept by reference, and its order is the order of the shown entries.
    this.valoriDecibel = valoriDecibel;
  }


  /**
   * Restituisce la frequenza.
   *
   * @return la frequenza del modello.
   */
  public Frequenza getFrequenza() {
    return this.frequenza;
  }


  /**
   * Restituisce il lato.
   *
   * @return il lato del modello.
   */
  public Rilevamento.Lato getLato() {
    return this.lato;
  }


  /**
   * Restituisce l'elemento selezionato.
   * @return il valore di decibel selezionato.
   */
  @Override
  public Decibel getSelectedItem() {
    // The index starts at 0, so before any selection the first value is reported. An empty list
    // makes this throw IndexOutOfBoundsException.
    return this.valoriDecibel.get(this.indiceValoreSelezionato);
  }


  /**
   * Seleziona l'elemento indicato.
   *
   * @param valore deve implementare {@link Decibel}.
   */
  @Override
  public void setSelectedItem(Object valore) {
    // indexOf matches by equals. A value not in the list is rejected with
    // IllegalArgumentException.
    int indice = this.valoriDecibel.indexOf(valore);
    if(indice < 0) {
      throw new IllegalArgumentException(valore + " non in elenco");
    }
    this.indiceValoreSelezionato = indice;
    // The -1, -1 range is the one DefaultComboBoxModel uses to signal a change of selection rather
    // than of the elements.
    this.fireContentsChanged(this, -1, -1);
  }


  @Override
  public Decibel getElementAt(int indice) {
    return this.valoriDecibel.get(indice);
  }


  @Override
  public int getSize() {
    return this.valoriDecibel.size();
  }
}
