package it.obvalio;

import java.util.Comparator;

/**
 * Comparatore di classi {@link Number}.
 */
public class NumberComparator implements Comparator<Number> {


  /**
   * Costruttore a costo zero.
   */
  public NumberComparator() {
    super();
  }

  @Override
  public int compare(Number o1, Number o2) {
    // Gestione valori null.
    if(o1 == null) {
      return o2 == null ? 0 : -1;
    }
    else if(o2 == null) {
      return 1;
    }
    
    // Confronta i valori numerici.
    double v1 = o1.doubleValue();
    double v2 = o2.doubleValue();
    if(v1 == v2) {
      // I long oltre la precisione del double si distinguono come long.
      return Long.compare(o1.longValue(), o2.longValue());
    }
    else if(v1 < v2) {
      return -1;
    }
    else {
      return 1;
    }
  }

}
