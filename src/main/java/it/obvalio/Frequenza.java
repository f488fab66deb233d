package it.obvalio;

/**
 * Valore di frequenza in hertz di un audiogramma.
 */
@SuppressWarnings("serial")
public class Frequenza extends Number {


  /**
   * Il valore intero della frequenza.
   */
  private int valore;


  /**
   * Costruttore completo.
   *
   * @param valore il valore della frequenza.
   */
  public Frequenza(int valore) {
    super();
    this.valore = valore;
  }


  @Override
  public int intValue() {
    return this.valore;
  }


  @Override
  public long longValue() {
    return this.valore;
  }


  @Override
  public float floatValue() {
    return this.valore;
  }


  @Override
  public double doubleValue() {
    return this.valore;
  }


  /**
   * Due frequenze sono uguali se hanno lo stesso valore.
   *
   * @param oggetto l'oggetto da confrontare.
   * @return true se è una frequenza con lo stesso valore.
   */
  @Override
  public boolean equals(Object oggetto) {
    return oggetto instanceof Frequenza && ((Frequenza) oggetto).valore == this.valore;
  }


  @Override
  public int hashCode() {
    return this.valore;
  }


  /**
   * Restituisce il valore come semplice numero.
   *
   * @return il numero in formato testo.
   */
  @Override
  public String toString() {
    return String.valueOf(this.valore);
  }
}
