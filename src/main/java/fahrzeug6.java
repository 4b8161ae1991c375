/*
 * Simulates a car-like vehicle with a rear axle and a steered front wheel whose PID controller
 * steers it along a circle around the origin, tunes the three gains with a genetic algorithm, and
 * then animates the run. The outer PID array is shared state: the model reads it on every
 * derivative call, and each fitness evaluation overwrites it with the decoded gene before
 * simulating 200 steps. After ten passes, PID holds the gains of the last evaluated best gene.
 * draw then advances the same model by one integrator step per frame. State vector: x, y and
 * heading of the rear axle, the integrated sensor error, and the steering angle.
 */
import processing.core.PApplet;

import sytatro.Fehlerfunktion;
import sytatro.Gen;
import sytatro.Generation;
import sytatro.Graycode;
import sytatro.Zufall;

import dalvilin.Integrator;
import dalvilin.Modell;

/**
 * setup must finish the genetic search before draw runs, because draw uses the gains it leaves in
 * PID.
 */
public class fahrzeug6 extends PApplet {
	
	Fahrzeug fahrzeug;
	
	Integrator integrator;
	FahrzeugModell2 modell;
	Graycode graycode;
	MeineFehlerfunktion2 fehlerfunktion;
	Generation generation;
	
	float anim_phi=0;
	float anim_beta=0;
	float anim_x=0;
	float anim_y=0;
	
	double dt = 0.2f;
	double t = 0.0f;
	double[] y;
	double[] y0;
	double[] y_alt;
	
	boolean started=false;
	
	double RADIUSPARCOURS=1.0f;
	
	double[] PID = new double[]{2.0f,1.0f,1.0f};
	
	public void setup() {
		fahrzeug = new Fahrzeug(this);
		
		modell = new FahrzeugModell2();
		graycode = new Graycode(this);
		
		y = new double[modell.getGleichungsanzahl()];
		//ANFANGSBEDINGUNGEN raten!
		y0 = new double[]{0,(float)RADIUSPARCOURS*0.9f,PI/2,0,0};
		y[0]=y0[0]; y[1]=y0[1]; y[2]=y0[2]; y[3]=y0[3]; y[4]=y0[4];
		y_alt = new double[modell.getGleichungsanzahl()];
		
		integrator = new Integrator(modell);
		fehlerfunktion = new MeineFehlerfunktion2(this,integrator,modell);
		
		int pop=20;
		int elite=4;
		int gen_laenge=48;
		int sooftmutieren=10;
		Zufall zufall = new Zufall(this);
		generation=new Generation(this,pop,elite,gen_laenge,sooftmutieren,zufall,fehlerfunktion);
		
		// Each pass reports the best gene of the current generation; a new generation is bred
		// after every pass except the last.
		for (int durchlauf=0; durchlauf<10; durchlauf++) {
			println("BESTES ERGEBNIS BEI DURCHLAUF Nr."+durchlauf+":");
			Gen bestergen = generation.beste[0];
			// schreibt die dekodierten Werte in PID
			graycode.gray2doublearr(PID,bestergen.arr,new double[]{0,0,0},new double[]{10,10,10});
			double bester_p = PID[0];
			double bester_i = PID[1];
			double bester_d = PID[2];
			double fehler = fehlerfunktion.berechne(bestergen);
			println("P="+bester_p+" I="+bester_i+" D="+bester_d+" Fehler="+fehler);
			if (durchlauf<10-1)
				generation.neueGeneration();
		}
		
		frameRate(20);
		size(800,800);
		smooth();
		started=true;
	}
	public void draw() {
		translate(width/2,height/2);
		scale(3,3);
		clear();
		background(200,200,255);
		
		// Model lengths are in metres and drawing sizes are 100 times larger, so positions are
		// scaled by 100; the circle's diameter R*200 matches this.
		anim_x=100*(float)y[0];anim_y=100*(float)y[1];
		anim_beta=(float)y[2];anim_phi=(float)modell.phi;
		
		noFill();
		stroke(255,0,0);
		ellipse(0,0,(float)(RADIUSPARCOURS*200),(float)(RADIUSPARCOURS*200));
		
		fahrzeug.draw(anim_x,anim_y,anim_beta,anim_phi);
		
		translate(-width/2,-height/2);
		
		// The previous state is copied so the integrator reads old values while writing new ones
		// into y.
		for (int i=0; i<y.length; i++)
			y_alt[i]=y[i];
		integrator.zeitschritt(y,y_alt,t,dt);
		// Saves the current error for the derivative term of the next step.
		modell.sensorwert_alt=modell.sensorwert;
		t+=dt;
	}
	public class Fahrzeug {
		float achsabstand=8,raddurchmesser=5.8f,raddicke=2,laenge=17.5f;
		/**
		 * Ring buffer of the last 1000 drawn positions, used for the trail.
		 */
		float[] merkerX;
		float[] merkerY;
		int merkanzahl;
		int merkindex;
		private PApplet pap;
		
		public Fahrzeug(PApplet p) {
			pap=p;
			merkerX=new float[1000];
			merkerY=new float[1000];
			merkanzahl=0; merkindex=0;
		}
		
		public void draw(float x,float y,float beta,float phi) {
			// Negating y and both angles flips the model's upward y-axis to the screen's downward
			// one.
			beta=-beta; phi=-phi; y=-y;
			merkerX[merkindex]=x; merkerY[merkindex]=y;
			if (merkanzahl<merkerX.length)
				merkanzahl++;
			noFill();
			stroke(100,255,100);
			if (merkanzahl>1) {
				for (int i=0; i<merkanzahl-1; i++) {
					// Walks backwards from the newest entry with wraparound: with merkindex 0, the
					// first segment joins slot 0 to slot 999.
					int ai=(merkindex-i+merkerX.length)%merkerX.length;
					int bi=(merkindex-i-1+merkerX.length)%merkerX.length;
					line(merkerX[ai],merkerY[ai],merkerX[bi],merkerY[bi]);
				}
			}
			merkindex++; merkindex%=merkerY.length;
				
			fill(255);
			stroke(0);
			
			pap.translate(x,y);
			pap.rotate(beta);
			
			pap.beginShape();
			pap.vertex(0,0);
			pap.vertex(-achsabstand/2,0);
			pap.vertex(-achsabstand/2,-raddurchmesser/2);
			pap.vertex(-achsabstand/2-raddicke,-raddurchmesser/2);
			pap.vertex(-achsabstand/2-raddicke,raddurchmesser/2);
			pap.vertex(-achsabstand/2,raddurchmesser/2);
			pap.vertex(-achsabstand/2,0);
			pap.vertex(0,0);
			pap.vertex(achsabstand/2,0);
			pap.vertex(achsabstand/2,raddurchmesser/2);
			pap.vertex(achsabstand/2+raddicke,raddurchmesser/2);
			pap.vertex(achsabstand/2+raddicke,-raddurchmesser/2);
			pap.vertex(achsabstand/2,-raddurchmesser/2);
			pap.vertex(achsabstand/2,0);
			pap.vertex(0,0);
			pap.vertex(0,-laenge);
			pap.vertex(0,0);
			pap.endShape();
			// Moves to the front wheel and undoes every transform in reverse order afterwards, so
			// the caller's matrix is left as it was.
			pap.translate(0,-laenge);
			pap.rotate(phi);
			pap.beginShape();
			pap.vertex(-raddicke/2,-raddurchmesser/2);
			pap.vertex(-raddicke/2,raddurchmesser/2);
			pap.vertex(raddicke/2,raddurchmesser/2);
			pap.vertex(raddicke/2,-raddurchmesser/2);
			pap.vertex(-raddicke/2,-raddurchmesser/2);
			pap.endShape();
			pap.rotate(-phi);
			pap.translate(0,laenge);
			pap.rotate(-beta);
			pap.translate(-x,-y);
		}
	}
	public class FahrzeugModell2 implements Modell {
		double achsabstand=0.08f,raddurchmesser=0.058f,raddicke=0.02f,laenge=0.175f,phimin=0.001f;
		
		//temporaere Werte
		double xA,yA,beta,vxA,vyA,wA,vA,xQ,yQ;
		
		public double phi=0; //Lenkwinkel Vorderreifen
		public double vB=0.1f; //Balastgeschwindigkeit
		
		public double i_sensorwert=0;
		public double sensorwert=0,d_sensorwert=0,sensorwert_alt=0;
		//Regelgroessen
		//Sollwert
		public double phi_soll=0;
		//Regelgeschwindigkeit und Regelung
		public double phiradprosekunde=1f;
		
		public int getGleichungsanzahl() {
			return 5;
		}
		
		public void steigung(double[] y_punkt, double[] y, double t) {
			xA=y[0]; yA=y[1]; beta=y[2]; phi=y[4];
			
			// The sensor point lies laenge ahead of the rear axle; sensorwert is positive inside
			// the circle. At the start it is about 1 - 0.917 = 0.083.
			double sensor_xA=xA-Math.sin(beta)*laenge;
			double sensor_yA=yA+Math.cos(beta)*laenge;
			double abstandvomMittelpunkt=Math.sqrt(sensor_xA*sensor_xA+sensor_yA*sensor_yA);
			sensorwert=RADIUSPARCOURS-abstandvomMittelpunkt;
			
			double stellgroesse=PID[0]*sensorwert+PID[1]*i_sensorwert+PID[2]*(sensorwert-sensorwert_alt)/dt;
			
			
			i_sensorwert=y[3];
				
			phi_soll=-stellgroesse;
			
			//Begrenzung(+-90Grad)
			if (phi_soll>PI/2) phi_soll=PI/2;
			if (phi_soll<-PI/2) phi_soll=-PI/2;
			
			// Steering is rate-limited: phi moves toward the target at a fixed ±phiradprosekunde
			// instead of jumping to it.
			if (phi<phi_soll) y_punkt[4]=phiradprosekunde;
			else
			if (phi>phi_soll) y_punkt[4]=-phiradprosekunde;
			else
			y_punkt[4]=0;
			
			// Near-zero angles are treated as straight, which keeps tan(phi) from approaching zero
			// in the division below.
			if (phi<=phimin && phi>=-phimin) {
				//Gerade
				wA=0;
				vA=vB;
				vxA=-Math.sin(beta)*vA;
				vyA=Math.cos(beta)*vA;
			} else {
				//Kurve
				xQ=-laenge/Math.tan(phi); yQ=0;
				double r=Math.sqrt(xQ*xQ+laenge*laenge);
				wA=(vB/r);
				if (phi<0) wA=-wA;
				vA=-xQ*wA;
				vxA=-Math.sin(beta)*vA;
				vyA=Math.cos(beta)*vA;
			} 
			y_punkt[0]=vxA; y_punkt[1]=vyA; y_punkt[2]=wA;
			y_punkt[3]=sensorwert;
		}
	}
	public class MeineFehlerfunktion2 implements Fehlerfunktion {
		private PApplet pap;
		private Integrator integrator;
		private FahrzeugModell2 modell;
		private Graycode graycode;
		double[] y;
		double[] y0;
		double[] y_alt;
		
		public MeineFehlerfunktion2(PApplet p,Integrator integrator,FahrzeugModell2 modell) {
			pap=p;
			graycode = new Graycode(pap);
			this.integrator=integrator;
			this.modell=modell;
		}
		
		public double berechne(Gen gen) {
			// Writes into the shared PID, which the model reads, so the gene's gains control the
			// simulation below.
			graycode.gray2doublearr(PID,gen.arr,new double[]{0,0,0},new double[]{10,10,10});
			
			y = new double[modell.getGleichungsanzahl()];
			//ANFANGSBEDINGUNGEN raten!
			y0 = new double[]{0,(float)RADIUSPARCOURS*0.9f,PI/2,0,0};
			y[0]=y0[0]; y[1]=y0[1]; y[2]=y0[2]; y[3]=y0[3]; y[4]=y0[4];
			y_alt = new double[modell.getGleichungsanzahl()];
			
			int schritte=200;
			double fehlerwert=0;
			// Resets the sketch's shared time t rather than a local copy.
			t=0;
			for (int i=0; i<schritte; i++) {
				// Error is the rear axle's radial deviation, summed over 200 steps of 0.2,
				// covering 40 time units of simulation.
				fehlerwert+=Math.abs(RADIUSPARCOURS-Math.sqrt(y[0]*y[0]+y[1]*y[1]));
				for (int k=0; k<y.length; k++)
					y_alt[k]=y[k];
				integrator.zeitschritt(y,y_alt,t,dt);
				modell.sensorwert_alt=modell.sensorwert;
				t+=dt;
			}
			return fehlerwert;
		}
		
		public double berechneUndZeige(Gen gen) {
			return 0;
		}
	}
	
	public static void main(String args[]) {
		String[] a = {"fahrzeug6"};
		// Starts the sketch by class name and passes any command-line arguments through.
		if (args!=null)
			PApplet.main(concat(a,args));
		else
			PApplet.main(a);
	}
}
