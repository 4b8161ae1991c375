package dalvilin;

public interface Modell {
	/**
	 * Interface fields are implicitly static final. FahrzeugModell returns this count; other
	 * implementations may return their own.
	 */
	int anzahl = 3; // Anzahl der Gleichungen, hier x_A, y_A, beta

	int getGleichungsanzahl();
	void steigung(double[] ableitungen_der_gleichungen, double[] aktueller_Zustand, double zeit);
}
