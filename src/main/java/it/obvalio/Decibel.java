package it.obvalio;

/**
 * Valore di perdita in decibel di un audiogramma.
 */
@SuppressWarnings("serial")
public class Decibel extends Number {


  /**
   * Il valore intero del decibel.
   */
  private int valore;


  /**
   * Costruttore completo.
   *
   * @param valore il valore del decibel.
   */
  public Decibel(int valore) {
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
   * Due decibel sono uguali se hanno lo stesso valore.
   *
   * @param oggetto l'oggetto da confrontare.
   * @return true se è un decibel con lo stesso valore.
   */
  @Override
  public boolean equals(Object oggetto) {
    return oggetto instanceof Decibel && ((Decibel) oggetto).valore == this.valore;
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
