/*
 * Drives Integrator.zeitschritt on FahrzeugModell states {x, y, angle} and checks two exact cases:
 * near-zero steering gives straight travel at vB, and fixed steering gives a circle around the
 * point Q.
 */
package dalvilin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntegratorTest {

	/**
	 * Copies y into y_alt before every step, so y_alt holds the pre-step state while y is advanced
	 * in place; the returned array is the caller's own y.
	 */
	private double[] fahre(FahrzeugModell modell, double[] y, int schritte, double dt) {
		Integrator integrator = new Integrator(modell);
		double[] y_alt = new double[y.length];
		for (int i = 0; i < schritte; i++) {
			System.arraycopy(y, 0, y_alt, 0, y.length);
			integrator.zeitschritt(y, y_alt, i * dt, dt);
		}
		return y;
	}

	@Test
	public void unterPhiminFaehrtAGeradeausMitVB() {
		FahrzeugModell modell = new FahrzeugModell();
		modell.phi = -0.0009;
		// 100 steps of 0.1 cover 10 time units, so the expected displacement is vB*10 along (-sin
		// 0.3, cos 0.3) with the angle unchanged.
		double[] y = fahre(modell, new double[] {0.1, 0.2, 0.3}, 100, 0.1);
		assertEquals(0.1 - Math.sin(0.3) * modell.vB * 10, y[0], 1e-9);
		assertEquals(0.2 + Math.cos(0.3) * modell.vB * 10, y[1], 1e-9);
		assertEquals(0.3, y[2], 0);
	}

	@Test
	public void konstanterLenkwinkelFaehrtAufDemKreisUmQ() {
		for (double phi : new double[] {0.3, -0.3}) {
			FahrzeugModell modell = new FahrzeugModell();
			modell.phi = phi;
			double radius = modell.laenge / Math.abs(Math.tan(phi));
			// Q liegt quer zur Fahrtrichtung, links bei positivem phi
			double xQ = -modell.laenge / Math.tan(phi);
			double qx = xQ * Math.cos(0.2), qy = xQ * Math.sin(0.2);
			// Expected turn rate is vB over the distance from Q to the point laenge ahead, signed
			// by phi; each outer pass of 10 steps of 0.1 adds wA to the angle.
			double wA = Math.signum(phi) * modell.vB / Math.sqrt(xQ * xQ + modell.laenge * modell.laenge);
			double[] y = {0, 0, 0.2};
			for (int n = 1; n <= 10; n++) {
				fahre(modell, y, 10, 0.1);
				assertEquals(radius, Math.hypot(y[0] - qx, y[1] - qy), 1e-7);
				assertEquals(0.2 + wA * n, y[2], 1e-9);
			}
		}
	}
}
