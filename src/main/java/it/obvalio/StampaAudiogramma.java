/*
 * On each audiogram event, prints one tab-separated line per frequency with the OD and OS decibel
 * values, in the collection's iteration order.
 */
package it.obvalio;

import java.util.Collection;

public class StampaAudiogramma implements AscoltatoreEventiAudiogramma {

	@Override
	public void riceviNotificaEventoAudiogramma(EventoAudiogramma evento) {
		Audiogramma audio = evento.getSource();
		Collection<Frequenza> frequenze = audio.getValoriFrequenza();
		for (Frequenza frequenza : frequenze) {
			try {
				Decibel decibelOD = audio.getDecibel(frequenza, Rilevamento.Lato.DESTRO);
				Decibel decibelOS = audio.getDecibel(frequenza, Rilevamento.Lato.SINISTRO);
				System.out.print(frequenza);
				System.out.print("\t");
				// A null value prints through string concatenation as "OD: (null)".
				System.out.print("OD: (" + decibelOD + ")");
				System.out.print(" OS: (" + decibelOS + ")\n");

			} catch (WrongFrequencyValueException ex) {
				ex.printStackTrace();
				// A rejected frequency ends the loop, so no later frequencies are printed.
				break;
			}
		}
	}
}
