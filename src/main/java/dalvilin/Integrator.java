package dalvilin;

public class Integrator {
	int anzahl; // Anzahl der Gleichungen
	double[] k1, k2, k3, k4, yhilf; // Hilfsvariablen
    Modell modell;

    public Integrator(Modell m) {
        modell = m;
        anzahl = modell.getGleichungsanzahl(); // Anzahl der Gleichungen
        // These work arrays are refilled on every step, so one Integrator must not run two steps
        // at once.
        k1 = new double[anzahl];
        k2 = new double[anzahl];
        k3 = new double[anzahl];
        k4 = new double[anzahl];
        yhilf = new double[anzahl];     
    }

    /**
     * y0 and y1 need at least anzahl entries.
     */
    public void zeitschritt(double[] y1, double[] y0, double t0, double dt) {
            // Schritt Runge Kutta 4. Ordnung vom bekannten Zustandsvektor y0 im um dt weiter gesetzten y1 nutzt Hilsmittel aus modell
    	modell.steigung(k1, y0, t0); // Ermittlung der Zeitableitung k1 des Zustandsvektors unter Zuhilfenahme des Modells
    	for (int i = 0 ; i<anzahl ; i++) {
    		yhilf[i] = y0[i] + 0.5 * dt *k1[i]; // Ermittlung der in k2 gewonnenen Zeitableitung k1 des Zustandsvektors
    	}
    	modell.steigung(k2, yhilf, t0+0.5*dt);
    	for (int i = 0 ; i<anzahl ; i++) {
    		yhilf[i] = y0[i] + 0.5 * dt *k2[i]; // Ermittlung der in k3 gewonnenen Zeitableitung des u.a. Zustandsvektors
    	}  
    	modell.steigung(k3, yhilf, t0+0.5*dt);
    	for (int i = 0 ; i<anzahl ; i++) {
    		yhilf[i] = y0[i] + dt *k3[i]; // Ermittlung eines um dt weiter gesetzten vermeintlichen Wertes der Funktion 
    	}  
    	modell.steigung(k4, yhilf, t0+dt);
    	for (int i = 0 ; i<anzahl ; i++) {
    		// All slopes are finished here and y0[i] is read before y1[i] is written, so y1 may be
    		// the same array as y0.
    		y1[i] = y0[i] + dt/6*(k1[i]+2*k2[i]+2*k3[i]+k4[i]); // Ermittlung eines um dt weiter gesetzten realistischen Wertes der Funktion
    	}  
    }
}
