package it.obvalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * Componente grafico per mostrare il contenuto dell'audiogramma.
 */
public class GrigliaAudiogramma extends JComponent {


	/**
	 * Le dimensioni preferite del componente.
	 */
	private Dimension preferredSize;
	
	/**
	 * Il painter di audiogramma che si occupa
	 * di disegnare l'audiogramma sulla superficie
	 * grafica del componente.
	 */
	private PainterAudiogramma painterAudiogramma;
	
	/**
	 * Dati per il painter di audiogramma.
	 */
	private DatiPainterAudiogramma datiPainter;
	
	
	/**
	 * Modello dei dati.
	 */
	private Audiogramma audiogramma;
	
	/**
	 * Decodificatore degli eventi ricevuti
	 * dall'audiogramma.
	 */
	private AscoltatoreEventiAudiogramma ascoltatoreEventiAudiogramma;
	
	

	/**
	 * Costruttore.
	 * 
	 * @param audiogramma il modello dati da usare.
	 */
	public GrigliaAudiogramma(Audiogramma audiogramma) {
		super();
		// The check runs before any listener is registered, so a null model fails without side
		// effects.
		if(audiogramma == null) {
			throw new IllegalArgumentException(
				"audiogramma cannot be null");
		}
		this.preferredSize = new Dimension(600, 600);
		this.painterAudiogramma = new PainterAudiogramma();
		this.datiPainter = new DatiPainterAudiogramma();
		this.ascoltatoreEventiAudiogramma = 
			new AscoltatoreEventiAudiogramma() {
				@Override
				public void riceviNotificaEventoAudiogramma(
					EventoAudiogramma evento) {
					// repaint only queues a paint request. The drawing itself happens later in
					// paintComponent.
					repaint();
				}
			};
		
		audiogramma.aggiungiAscoltatoreEventi(this.ascoltatoreEventiAudiogramma);
		this.audiogramma = audiogramma;
	}
	
	
	@Override
	public Dimension getPreferredSize() {
		// This returns a copy, so callers who change the returned Dimension cannot alter the
		// 600x600 preference.
		return (Dimension) this.preferredSize.clone();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		
		// MARGINI
		g2.translate(10, 10);
		
		g2.setRenderingHint(
			RenderingHints.KEY_TEXT_ANTIALIASING,
			RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		this.painterAudiogramma.paint(audiogramma, g2, this.datiPainter);
		
		// This undoes the 10 px margin shift, so anything painted later with the same Graphics is
		// not offset.
		g2.translate(-10, -10);
	}

}
