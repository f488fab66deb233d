package it.obvalio;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;

import javax.imageio.ImageIO;

/**
 * Oggetto che permette di riportare il contenuto
 * dell'audiogramma su una superficie grafica.
 */
public class PainterAudiogramma {


  /**
   * Versione in formato immagine del pallino.
   */
  private BufferedImage pallino;

  /**
   * Versione in formato immagine della crocetta.
   */
  private BufferedImage crocetta;

  /**
   * Comparatore di numeri con il quale vengono sempre
   * ordinati tutti i valori.
   */
  private NumberComparator numberComparator;


  /**
   * Margine destro per le etichette del decibel.
   */
  private final double MARGINE_DESTRO_ETICHETTE_DECIBEL = -4;


  /**
   * Margine basso per l'etichetta in alto a sinistra.
   */
  private final double MARGINE_BASSO_ETICHETTE_INTESTAZIONE = -2;


  /**
   * Margine basso per le etichette del decibel.
   */
  private final double MARGINE_BASSO_ETICHETTE_DECIBEL = -2;


  /**
   * Margine orizzontale da applicare alle etichette delle
   * frequenze.
   */
  private final double MARGINE_ORIZZONTALE_ETICHETTE_FREQUENZE = 10;


  /**
   * Costruttore senza argomenti.
   */
  public PainterAudiogramma() {
    super();

    // Inizializza la struttura dati
    this.numberComparator = new NumberComparator();

    // Crea le immagini
    try {
      // getResource returns null for a missing image. ImageIO.read then throws
      // IllegalArgumentException, which passes through this catch.
      this.pallino = ImageIO.read(this.getClass().getResource("/images/pallino.png"));
      this.crocetta = ImageIO.read(this.getClass().getResource("/images/crocetta.png"));
    }
    catch (IOException eccezione) {
      throw new RuntimeException("Cannot load needed images");
    }

  }


  /**
   * Disegna l'audiogramma sulla grafica indicata.
   *
   * @param audiogramma l'audiogramma con i dati.
   * @param g2 l'oggetto di grafica da usare.
   * @param datiPainter i dati da usare per il disegno.
   */
  public void paint(Audiogramma audiogramma, Graphics2D g2,
    DatiPainterAudiogramma datiPainter) {
    // Legge da audiogramma frequenze e decibel
    // e ne ordina i valori.
    LinkedList<Frequenza> frequenze =
      this.getFrequenzeOrdinateNonNull(audiogramma);
    LinkedList<Decibel> decibel =
      this.getDecibelOrdinatiNonNull(audiogramma);

    // Le dimensioni dell'area per l'intestazione.
    double larghezzaIntestazione =
      this.calcolaLarghezzaColonnaIntestazione(audiogramma, g2, datiPainter);
    double altezzaIntestazione =
      this.calcolaAltezzaRigaIntestazione(audiogramma, g2, datiPainter);

    // Scrive la stringa alta nel titolo della prima colonna.
    g2.setPaint(Color.BLACK);
    // The title sits at the top of the header cell, lifted 2 px by the negative bottom margin.
    this.disegnaStringaAlCentro(
      new Rectangle2D.Double(0, this.MARGINE_BASSO_ETICHETTE_INTESTAZIONE,
      larghezzaIntestazione, altezzaIntestazione), 
      g2, datiPainter.getFontEtichette(), "PERDITA IN DECIBEL");
    
    // Scrive le etichette della colonna verticale di sinistra.
    double altezzaCellaDecibel =
      this.calcolaAltezzaEtichetteDecibel(audiogramma, g2, datiPainter);
    double larghezzaCellaDecibel =
      this.calcolaLarghezzaEtichetteDecibel(audiogramma, g2, datiPainter);
    
    // Disegna tutte le etichette di decibel. La logica seguente
    // parte dal punto di origine della tabella, quindi si
    // allontana di una riga da larghezzaIntestazione 
    // per avere il margine.
    int indiceRiga = 0;
    // The grid origin lies at the header width, just below the header row. With a 120 px header
    // and 20 px labels, x = 120, so the labels fit in 100..120.
    Point2D puntoOrigineTabella =
      new Point2D.Double(
      larghezzaIntestazione,
      altezzaIntestazione);
    double x = puntoOrigineTabella.getX() - larghezzaCellaDecibel;
    for(Decibel decib : decibel) {
      String etichetta = String.valueOf(decib);
      // This must match the "Normale" prefix in calcolaLarghezzaColonnaIntestazione, which sizes
      // the header column for it.
      if(decib.intValue() == 25) {
        etichetta = "Normale " + etichetta;
      }
      
      double y = puntoOrigineTabella.getY() + indiceRiga * altezzaCellaDecibel;
      // The label of row i has its baseline at the bottom of that row, which is grid line i + 1,
      // where points for that decibel are drawn. The negative margins move it 4 px left and 2 px
      // up off the line.
      this.disegnaStringaInBassoADestra(
        new Rectangle2D.Double(
          x + this.MARGINE_DESTRO_ETICHETTE_DECIBEL,
          y + this.MARGINE_BASSO_ETICHETTE_DECIBEL,
          larghezzaCellaDecibel, 
          altezzaCellaDecibel),
        g2, 
        datiPainter.getFontEtichette(),
        etichetta);
      indiceRiga++;
    }

    // Scrive l'etichetta delle frequenze.
    double y = puntoOrigineTabella.getY() +
      indiceRiga * altezzaCellaDecibel;    
    // "FREQUENZA Hz" goes just below the last decibel row, centred on half the header width.
    Rectangle2D areaStringa =
      this.getAreaStringa("FREQUENZA Hz", g2, datiPainter.getFontEtichette());
    double xStringaCentrataInAreaCorrente =
      larghezzaIntestazione / 2 - areaStringa.getWidth() / 2;
    this.disegnaStringaAlCentro(
      new Rectangle2D.Double(
        xStringaCentrataInAreaCorrente,
        y,
        areaStringa.getWidth(),
        areaStringa.getHeight()),
      g2, datiPainter.getFontEtichette(), "FREQUENZA Hz");

    // Scrive le etichette delle frequenze.
    double larghezzaColonnaFrequenza =
      this.calcolaLarghezzaEtichetteFrequenza(audiogramma, g2, datiPainter);
    int indiceColonna = 0;
    for(Frequenza frequenza : frequenze) {
      // Each label box starts half a column in, so its centre is the column's right edge, where
      // that frequency's points are drawn. With origin 120 and width 40, the box is 140..180 and
      // its centre is 160.
      x = puntoOrigineTabella.getX() + larghezzaColonnaFrequenza / 2 +
        indiceColonna * larghezzaColonnaFrequenza;
      
      // A label whose box would start left of the header width is not drawn.
      if(x >= larghezzaIntestazione) {
        this.disegnaStringaInBassoAlCentro(
          new Rectangle2D.Double(
            x, 
            this.MARGINE_BASSO_ETICHETTE_INTESTAZIONE,
            larghezzaColonnaFrequenza, 
            altezzaIntestazione), 
          g2, datiPainter.getFontEtichette(), String.valueOf(frequenza));
      }
      indiceColonna++;
    }

    // Disegna lo schema (griglia) esterno.
    g2.setPaint(Color.BLACK);
    // After the loops the indices equal the number of non-null values, so this is the full grid
    // size.
    double larghezza = larghezzaColonnaFrequenza * indiceColonna;
    double altezza = altezzaCellaDecibel * indiceRiga;
    g2.draw(
      new Rectangle2D.Double(
        puntoOrigineTabella.getX(), 
        puntoOrigineTabella.getY(),
        larghezza, 
        altezza));
    
    // Disegna le linee orizzontali della griglia
    for(int riga = 0; riga < decibel.size(); riga += 1) {
      // Lines are drawn for rows 0..n-1 only. The bottom edge comes from the outer rectangle.
      y = puntoOrigineTabella.getY() + altezzaCellaDecibel * riga;
      double x1 = puntoOrigineTabella.getX();
      double x2 = puntoOrigineTabella.getX() + larghezza;
      g2.draw(new Line2D.Double(x1, y, x2, y));
    }
    
    // Disegna le linee verticali della griglia
    for(int colonna = 0; colonna < frequenze.size(); colonna += 1) {
      // Lines are drawn for columns 0..n-1 only. The right edge comes from the outer rectangle.
      x = puntoOrigineTabella.getX() + colonna * larghezzaColonnaFrequenza;
      double y1 = puntoOrigineTabella.getY();
      double y2 = puntoOrigineTabella.getY() + altezza;
      g2.draw(new Line2D.Double(x, y1, x, y2));
    }
    
    // Aggiunge i punti alla griglia.
    for(int colonna = 0; colonna < frequenze.size(); colonna += 1) {
      Frequenza frequenza = frequenze.get(colonna);
      
      Decibel valoreDestro;
      Decibel valoreSinistro;
      try {
        // Frequencies come from the audiogram itself, so this exception is not expected. If it
        // happens, the column is left without points.
        valoreDestro = audiogramma.getDecibel(frequenza, Rilevamento.Lato.DESTRO);
        valoreSinistro = audiogramma.getDecibel(frequenza, Rilevamento.Lato.SINISTRO);
      }
      catch(WrongFrequencyValueException eccezione) {
        System.err.println("Errore inatteso");
        eccezione.printStackTrace();
        continue;
      }
      
      if(valoreDestro != null) {
        // setDecibel only stores values from the decibel set, so indexOf finds the value. Index i
        // maps to grid line i + 1, matching its label.
        int indiceDecibelDestro = decibel.indexOf(valoreDestro);
        double xFinale = puntoOrigineTabella.getX() + 
          (1 + colonna) * larghezzaColonnaFrequenza;
        double yFinale = puntoOrigineTabella.getY() + 
          (1 + indiceDecibelDestro) * altezzaCellaDecibel;
        this.disegnaPallino(g2, xFinale, yFinale);
      }
      
      if(valoreSinistro != null) {
        int indiceDecibelSinistro = decibel.indexOf(valoreSinistro);
        double xFinale = puntoOrigineTabella.getX() + 
          (1 + colonna) * larghezzaColonnaFrequenza;
        double yFinale = puntoOrigineTabella.getY() + 
          (1 + indiceDecibelSinistro) * altezzaCellaDecibel;
        this.disegnaCrocetta(g2, xFinale, yFinale);
      }
    }
  }


  /**
   * Disegna il pallino su coordinate definite.
   *
   * @param g2 l'oggetto che permette di disegnare.
   * @param x la coordinata x in cui disegnare il centro del pallino.
   * @param y la coordinata y in cui disegnare il centro del pallino.
   */
  private void disegnaPallino(Graphics2D g2, double x, double y) {
    // The image size is halved with integer division and the result is truncated: a 9 px image
    // centred at 120.6 is drawn from 116.
    double posizioneXPallino = x - this.pallino.getWidth() / 2;
    double posizioneYPallino = y - this.pallino.getHeight() / 2;
    g2.drawImage(pallino, (int) posizioneXPallino, (int) posizioneYPallino, null);
  }


  /**
   * Disegna la crocetta in coordinate definite.
   *
   * @param g2 l'oggetto che permette di disegnare.
   * @param x la coordinata x in cui disegnare il centro della crocetta.
   * @param y la coordinata y in cui disegnare il centro della crocetta.
   */
  private void disegnaCrocetta(Graphics2D g2, double x, double y) {
    double posizioneXCrocetta = x - this.crocetta.getWidth() / 2;
    double posizioneYCrocetta = y - this.crocetta.getHeight() / 2;
    g2.drawImage(crocetta, (int) posizioneXCrocetta, (int) posizioneYCrocetta, null);
  }


  /**
   * Restituisce l'elenco dei decibel dell'audiogramma indicato
   * ordinati. Non vengono restituiti quelli con valore null.
   *
   * @param audiogramma l'audiogramma con i dati.
   * @return l'elenco degli elementi, o una lista vuota.
   */
  private LinkedList<Decibel> getDecibelOrdinatiNonNull(Audiogramma audiogramma) {
    // Estrae i valori dall'audiogramma
    LinkedList<Decibel> decibel = new LinkedList<Decibel>();
    // Values are sorted by int value. Collections.sort is stable, so equal values keep the set's
    // iteration order, which HashSet leaves unspecified.
    for(Decibel decib : audiogramma.getValoriDecibel()) {
      if(decib != null) {
        decibel.add(decib);
      }
    }
    // Ordina gli elementi.
    Collections.sort(decibel, this.numberComparator);

    return decibel;
  }


  /**
   * Restituisce l'elenco delle frequenze dell'audiogramma indicato
   * ordinate. Non vengono restituiti quelli con valore null.
   *
   * @param audiogramma l'audiogramma con i dati.
   * @return l'elenco degli elementi, o una lista vuota.
   */
  private LinkedList<Frequenza> getFrequenzeOrdinateNonNull(Audiogramma audiogramma) {
    // Estrae i valori dall'audiogramma.
    LinkedList<Frequenza> frequenze = new LinkedList<Frequenza>();
    for(Frequenza freq : audiogramma.getValoriFrequenza()) {
      if(freq != null) {
        frequenze.add(freq);
      }
    }
    // Ordina gli elementi.
    Collections.sort(frequenze, this.numberComparator);

    return frequenze;
  }


  /**
   * Calcola la larghezza in pixel da usare per le colonne con
   * le etichette delle frequenze. Contiene anche un piccolo margine
   * orizzontale per separare una colonna dall'altra.
   *
   * @param audiogramma l'audiogramma con i dati.
   * @param g2 l'oggetto usato per la misurazione della stringa.
   * @param datiPainter i dati da usare per il calcolo.
   * @return la larghezza in pixel.
   */
  private double calcolaLarghezzaEtichetteFrequenza(Audiogramma audiogramma, 
    Graphics2D g2, DatiPainterAudiogramma datiPainter) {
    double larghezza = datiPainter.getMinimaLarghezzaColonne();
    
    // Cerca la minima larghezza necessaria per scrivere tutte le etichette.
    for(Frequenza frequenza : audiogramma.getValoriFrequenza()) {
      if(frequenza == null) {
        continue;
      }
      String etichetta = String.valueOf(frequenza);
      // The width is the widest label plus a 10 px gap, never below the configured minimum: a 28
      // px label gives 38 px against the default 20.
      larghezza = Math.max(
        larghezza, 
        this.getAreaStringa(etichetta, g2, datiPainter.getFontEtichette()).getWidth() + 
          this.MARGINE_ORIZZONTALE_ETICHETTE_FREQUENZE);
    }
    
    return larghezza;
  }


  /**
   * Misura l'area della stringa indicata in pixel.
   *
   * @param stringa la stringa da misurare. Non può essere null.
   * @param g2 l'oggetto usato per la misurazione della stringa.
   * @param font il font da usare per la misurazione.
   * @return l'area del rettangorlo in cui ci sta la stringa.
   */
  private Rectangle2D getAreaStringa(String stringa, Graphics2D g2, 
    Font font) {
    FontRenderContext contesto = g2.getFontRenderContext();
    // TextLayout rejects an empty string, so stringa must also be non-empty. The bounds are those
    // of the drawn glyphs, not the advance, so spaces at the ends do not count.
    TextLayout layout = new TextLayout(stringa, font, contesto);
    return layout.getBounds();
  }


  /**
   * Calcola la minima altezza in pixel che deve avere
   * ogni riga di etichette.
   *
   * @param audiogramma l'audiogramma con i dati.
   * @param g2 l'oggetto usato per la misurazione della stringa.
   * @param datiPainter i dati da usare per il calcolo.
   * @return l'altezza in pixel.
   */
  private double calcolaAltezzaEtichetteDecibel(Audiogramma audiogramma,
    Graphics2D g2, DatiPainterAudiogramma datiPainter) {
    // This starts at the configured minimum, 30 px by default, so rows only grow past it for
    // taller text.
    double altezza = datiPainter.getMinimaAltezzaRighe();

    // Cerca la minima altezza necessaria per scrivere tutte le etichette.
    for(Decibel decibel : audiogramma.getValoriDecibel()) {
      if(decibel == null) {
        continue;
      }
      String etichetta = String.valueOf(decibel);
      altezza = Math.max(
        this.getAreaStringa(etichetta, g2, datiPainter.getFontEtichette()).getHeight(), 
        altezza);
    }
    
    return altezza;
  }


  /**
   * Calcola la larghezza in pixel da usare per le colonne con
   * le etichette dei decibel.
   *
   * @param audiogramma l'audiogramma con i dati.
   * @param g2 l'oggetto usato per la misurazione della stringa.
   * @param datiPainter i dati da usare per il calcolo.
   * @return la larghezza in pixel.
   */
  private double calcolaLarghezzaEtichetteDecibel(Audiogramma audiogramma,
    Graphics2D g2, DatiPainterAudiogramma datiPainter) {
    // This starts at the smallest positive double, so with no non-null decibel the width is
    // practically zero. Only plain values are measured; the longer "Normale" label is covered by
    // the header width.
    double larghezza = Double.MIN_VALUE;

    // Cerca la minima larghezza necessaria per scrivere 
    // tutte le etichette.
    for(Decibel decibel : audiogramma.getValoriDecibel()) {
      if(decibel == null) {
        continue;
      }
      String etichetta = String.valueOf(decibel);
      larghezza = Math.max(
        larghezza,
        this.getAreaStringa(etichetta, g2, datiPainter.getFontEtichette()).getWidth());
    }
    
    return larghezza;
  }


  /**
   * Calcola la minima altezza in pixel che deve avere la riga
   * che contiene titolo e intestazione della prima colonna
   * in alto a sinistra.
   *
   * @param audiogramma l'audiogramma con i dati.
   * @param g2 l'oggetto grafico da usare per calcoli sulla stringa.
   * @param datiPainter i dati da usare per la stampa.
   * @return l'altezza in pixel.
   */
  private double calcolaAltezzaRigaIntestazione(Audiogramma audiogramma,
    Graphics2D g2, DatiPainterAudiogramma datiPainter) {
    // Imposta il valore corrente dell'altezza per la prima
    // stringa in alto a sinistra.
    double altezza = 
      this.getAreaStringa(
        "PERDITA IN DECIBEL", g2, datiPainter.getFontEtichette()).getHeight();
    
    // Cerca l'altezza necessaria per scrivere i valori delle frequenze
    // e controlla l'altezza delle etichette dell'intestazione della prima
    // colonna.
    for(Frequenza frequenza : audiogramma.getValoriFrequenza()) {
      if(frequenza == null) {
        continue;
      }
      String etichetta = String.valueOf(frequenza);
      // The header height is the tallest of the title and the frequency labels.
      altezza = Math.max(
        this.getAreaStringa(etichetta, g2, datiPainter.getFontEtichette()).getHeight(),
        altezza);
    }
    
    return altezza;
  }


  /**
   * Calcola la minima larghezza in pixel che deve avere la colonna
   * che contiene titolo e intestazione della prima colonna
   * in alto a sinistra.
   *
   * @param audiogramma l'audiogramma con i dati.
   * @param g2 l'oggetto grafico da usare per calcoli sulla stringa.
   * @param datiPainter i dati da usare per la stampa.
   * @return la larghezza in pixel.
   */
  private double calcolaLarghezzaColonnaIntestazione(Audiogramma audiogramma,
    Graphics2D g2, DatiPainterAudiogramma datiPainter) {
    // Imposta il valore corrente della larghezza per la prima
    // stringa in alto a sinistra.
    double larghezza = 
      this.getAreaStringa(
        "PERDITA IN DECIBEL", g2, datiPainter.getFontEtichette()).getWidth();

    // Cerca la larghezza necessaria per scrivere i valori
    // e controlla la lunghezza delle etichette dell'intestazione
    // della prima colonna.
    for(Decibel decibel : audiogramma.getValoriDecibel()) {
      if(decibel == null) {
        continue;
      }
      String etichetta = String.valueOf(decibel);
      if(decibel.intValue() == 25) {
        etichetta = "Normale " + etichetta;
      }
      // The header width covers the title and every decibel label, including the "Normale" one
      // drawn in paint.
      larghezza = Math.max(
        this.getAreaStringa(etichetta, g2, datiPainter.getFontEtichette()).getWidth(),
        larghezza);
    }

    return larghezza;
  }


  /**
   * Disegna una stringa al centro dell'area indicata.
   *
   * @param area l'area al cui interno disegnare la stringa.
   * @param g2 l'oggetto grafico da usare per disegnare.
   * @param font quello da usare per disegnare.
   * @param stringa la stringa da disegnare.
   */
  private void disegnaStringaAlCentro(Rectangle2D area, Graphics2D g2,
    Font font, String stringa) {
    FontRenderContext contesto = g2.getFontRenderContext();
    TextLayout layout = new TextLayout(stringa, font, contesto);
    Rectangle2D rettangolo = layout.getBounds();
    double xStringaCentrata = area.getWidth() / 2 - rettangolo.getWidth() / 2;

    g2.setPaint(Color.BLACK);
    // The text is not centred vertically. The baseline is one text height below the area's top, so
    // the text starts near the top edge.
    layout.draw(
      g2,
      (float) (area.getX() + xStringaCentrata),
      (float) (area.getY() + rettangolo.getHeight()));
  }


  /**
   * Disegna una stringa allineata agli angoli destro e basso
   * dell'area indicata.
   *
   * @param area l'area al cui interno disegnare la stringa.
   * @param g2 l'oggetto grafico da usare per disegnare.
   * @param font quello da usare per disegnare.
   * @param stringa la stringa da disegnare.
   */
  private void disegnaStringaInBassoADestra(Rectangle2D area, Graphics2D g2,
    Font font, String stringa) {
    FontRenderContext contesto = g2.getFontRenderContext();
    TextLayout layout = new TextLayout(stringa, font, contesto);
    Rectangle2D rettangolo = layout.getBounds();
    // This reduces to the area's bottom, so the baseline lies on the lower edge.
    double yStringa = area.getY() + rettangolo.getHeight() +
      (area.getHeight() - rettangolo.getHeight());
    // The text is right-aligned by subtracting its width from the area's right edge.
    double xStringa = area.getX() + area.getWidth() - rettangolo.getWidth();

    g2.setPaint(Color.BLACK);
    layout.draw(
      g2,
      (float) xStringa,
      (float) yStringa);
  }


  /**
   * Disegna una stringa centrata rispetto all'asse x dell'area
   * indicata all'interno, ma allineata al lato basso.
   *
   * @param area l'area al cui interno disegnare la stringa.
   * @param g2 l'oggetto grafico da usare per disegnare.
   * @param font quello da usare per disegnare.
   * @param stringa la stringa da disegnare.
   */
  private void disegnaStringaInBassoAlCentro(Rectangle2D area, Graphics2D g2,
    Font font, String stringa) {
    FontRenderContext contesto = g2.getFontRenderContext();
    TextLayout layout = new TextLayout(stringa, font, contesto);
    Rectangle2D rettangolo = layout.getBounds();
    double xStringaCentrata = area.getWidth() / 2 - rettangolo.getWidth() / 2;
    // The baseline lies on the area's bottom edge, as in disegnaStringaInBassoADestra; only x is
    // centred.
    double yStringa = area.getY() + rettangolo.getHeight() +
      (area.getHeight() - rettangolo.getHeight());

    g2.setPaint(Color.BLACK);
    layout.draw(
      g2,
      (float) (area.getX() + xStringaCentrata),
      (float) yStringa);
  }

}
