/*
 * Holds one frequency's readings, one decibel value per side, in an array indexed by the side's
 * ordinal.
 */
package it.obvalio;

public class Rilevamento {

	private Frequenza frequenza;
	/**
	 * One slot per Lato constant, null until setValore fills it.
	 */
	private Decibel[] valori = new Decibel[Lato.values().length];

	public static enum Lato {
		DESTRO, SINISTRO
	}

	public Rilevamento(Frequenza frequenza) {
		this.frequenza = frequenza;
	}

	public Frequenza getFrequenza() {
		return frequenza;
	}

	public Decibel getValore(Lato lato) {
		return valori[lato.ordinal()];
	}

	public void setValore(Lato lato, Decibel decibel) {
		valori[lato.ordinal()] = decibel;
	}

	/**
	 * Copies the references into a fresh array.
	 */
	public Rilevamento createClone() {
		Rilevamento clone = new Rilevamento(frequenza);
		for (Lato lato : Lato.values()) {
			clone.setValore(lato, getValore(lato));
		}
		return clone;
	}
}
