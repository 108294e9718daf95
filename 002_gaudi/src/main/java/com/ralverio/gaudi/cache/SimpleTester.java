package com.ralverio.gaudi.cache;

/**
 * Clase de prueba.
 *
 */
public class SimpleTester {
  
  /**
   * Home de gaudi en este momento antes de alterarlo para realizar las pruebas. 
   */
  protected static String originalGaudiHome = System.getProperty("GAUDI_HOME");
  
  
  /**
   * Empty entry point. It only loads the class and takes its GAUDI_HOME snapshot.
   */
  public static void main(String args[]){
  }
}
