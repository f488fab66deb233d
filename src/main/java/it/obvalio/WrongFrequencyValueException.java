/*
 * Checked exception reporting a frequency outside the accepted value set.
 */
package it.obvalio;

@SuppressWarnings("serial")
public class WrongFrequencyValueException extends Exception {

	public WrongFrequencyValueException(Frequenza f )
	{
		super(f + " out of value set");
	}
}
