/*
 * Checked exception reporting a decibel outside the accepted value set.
 */
package it.obvalio;

@SuppressWarnings("serial")
public class WrongDecibelValueException extends Exception {

	public WrongDecibelValueException(Decibel d )
	{
		super(d + " out of value set");
	}
}
