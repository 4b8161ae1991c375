/*
 * Runs sytatro.Test.main with System.out captured and parses its output. Nine Fehler= lines must
 * show non-increasing errors, and the three back-conversion lines must read 127, -5 and about 3.7.
 */
package sytatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TestDemoTest {

	@Test
	public void demoFindet3Komma7UndWandeltZurueck() {
		PrintStream out = System.out;
		ByteArrayOutputStream puffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(puffer, true));
		try {
			sytatro.Test.main(new String[0]);
		} finally {
			// Restored in finally, so later tests print normally even if main throws.
			System.setOut(out);
		}
		List<Double> fehler = new ArrayList<>();
		List<String> gray = new ArrayList<>();
		for (String zeile : puffer.toString().split("\\R")) {
			// Adding 7 skips the text Fehler=.
			if (zeile.contains("Fehler=")) fehler.add(Double.parseDouble(zeile.substring(zeile.indexOf("Fehler=") + 7)));
			// 27 is the length of the prefix, leaving only the converted value.
			if (zeile.startsWith("R&uuml;ckwandlung von gray:")) gray.add(zeile.substring(27));
		}
		assertEquals(9, fehler.size());
		for (int k = 1; k < fehler.size(); k++) assertTrue(fehler.get(k) <= fehler.get(k - 1));
		assertEquals("127", gray.get(0));
		assertEquals("-5", gray.get(1));
		assertEquals(3.7, Double.parseDouble(gray.get(2)), 10.0 / 65535);
	}
}
