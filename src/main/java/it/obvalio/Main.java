/*
 * Builds an audiogram model with fixed frequencies and decibels, attaches an input panel, a grid
 * view and a StampaAudiogramma listener to it, and shows them in a frame.
 */
package it.obvalio;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class Main {



	public static void main(String[] args) {
		// Swing components must be built on the event dispatch thread, so start runs through
		// invokeLater.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				new Main().start();
			}
		});
	}
	
	
	private void start() {
		// Definisce frequenze e decibel per l'audiogramma.
		Collection<Frequenza> frequenze = Utils.creaInsiemeFrequenze(
			125, 250, 500, 750, 1000, 1500, 2000, 
			3000, 4000, 6000, 8000);
		Collection<Decibel> decibel = Utils.creaInsiemeDecibel(null,
			10, 15, 20, 25, 30, 40, 50, 55, 60, 70, 80, 90, 100);
		
		// Crea i dati dell'audiogramma.
		Audiogramma audiogramma = new Audiogramma(decibel, frequenze);
		
		// Crea il componente di inserimento dati.
		PannelloInserimentoDati pannelloDati = new PannelloInserimentoDati();
		pannelloDati.setAudiogramma(audiogramma);

		// Crea il componente di visualizzazione
		// dell'audiogramma.
		GrigliaAudiogramma griglia = new GrigliaAudiogramma(audiogramma);
		// The grid's constructor already registered its repaint listener, so each setDecibel
		// notifies the grid first, then this one.
		audiogramma.aggiungiAscoltatoreEventi(new StampaAudiogramma());
		
		JFrame frame = new JFrame("Prova");
		frame.add(pannelloDati.getComponent(), BorderLayout.WEST);
		frame.add(griglia, BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// pack sizes the frame from preferred sizes, giving the grid its 600x600.
		frame.pack();
		frame.setVisible(true);
	}
}
