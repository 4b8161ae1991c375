/*
 * Launches the fahrzeug6 sketch in a real window and waits for started. It then checks that setup
 * decoded the first best gene into PID gains within [0,10], and that five more frames advance t
 * and change y.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import processing.core.PApplet;

public class fahrzeug6Test {

	@Test(timeout = 120000)
	public void setupStimmtPIDAbUndDrawBewegtDasFahrzeug() throws Exception {
		fahrzeug6 sketch = new fahrzeug6();
		PApplet.runSketch(new String[] {"fahrzeug6"}, sketch);
		try {
			while (!sketch.started) Thread.sleep(50);
			double[] PID = new double[3];
			sketch.graycode.gray2doublearr(PID, sketch.generation.beste[0].arr, new double[] {0, 0, 0}, new double[] {10, 10, 10});
			assertArrayEquals(PID, sketch.PID, 0);
			for (double wert : PID) assertTrue(wert >= 0 && wert <= 10);

			double[] y = sketch.y.clone();
			double t = sketch.t;
			int frames = sketch.frameCount;
			while (sketch.frameCount < frames + 5) Thread.sleep(50);
			assertTrue(sketch.t > t);
			assertFalse(Arrays.equals(y, sketch.y));
		} finally {
			// Both the sketch and its frame are disposed even when an assertion fails, so no
			// window outlives the test.
			sketch.dispose();
			sketch.frame.dispose();
		}
	}
}
