/*
 * Runs a console demo with a fixed random seed. It prints random bit patterns, mutates and
 * recombines small Gen objects, and shuffles an index order. It then evolves a Generation of ten
 * 8-bit genes for eight rounds, printing the best gene each time. Finally it round-trips integers,
 * doubles and a parameter array through Graycode.
 */
package sytatro;

import processing.core.PApplet;

public class Test extends PApplet {
  
  //Hauptprozedur
  public void initialisieren() {
    
    // Seed 0 makes every run print the same output, as long as the random calls happen in the same
    // order.
    Zufall zufall = new Zufall(this, 0); //Seed
    int[] bits = new int[8];
    
    //Verschiedene Bitmuster erzeugen und ausgeben:
    zufall.init(bits);
    for(int k=0;k<bits.length;k++)    System.out.print(bits[k]);
    System.out.println();
    
    zufall.init(bits);
    for(int k=0;k<bits.length;k++)    System.out.print(bits[k]);
    System.out.println();
    
    Gen vater = new Gen(zufall,8);
    Gen mutter = new Gen(zufall,8);
    Gen kind = new Gen(zufall,8);
    
    System.out.println();
    vater.show();
    mutter.show();
    
    //....und mutieren:
    vater.mutieren(1); 
    
    System.out.println();
    vater.show();
    
    System.out.println();
    //...und rekombinieren:
    kind.rekombinieren(vater,mutter);
    kind.show();
    
    
    //Testen, ob das "Puzzlen" der Startreihenfolge funktioniert!!
    int[] reihenfolge = new int[10];
    zufall.puzzelReihenfolge(reihenfolge);
    zufall.showReihenfolge(reihenfolge);
    
    
    //Die Fehlerauswertung erfolgt ueber das Interface Fehlerfunktion
    MeineFehlerfunktion meineFehlerfunktion = new MeineFehlerfunktion(this);
    // Ten genes of 8 bits keep the 3 best. Each new generation copies those 3, fills the other 7
    // by recombining them, and applies 20 single mutations to indices 3 to 9 only.
    Generation meineGeneration = new Generation(this, 10, 3, 8, 20, zufall, meineFehlerfunktion);
    
    int anzahl_durchlaufe=9;
    for(int durchlauf=0; durchlauf<anzahl_durchlaufe; durchlauf++) {
     System.out.println("BESTES ERGEBNIS BEI DURCHLAUF Nr."+durchlauf+":"); 
     
     // beste[0] holds the smallest error found by findeBeste, which already ran in the
     // constructor, so round 0 shows the random start.
     meineFehlerfunktion.berechneUndZeige(meineGeneration.beste[0]);
     
     // Skipping the step after the last round gives 9 printouts from 8 evolutions.
     if(durchlauf<anzahl_durchlaufe-1) {
       meineGeneration.neueGeneration(); // Kann so nun iterieren!
     }
    }
    
    
    //Graycode-Test:
    Graycode graycode = new Graycode(this);
    int[] bin = {0,1,1};
    int[] gray = {0,0,0};
    

    // bin {0,1,1} is 6 with the low bit first. It prints gray 101, and gray2bin then restores 011
    // into the same bin array.
    graycode.bin2gray(gray, bin);
    graycode.showBitpattern(gray);
    graycode.gray2bin(bin, gray);
    graycode.showBitpattern(bin);
    
    System.out.println("*****************");
    System.out.println("Im folgenden werden noch die Parameter-Umwandlungsmethoden in Graycode getestet:");
    System.out.println("*****************");
    int zahl = 127;
    int zahlmax = 255;
    System.out.println();
    System.out.println("Ausgangswert:" + zahl);
    System.out.println("Maxwert:" + zahlmax);
    int bitsint[] = new int[8];
    int graycodeint[] = new int[8];
    // With range 0..255 and 8 bits the scale factor is 1, so 127 prints 11111110 and its gray code
    // prints 00000010.
    graycode.int2bin(bitsint, zahl, 0, zahlmax);
    graycode.showBitpattern(bitsint);
    graycode.int2gray(graycodeint, zahl, 0, zahlmax);
    graycode.showBitpattern(graycodeint);
    System.out.println("R&uuml;ckwandlung von bin:" + graycode.bin2int(bitsint, 0, zahlmax));
    System.out.println("R&uuml;ckwandlung von gray:" + graycode.gray2int(graycodeint, 0, zahlmax));
    
    zahl = -5;
    int zahlmin = -128;
    zahlmax = 127;
    System.out.println();
    System.out.println("Ausgangswert:" + zahl);
    System.out.println("Minwert:" + zahlmin);
    System.out.println("Maxwert:" + zahlmax);
    // The offset maps -5 to 123, printed 11011110, and decoding adds -128 back to give -5.
    graycode.int2bin(bitsint, zahl, zahlmin, zahlmax);
    graycode.showBitpattern(bitsint);
    graycode.int2gray(graycodeint, zahl, zahlmin, zahlmax);
    graycode.showBitpattern(graycodeint);
    System.out.println("R&uuml;ckwandlung von bin:" + graycode.bin2int(bitsint, zahlmin, zahlmax));
    System.out.println("R&uuml;ckwandlung von gray:" + graycode.gray2int(graycodeint, zahlmin, zahlmax));
    
    
    
    
    double zahldouble = 3.7;
    double zahlmindouble = -5.0;
    double zahlmaxdouble = 5.0;
    int bitsdoub[] = new int[16];
    int graycodedoub[] = new int[16];
    System.out.println();
    System.out.println("Ausgangswert:" + zahldouble);
    System.out.println("Minwert:" + zahlmindouble);
    System.out.println("Maxwert:" + zahlmaxdouble);
    // 16 bits give steps of 10/65535, so 3.7 is stored as 57015 and decodes to about 3.69993, not
    // exactly 3.7.
    graycode.double2bin(bitsdoub, zahldouble, zahlmindouble, zahlmaxdouble);
    graycode.showBitpattern(bitsdoub);
    graycode.double2gray(graycodedoub, zahldouble, zahlmindouble, zahlmaxdouble);
    graycode.showBitpattern(graycodedoub);
    System.out.println("R&uuml;ckwandlung von bin:" + graycode.bin2double(bitsdoub, zahlmindouble, zahlmaxdouble));
    System.out.println("R&uuml;ckwandlung von gray:" + graycode.gray2double(graycodedoub, zahlmindouble, zahlmaxdouble));
    
    
    
    
    double werte[] = {2, -3, 4};  //Ursprungsparameter
    double werte_min[] = {-10, -10, -10};  //min-grenze
    double werte_max[] = {10, 10, 10};    //max-grenze
    
    System.out.println("Ausgangsparameter:"); graycode.showParam(werte);
    System.out.println("Minwert:"); graycode.showParam(werte_min);
    System.out.println("Maxwert:"); graycode.showParam(werte_max);
    
    // The three parameters share 48 bits, 16 each.
    int new_bits[] = new int[16*werte.length];
    int new_gray[] = new int[16*werte.length];
    
    graycode.doublearr2bin(new_bits, werte, werte_min, werte_max);
    graycode.showBitpattern(new_bits);
    graycode.doublearr2gray(new_gray, werte, werte_min, werte_max);
    graycode.showBitpattern(new_gray);
    
    System.out.println("R&uuml;ckwandlung von bin:"); 
    // Decoding overwrites werte. 2 comes back exactly because 12/20 of 65535 is the integer 39321,
    // while -3 returns near -3.00008.
    graycode.bin2doublearr(werte, new_bits, werte_min, werte_max);
    graycode.showParam(werte);
    System.out.println("R&uuml;ckwandlung von gray:"); 
    graycode.gray2doublearr(werte, new_gray, werte_min, werte_max);
    graycode.showParam(werte);  
  }
  
  /**
   * Builds the demo object and calls initialisieren directly; no sketch is started through
   * PApplet.main.
   */
  public static void main(String[] args) {
    new Test().initialisieren();
  }
}
