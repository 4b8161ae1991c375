package sytatro;

import java.util.Random;

import processing.core.PApplet;

public class Zufall {

  // Liefert Pseudozufallswerte; mit einem festen Startwert initialisiert zeigt er
  // bei einem zweiten Programmstart das gleiche Ergebnis!
  // Achtung: Da der Zufall immer den Wert nimmt, der gerade aktuell ist, kann es zu
  //          unterschiedlichen Ergebnissen kommen, wenn man die Zufallsgeneratoraufrufe in 
  //          anderer Reihenfolge ausfuehrt!!!!!!!!!!!!!!!!!!!!!
  
  Random rand; // Fuer den allgemeinen Zufallsgenerator
 
   private PApplet pap;

  // Konstruktor
  public Zufall(PApplet pap, long seed) {
    rand = new Random(seed);
    
    this.pap = pap;
  }
  
  public Zufall(PApplet pap) {
    // Time-based seed, so each program start gives a different sequence.
    rand = new Random(System.currentTimeMillis());
    
    this.pap = pap;
  }

  // Belegt das Bitmuster mit zufaelligen 0/1-Werten
  public void init(int[] bits) {

    for (int k = 0; k < bits.length; k++) {
        if (rand.nextBoolean()) {
          bits[k] = 1;
        } else {
          bits[k] = 0;
        }
      }
  }

  // Zufallszahl als Positionszahl in Array
  public int stelle(int obergrenze) {
    // Aufruf: stelle(10) gibt zufaellige Zahl von 0 bis 9 zurueck
    return rand.nextInt(obergrenze);
  }

  public boolean nextBoolean() {
      return rand.nextBoolean();
  }

  // Funktion: Fuellt ein Array mit einer zufaellig durcheinandergewirbelten Reihenfolge 0..n-1
  // (ganz nett, um bei Genetischen Algorithmen die Startposition der Bestgene zufaellig zu starten)
  public void puzzelReihenfolge(int[] reihenfolge) {

    //Noch nicht ausgesuchte werte mit -1 initialisieren....
    for(int k=0; k<reihenfolge.length; k++) {
      // -1 marks a slot that has not yet received a value.
      reihenfolge[k]=-1;
    }
    
  // Step k writes k into the ziel-th still free slot, giving each permutation an equal chance.
  // Example: n=3, k=0, ziel=2 puts 0 into slot 2.
  for( int k=0; k<reihenfolge.length; k++) {
    // Zufaellig einen der noch freien Plaetze waehlen
    int ziel = rand.nextInt( reihenfolge.length-k );
    
    //nun suche entsprechend auf dem Array:
    
    //durch alle Bloecke:
    int zaehler=0;
    int pos=0;
    // ziel is smaller than the number of free slots, so the target is found within one pass.
    while(zaehler<=ziel) {
      if(reihenfolge[pos]==-1) {
        
        if(zaehler==ziel) {
           reihenfolge[pos]=k;
        }
        
        zaehler++;
      }
      
      pos++;
      pos%=reihenfolge.length;
    }
    }
  }
  
  public void showReihenfolge(int reihenfolge[]) {
    for(int k=0; k<reihenfolge.length; k++) {
      PApplet.print(reihenfolge[k] + " ");
    }
    PApplet.println();
  }
  
}
