/*
 * Builds the Swing form for entering air-conduction values: one row per frequency, each with a
 * combo box for the right side (OD) and one for the left side (OS), whose models carry that row's
 * frequency and side. Picking an item sends it to the current audiogramma through one shared
 * listener. The form is empty until setAudiogramma runs, and each call rebuilds it inside the same
 * outer component.
 */
package it.obvalio;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import it.obvalio.Rilevamento.Lato;

public class PannelloInserimentoDati {

	private Audiogramma audiogramma;

	/**
	 * A one-cell wrapper whose single child is replaced on every setAudiogramma call, so callers
	 * can keep the reference from getComponent.
	 */
	private JComponent component = new JPanel(new GridLayout(1, 1));

	/**
	 * Shared by every combo box; it reads frequency and side from the box's model, so every box
	 * must use a ModelloCasellaDecibel model, and it writes into whichever audiogramma is set when
	 * the event fires.
	 */
	private ActionListener ascoltatoreEventiJComboBox = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent event) {
			JComboBox jcb = (JComboBox) event.getSource();
			ModelloCasellaDecibel modello = (ModelloCasellaDecibel) jcb.getModel();
			Frequenza frequenza = modello.getFrequenza();
			Decibel decibel = modello.getSelectedItem();
			Lato lato = modello.getLato();
			try {
				// Either rejection is reported only by printing its stack trace; nothing else
				// happens for that selection.
				audiogramma.setDecibel(frequenza, lato, decibel);
			} catch (WrongFrequencyValueException ex) {
				ex.printStackTrace();
			} catch (WrongDecibelValueException ex) {
				ex.printStackTrace();
			}

		}
	};

	public JComponent getComponent() {
		return component;
	}

	@SuppressWarnings("unchecked")
	public void setAudiogramma(Audiogramma audiogramma) {
		this.audiogramma = audiogramma;
		// creo il pannello contenuto

		Collection<Frequenza> frequenze = this.audiogramma.getValoriFrequenza();
		Collection<Decibel> decibel = audiogramma.getValoriDecibel();

		// Collections.sort needs a List, so the values are copied and the audiogramma's own
		// collections are left in their order.
		ArrayList<Frequenza> arrayFrequenze = new ArrayList<Frequenza>();
		ArrayList<Decibel> arrayDecibel = new ArrayList<Decibel>();
		arrayFrequenze.addAll(frequenze);
		arrayDecibel.addAll(decibel);

		NumberComparator numberComparator = new NumberComparator();

		// The frequency order set by NumberComparator fixes the row order, and the decibel order
		// fixes the order of choices in every box.
		Collections.sort(arrayFrequenze, numberComparator);
		Collections.sort(arrayDecibel, numberComparator);

		JPanel contenuto = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(2, 2, 2, 2);
		gbc.gridy = 0;
		gbc.gridx = 0;
		// The title spans columns 0 and 1, above the frequency labels and the OD boxes.
		gbc.gridwidth = 2;
		JLabel etichetta = new JLabel("Via aerea", JLabel.CENTER);
		contenuto.add(etichetta, gbc);
		etichetta = new JLabel("(Hz)");
		JLabel etichettaOD = new JLabel("OD");
		JLabel etichettaOS = new JLabel("OS");
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		contenuto.add(etichetta,gbc);
		gbc.gridx = 1;
		contenuto.add(etichettaOD,gbc);
		gbc.gridx = 2;
		contenuto.add(etichettaOS,gbc);
		// Frequency rows start at row 2, under the title and the headings; gridy grows by one per
		// frequency, so three frequencies fill rows 2 to 4.
		gbc.gridy = 2;
		gbc.gridx = 0;
		for (Frequenza frequenza : arrayFrequenze) {
			etichetta = new JLabel(String.valueOf(frequenza));
			// Both boxes get the same sorted decibel list and differ only in their Lato.
			ModelloCasellaDecibel modelOD = new ModelloCasellaDecibel(
					frequenza, Lato.DESTRO, arrayDecibel);
			ModelloCasellaDecibel modelOS = new ModelloCasellaDecibel(
					frequenza, Lato.SINISTRO, arrayDecibel);
			JComboBox<Decibel> casellaOD = new JComboBox<Decibel>(modelOD);
			JComboBox<Decibel> casellaOS = new JComboBox<Decibel>(modelOS);
			casellaOD.addActionListener(ascoltatoreEventiJComboBox);
			casellaOS.addActionListener(ascoltatoreEventiJComboBox);
			gbc.gridx = 0;
			contenuto.add(etichetta, gbc);
			gbc.gridx = 1;
			contenuto.add(casellaOD, gbc);
			gbc.gridx = 2;
			contenuto.add(casellaOS, gbc);
			gbc.gridy++;
		}

		// aggiungo al pannello interno, dopo averlo cancellato
		component.removeAll();
		component.add(contenuto);
		component.revalidate();
	}
}
