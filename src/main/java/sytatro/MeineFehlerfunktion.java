/*
 * Scores a gene as the distance between 3.7 and its Gray-decoded value in [-5,5]. The printing
 * variant also shows the bits and the decoded value.
 */
package sytatro;

import processing.core.PApplet;

public class MeineFehlerfunktion implements Fehlerfunktion {

	private PApplet pap;
	private Graycode graycode;

	public MeineFehlerfunktion(PApplet pap) {
		this.pap = pap;
		graycode = new Graycode(pap);
	}

	// Fehler: Abstand des dekodierten Wertes aus [-5,5] zum gesuchten Wert 3.7
	public double berechne(Gen gen) {
		return Math.abs(graycode.gray2double(gen.arr, -5.0, 5.0) - 3.7);
	}

	public double berechneUndZeige(Gen gen) {
		double fehler = berechne(gen);
		gen.show();
		// Decodes again only for printing; fehler already holds the score.
		System.out.println("x=" + graycode.gray2double(gen.arr, -5.0, 5.0) + " Fehler=" + fehler);
		return fehler;
	}
}
