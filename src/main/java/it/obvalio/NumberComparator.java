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
      return -1;
    }
    else if(o2 == null) {
      return 1;
    }
    
    // Confronta i valori numerici.
    int v1 = o1.intValue();
    int v2 = o2.intValue();
    if(v1 == v2) {
      return 0;
    }
    else if(v1 < v2) {
      return -1;
    }
    else {
      return 1;
    }
  }

}
