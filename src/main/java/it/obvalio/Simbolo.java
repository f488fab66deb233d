/*
 * Three symbol constants, with no extra data or behaviour.
 */
package it.obvalio;

public enum Simbolo {
	VUOTO, ORECCHIO_DESTRO, ORECCHIO_SINISTRO
}
