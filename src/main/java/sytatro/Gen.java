package sytatro;

/**
 * Bit-string individual for the genetic search; every bit is 0 or 1.
 */
public class Gen {

	public int[] arr; // Bitmuster des Gens (0/1-Werte)

	private Zufall zufall;

	public Gen(Zufall zufall, int laenge) {
		this.zufall = zufall;
		arr = new int[laenge];
		zufall.init(arr);
	}

	// Uebernimmt das Bitmuster eines anderen Gens
	public void copy(Gen gen) {
		// gen.arr must be at least as long as arr.
		for (int k = 0; k < arr.length; k++) {
			arr[k] = gen.arr[k];
		}
	}

	// Kippt anzahl zufaellig ausgewaehlte Bits
	public void mutieren(int anzahl) {
		// Positions are drawn independently, so the same bit can be picked twice and flip back;
		// anzahl is an upper bound on changed bits.
		for (int k = 0; k < anzahl; k++) {
			int stelle = zufall.stelle(arr.length);
			arr[stelle] = 1 - arr[stelle];
		}
	}

	// Jedes Bit zufaellig vom Vater oder von der Mutter
	public void rekombinieren(Gen vater, Gen mutter) {
		for (int k = 0; k < arr.length; k++) {
			if (zufall.nextBoolean()) {
				arr[k] = vater.arr[k];
			} else {
				arr[k] = mutter.arr[k];
			}
		}
	}

	public void show() {
		for (int k = 0; k < arr.length; k++) {
			System.out.print(arr[k]);
		}
		System.out.println();
	}
}
