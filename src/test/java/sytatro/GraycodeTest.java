/*
 * Round-trips values through Graycode and checks that Zufall repeats itself. The integer test
 * walks all 256 values of [-128,127] in 8 bits, requiring each to decode back and to differ from
 * its predecessor's code in exactly one bit.
 */
package sytatro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GraycodeTest {

	Graycode graycode = new Graycode(null);

	@Test
	public void ganzzahlenKommenZurueckUndNachbarnUnterscheidenSichInEinemBit() {
		int[] gray = new int[8];
		int[] vorher = new int[8];
		for (int wert = -128; wert <= 127; wert++) {
			graycode.int2gray(gray, wert, -128, 127);
			assertEquals(wert, graycode.gray2int(gray, -128, 127));
			int verschieden = 0;
			for (int k = 0; k < gray.length; k++) {
				if (gray[k] != vorher[k]) verschieden++;
			}
			// The first value is skipped because vorher starts as all zeros, not as a real
			// predecessor's code.
			if (wert > -128) assertEquals(1, verschieden);
			vorher = gray.clone();
		}
	}

	@Test
	public void kommazahlenArrayKommtZurueck() {
		double[] werte = {2, -3, 4};
		double[] mins = {-10, -10, -10};
		double[] maxs = {10, 10, 10};
		// 48 bits for three values gives 16 bits each, so the tolerance is one step of the range
		// 20 over 65535.
		int[] bits = new int[48];
		graycode.doublearr2gray(bits, werte, mins, maxs);
		double[] zurueck = new double[3];
		graycode.gray2doublearr(zurueck, bits, mins, maxs);
		assertArrayEquals(werte, zurueck, 20.0 / 65535);
	}

	@Test
	public void zufallWiederholtSichUndPuzzeltEinePermutation() {
		int[] a = new int[32];
		int[] b = new int[32];
		new Zufall(null, 7).init(a);
		new Zufall(null, 7).init(b);
		assertArrayEquals(a, b);

		int[] reihenfolge = new int[10];
		// Sorting must yield 0..9, so the filled array is a permutation.
		new Zufall(null, 7).puzzelReihenfolge(reihenfolge);
		int[] sortiert = reihenfolge.clone();
		java.util.Arrays.sort(sortiert);
		assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, sortiert);
	}
}
