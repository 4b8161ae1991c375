package sytatro;

import processing.core.PApplet;

public class Generation {

	private PApplet pap;

	private Zufall zufall;
	
	public Fehlerfunktion fehlerfunktion;
	
	public Gen[] gen;
	public Gen[] beste;
	public int sooftmutieren;

	public double[] genguete; // Fehlerwerte aller Gene
	public double[] besteguete; // Fehlerwerte der besten Gene

	private boolean[] bereits_gespeichert; // temporaere Arrays: Fuer findeBeste()
	private int[] index;
	private int[] indexbeste;

	public void initialisieren(int anzahl, int anzahlBeste, int laenge, int sooftmutieren, Zufall zufall,
			Fehlerfunktion fehlerfunktion) {

		this.fehlerfunktion = fehlerfunktion;

		this.sooftmutieren = sooftmutieren;
		this.zufall = zufall;

		gen = new Gen[anzahl]; // Vorbereitet fuer verschiedene Populationsgroessen
		// inkl. verschiedene beste-Speichergroessen!

		beste = new Gen[anzahlBeste];

		genguete = new double[anzahl];

		bereits_gespeichert = new boolean[anzahl]; // Temporaere Arrays: Fuer findeBeste()
		index = new int[anzahl];
		
		indexbeste = new int[anzahlBeste];
		besteguete = new double[anzahlBeste];

		for (int k = 0; k < gen.length; k++) {
			gen[k] = new Gen(zufall, laenge); // Passt dann nur 1x die Stringlaenge an (nicht in vielen Orten im
																			// Quellcode)
		}

		for (int k = 0; k < beste.length; k++) {
			beste[k] = new Gen(zufall, laenge); // Passt dann nur 1x die Stringlaenge an (nicht in vielen Orten im
																			// Quellcode)
		}

		// Errors must exist before selection reads genguete.
		berechneFehler();
		findeBeste();
	}

	public Generation(PApplet pap, Fehlerfunktion fehlerfunktion) {
		int anzahl = 200;
		int anzahlBeste = 20;
		int laenge = 120;
		int sooftmutieren = 50;

		Zufall zufall = new Zufall(pap);

		this.pap = pap;
		initialisieren(anzahl, anzahlBeste, laenge, sooftmutieren, zufall, fehlerfunktion);
	}

	public Generation(PApplet pap, int anzahl, int anzahlBeste, int laenge, int sooftmutieren, Zufall zufall, Fehlerfunktion fehlerfunktion) {

		this.pap = pap;
		initialisieren(anzahl, anzahlBeste, laenge, sooftmutieren, zufall, fehlerfunktion);
	}
	
	
	public void berechneFehler() {
		for (int k = 0; k < gen.length; k++) {
			genguete[k] = fehlerfunktion.berechne(gen[k]);
		}
	}

	/**
	 * Picks the beste.length lowest errors without repeats and copies them into beste in ascending
	 * order. Needs anzahlBeste <= anzahl.
	 */
	public void findeBeste() {

		int bestIndex = 0;
		double bestGuete = 0;

		for (int k = 0; k < bereits_gespeichert.length; k++) {
			bereits_gespeichert[k] = false;
		}

		// With the shuffled scan order and "<=", a tie goes to a random gene instead of always to
		// the lowest index.
		zufall.puzzelReihenfolge(index); // Zum zufälligen Durchsuchen des gen-Arrays!

		// Gehe jeden besten-Platz 1x durch und finde den insgesamt besten Wert! (dabei
		// Redundanz vermeiden!)
		for (int b = 0; b < beste.length; b++) {

			boolean noch = true;
			for (int k = 0; k < gen.length; k++) // Laenge des Arrays, aus dem die besten genommen werden
			{

				int idx = index[k];

				if (!bereits_gespeichert[idx]) {
					// The first unsaved gene is always taken, so the previous slot's bestGuete
					// cannot block the search.
					if (noch || genguete[idx] <= bestGuete) {
						noch = false;
						bestGuete = genguete[idx];
						bestIndex = idx;
					}
				}
			}

			besteguete[b] = bestGuete;
			indexbeste[b] = bestIndex;
			beste[b].copy(gen[bestIndex]);

			bereits_gespeichert[bestIndex] = true;
		}
	}

	public void neueGeneration() {

		// Kopiere die besten Eltern in die Startwerte der neuen Kinder:
		for (int k = 0; k < beste.length; k++) {
			// Elites now fill gen[0..beste.length-1]. Recombination below reads parents only from
			// there and never writes those slots.
			gen[k].copy(beste[k]);
		}

		// NeueGeneration besteht im
		// 1.)Rekombinieren

		for (int j = beste.length; j < gen.length; j++) {
			// Rekombinieren
			int stelle = zufall.stelle(beste.length);

			// The offset is 0..beste.length-2, so partner may equal stelle; needs beste.length >=
			// 2. Example: with 20 elites, stelle 19 and offset 5 give partner 4.
			int partner = (stelle + zufall.stelle(beste.length - 1)) % beste.length;

			gen[j].rekombinieren(gen[stelle], gen[partner]);
		}

		// 2.)Mutieren (nur diejenigen ausserhalb der besten-Vaeter)
		for (int k = 0; k < sooftmutieren; k++) {
			// Skips the elite slots, so they stay unchanged. The same gene may be drawn several
			// times. Needs anzahl > anzahlBeste.
			int mutIndex = beste.length + zufall.stelle(gen.length - beste.length);
			gen[mutIndex].mutieren(1);
		}

		// 3.)Fehler neu berechnen
		berechneFehler();
		findeBeste(); // Da Fehler nun neu berechnet wurden, muss man entsprechend neu
										// nach dem Besten suchen!
	}

}
