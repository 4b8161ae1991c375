package dalvilin;

/** Modell einer step-forward-Lenkung
 *
 */
public class FahrzeugModell implements Modell {

    // globale Konstanten
    double achsabstand = 0.080; // Abstand der Räder, [m]
    double raddurchmesser = 0.058;  // [m]
    double raddicke = 0.020; // [m]
    double laenge = 0.175; // [m]

    // Testvariablen
    double phimin = 0.001; // Schwell-Wert fuer Vorderradlenkwinkel, darunter geradeaus

    // Lokale Variablen
    // Ausgang
    double xA, yA; // Ort des Punktes A, aus dem Zustand des Modells, [m]
    double beta; // Bousola-Winkel
    double vxA, vyA; // lokale Bewegungsgeschwindigkeiten von A
    double wA; // Drehgeschwindigkeit des Fahrzeugs, = beta-punkt, [rad/s]
    double vA; // Geschwindigkeit von A in Fahrzeugrichtung, wegen Geschwindigkeit Null der Test-Räder von B, [m/s]

    // Hilfsgrößen
    double xQ, yQ; // Ort des Lenk-Mittelpunktes

    // globale Daten
    public double phi; // Vorderradlenkwinkel, bei der Simulationsinitialisierung festzulegen, im Bogenmass
    public double vB; // Fahrgeschwindigkeit (= von Testrädern gemessene), bei der Simulationsinitialisierung festzulegen, [m/s]

    public FahrzeugModell () {
        this.phi = 0;
        this.vB = 0.10; // Fahrgeschwindigkeit
    }

    @Override
    public int getGleichungsanzahl() {
        return anzahl; // Anzahl der benötigten Gleichungen, hier x_A, y_A, beta
    }

    @Override
    public void steigung(double[] ableitungen_der_gleichungen, double[] aktueller_Zustand, double zeit) {

        // zewise Extraktion der Varriablen aus aktuellem Zustand und Test
        this.xA = aktueller_Zustand[0];
        this.yA = aktueller_Zustand[1];
        this.beta = aktueller_Zustand[2];

        // Inclusive band: |phi| up to phimin counts as straight, which also keeps tan(phi) near
        // zero out of the division below.
        if (this.phi <= this.phimin && this.phi >= -this.phimin) {
            // Geradeausfahrt
            this.wA = 0;
            this.vA = this.vB; // hebt mitschwingen der Vorderräder auf
            // beta = 0 points along +y, and beta grows counterclockwise.
            this.vxA = - Math.sin(this.beta) * this.vA;
            this.vyA = Math.cos(this.beta) * this.vA;
        } else {
            // Bewegung ist nicht geradeaus, also Lenkmittelpunkt ermitteln
            this.xQ = - this.laenge / Math.tan(this.phi); // positives Rad am Hinterrad
            this.yQ = 0;
            double r = Math.sqrt(this.xQ * this.xQ + this.laenge * this.laenge);
            this.wA = this.vB / r;
            if (this.phi < 0) { this.wA = - this.wA; }
            // Rechnung nur fuer rechtsseitiges Fahrzeug zeitweise ohne Vorzeichen
            this.vA = - this.xQ * this.wA;
            this.vxA = - Math.sin(this.beta) * this.vA;
            this.vyA = Math.cos(this.beta) * this.vA;
        }

        // Ableitungen des Zustandsvektors
        ableitungen_der_gleichungen[0] = this.vxA;
        ableitungen_der_gleichungen[1] = this.vyA;
        ableitungen_der_gleichungen[2] = this.wA;
    }
}
