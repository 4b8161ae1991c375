/*
 * Converts numbers to and from bit arrays that store the least significant bit at index 0. Ints
 * and doubles are scaled from their range onto 0..2^n-1 for n bits and written as binary. The gray
 * variants add bin2gray after encoding and gray2bin before decoding. The array variants pack one
 * equal-width field per parameter into a single bit string.
 */
package sytatro;

import processing.core.PApplet;

public class Graycode {
	
	private PApplet pap;
	
	public Graycode(PApplet pap) {
		this.pap = pap;
	}
	
	
	/**
	 * Each gray bit is a binary bit XOR its next higher neighbour, and the top bit is copied; bin
	 * {0,1,1}, value 6, becomes gray {1,0,1}, value 5.
	 */
	public void bin2gray(int[] gray, int[] bin) {
		for (int i = 0; i < bin.length; i++) {
			if (i < bin.length - 1) {
				if (bin[i] != bin[i + 1]) {
					gray[i] = 1;
				} else {
					gray[i] = 0;
				}
			} else {
				if (bin[i] != 0) {
					gray[i] = 1;
				} else {
					gray[i] = 0;
				}
			}
		}
	}
	
	public void gray2bin(int[] bin, int[] gray) {
		// Runs from the top bit down because each binary bit is its gray bit XOR the binary bit
		// above it, which must already be decoded.
		for (int i = bin.length - 1; i >= 0; i--) {
			if (i < bin.length - 1) {
				if (gray[i] != bin[i + 1]) {
					bin[i] = 1;
				} else {
					bin[i] = 0;
				}
			} else {
				if (gray[i] != 0) {
					bin[i] = 1;
				} else {
					bin[i] = 0;
				}
			}
		}
	}

	
	public void showBitpattern(int[] bits) {
		for (int k = 0; k < bits.length; k++) {
			System.out.print(bits[k]);
		}
		System.out.println();
	}
		
	public void posint2bin(int[] bits, int wert, int max) {
		//gehe nur von positiven int-Werten aus!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
		//wandle in max-Wert [2^n]-1 um 

		int maske = 1;
		for (int k = 0; k < bits.length; k++) {
			maske *= 2;
		}
		maske--;

		// Scales wert from 0..max onto 0..2^n-1, truncating. The long product keeps wert times the
		// mask from overflowing int, and max 0 makes the division throw ArithmeticException.
		// Example: 127 of 255 in 8 bits stays 127, written 11111110.
		int zahl = (int) (((long) wert * maske) / max);
		
		// Niederwertigstes Bit zuerst
		for (int k = 0; k < bits.length; k++) {
			bits[k] = zahl % 2;
			zahl /= 2;
		}
	}

	public void posint2gray(int[] gray, int wert, int max) {
		//gehe nur von positiven int-Werten aus!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
		
		int[] bin = new int[gray.length]; //Temporaerer speicher
		posint2bin(bin, wert, max);
		bin2gray(gray, bin);
	}
	
	public int bin2posint(int[] bits, int max) {
		//gehe nur von positiven int-Werten aus!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
		
		//weisse 0...max zu!
		
		int summe = 0;
		int potenz = 1;
		for (int k = 0; k < bits.length; k++) {
			summe += bits[k] * potenz;
			potenz *= 2;
		}
		potenz--; // groesster darstellbarer Wert: 2^n-1

		// Scales back onto 0..max, again truncating, so with max equal to 2^n-1 the stored integer
		// comes back unchanged.
		return (int)(((long)summe * max) / potenz);
	}

	public int gray2posint(int[] gray, int max) {
		//gehe nur von positiven int-Werten aus!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
		int[] bin = new int[gray.length]; //Temporaerer Speicher
		gray2bin(bin, gray);
		return bin2posint(bin, max);
	}

	
	public void int2bin(int[] bits, int wert, int min, int max) {
		
		// The offset maps min..max onto 0..max-min, so -5 in -128..127 becomes 123 of 255.
		posint2bin(bits, wert - min, max - min);
	}

	public void int2gray(int[] gray, int wert, int min, int max) {
		posint2gray(gray, wert - min, max - min);
	}

	public int bin2int(int[] bits, int min, int max) {
		//min und max ergeben ergeben "offset" bzw. die Breite des Wertebereiches
		return min + bin2posint(bits, max - min);
	}
	
	public int gray2int(int[] gray, int min, int max) {
		//min und max ergeben ergeben "offset" bzw. die Breite des Wertebereiches
		return min + gray2posint(gray, max - min);
	}
	
	
	public void double2bin(int[] bits, double wert, double min, double max) {
		
		int maske = 1;
		for (int k = 0; k < bits.length; k++) {
			maske *= 2;
		}
		maske--;

		// Adding 0.5 before the cast rounds to the nearest step, and passing the mask as max makes
		// posint2bin scale by one. Example: 3.7 in -5..5 with 16 bits gives 57015.45 + 0.5, stored
		// as 57015.
		posint2bin( bits, (int) (0.5 + ((wert - min) * maske) / (max - min)), maske );
		
	}
		
	public void double2gray(int[] gray, double wert, double min, double max) {
		//max intern als 2^n-1 definiert!!!
		
		int[] bin = new int[gray.length]; //Temporaerer speicher
		double2bin(bin, wert, min, max);
		bin2gray(gray, bin);
	}

	public double bin2double(int[] bits, double min, double max) {

		int maske = 1;
		for (int k = 0; k < bits.length; k++) {
			maske *= 2;
		}
		maske--;
		
		// Each step is (max-min)/(2^n-1), so 57015 decodes to -5 + 57015*10/65535, about 3.69993.
		return min + bin2posint(bits, maske) * (max - min) / maske;
	}
	
	public double gray2double(int[] gray, double min, double max) {
		int[] bin = new int[gray.length]; //Temporaerer Speicher
		gray2bin(bin, gray);
		return bin2double(bin, min, max);
	}
	

	
	public void doublearr2bin(int[] bits, double[] werte, double[] mins, double[] maxs) {
		int[][] teile;
		teile = new int[werte.length][];
		for( int k=0; k<teile.length; k++) {
			// Every field gets bits.length/werte.length bits, rounded down, and field k fills
			// positions k*width up to (k+1)*width-1; leftover bits at the end are not written.
			teile[k] = new int[bits.length/werte.length];
			double2bin(teile[k], werte[k], mins[k], maxs[k]);
		}
		//Teile nun wieder anordnen/zusammensetzen:
		for( int k=0; k<teile.length; k++) {
			for( int m=0; m<teile[k].length; m++) {
				bits[k*teile[k].length+m] = teile[k][m];
			}
		}
	}
	
	public void doublearr2gray(int[] gray, double[] werte, double[] mins, double[] maxs) {
		int[] bin = new int[gray.length];
		doublearr2bin(bin, werte, mins, maxs);
		// Gray coding spans the whole concatenated string, so each field's top bit is XORed with
		// the next field's lowest bit. gray2doublearr decodes the whole string before splitting
		// it, which keeps the round trip consistent.
		bin2gray(gray, bin);
	}
	
	public void bin2doublearr(double[] werte, int[] bits, double[] mins, double[] maxs) {
		int[][] teile;
		teile = new int[werte.length][];
		for( int k=0; k<teile.length; k++) {
			teile[k] = new int[bits.length/werte.length];
			
			for( int m=0; m<teile[k].length; m++) {
				teile[k][m] = bits[k*teile[k].length+m];
			}
			
			werte[k] = bin2double(teile[k], mins[k], maxs[k]);
			
		}
	}

	public void gray2doublearr(double[] werte, int[] gray, double[] mins, double[] maxs) {
		int[] bin = new int[gray.length];
		gray2bin(bin, gray);
		bin2doublearr(werte, bin, mins, maxs);
	}

	
	
	public void intarr2bin(int[] bits, int[] werte, int[] mins, int[] maxs) {
		int[][] teile;
		teile = new int[werte.length][];
		for( int k=0; k<teile.length; k++) {
			teile[k] = new int[bits.length/werte.length];
			int2bin(teile[k], werte[k], mins[k], maxs[k]);
		}
		//Teile nun wieder anordnen/zusammensetzen:
		for( int k=0; k<teile.length; k++) {
			for( int m=0; m<teile[k].length; m++) {
				bits[k*teile[k].length+m] = teile[k][m];
			}
		}
	}

	public void intarr2gray(int[] gray, int[] werte, int[] mins, int[] maxs) {
		int[] bin = new int[gray.length];
		intarr2bin(bin, werte, mins, maxs);
		bin2gray(gray, bin);
	}
	
	public void bin2intarr(int[] werte, int[] bits, int[] mins, int[] maxs) {
		int[][] teile;
		teile = new int[werte.length][];
		for( int k=0; k<teile.length; k++) {
			teile[k] = new int[bits.length/werte.length];
			
			for( int m=0; m<teile[k].length; m++) {
				teile[k][m] = bits[k*teile[k].length+m];
			}
			
			werte[k] = bin2int(teile[k], mins[k], maxs[k]);
		}
	}

	public void gray2intarr(int[] werte, int[] gray, int[] mins, int[] maxs) {
		int[] bin = new int[gray.length];
		gray2bin(bin, gray);
		bin2intarr(werte, bin, mins, maxs);
	}

	
	public void showParam(double[] werte) {
		for (int k = 0; k < werte.length; k++) {
			System.out.println(k+   ".:"+ werte[k]);
		}
	}
}
