/*
 * Checks Gen mutation and recombination and Generation's ranking with one shared Zufall(null, 3),
 * so every run draws the same sequence.
 */
package sytatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GenTest {

	Zufall zufall = new Zufall(null, 3);

	@Test
	public void mutierenKipptGenauEinBit() {
		Gen gen = new Gen(zufall, 32);
		for (int mal = 0; mal < 8; mal++) {
			int[] vorher = gen.arr.clone();
			// Each single mutation must change exactly one bit, checked over eight rounds as the
			// pattern drifts.
			gen.mutieren(1);
			int verschieden = 0;
			for (int k = 0; k < vorher.length; k++) {
				if (gen.arr[k] != vorher[k]) verschieden++;
			}
			assertEquals(1, verschieden);
		}
	}

	@Test
	public void rekombinierenNimmtJedesBitVonVaterOderMutter() {
		Gen vater = new Gen(zufall, 64);
		Gen mutter = new Gen(zufall, 64);
		Gen kind = new Gen(zufall, 64);
		kind.rekombinieren(vater, mutter);
		int vomVater = 0, vonMutter = 0;
		for (int k = 0; k < kind.arr.length; k++) {
			assertTrue(kind.arr[k] == vater.arr[k] || kind.arr[k] == mutter.arr[k]);
			// Only positions where the parents differ show which parent a bit came from; both
			// counts must be positive, so neither parent supplied every such bit.
			if (vater.arr[k] != mutter.arr[k]) {
				if (kind.arr[k] == vater.arr[k]) vomVater++;
				else vonMutter++;
			}
		}
		assertTrue(vomVater > 0 && vonMutter > 0);
	}

	@Test
	public void generationBehaeltDieBesten() {
		Generation generation = new Generation(null, 10, 3, 8, 20, zufall, new MeineFehlerfunktion(null));
		double bisher = Double.MAX_VALUE;
		for (int durchlauf = 0; durchlauf < 9; durchlauf++) {
			for (int b = 1; b < generation.besteguete.length; b++) {
				// besteguete must stay sorted ascending, so index 0 holds the lowest error.
				assertTrue(generation.besteguete[b - 1] <= generation.besteguete[b]);
			}
			// The best error of each new generation may never exceed the previous best.
			assertTrue(generation.besteguete[0] <= bisher);
			bisher = generation.besteguete[0];
			generation.neueGeneration();
		}
	}
}
