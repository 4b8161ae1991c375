/*
 * Scores a Gen as a double error; Generation keeps the genes with the smallest values.
 */
package sytatro;

public interface Fehlerfunktion {

	public double berechne(Gen gen);
	
	public double berechneUndZeige(Gen gen);	
}
