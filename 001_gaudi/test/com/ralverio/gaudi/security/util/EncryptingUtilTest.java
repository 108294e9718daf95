/*
 * Checks that text encrypted with the AES choice of EEncryptingAlgorithm decrypts back to the same
 * string, once through EncryptDecryptUtil and once through EncryptingUtil.
 */
package com.ralverio.gaudi.security.util;

import junit.framework.Assert;

import org.junit.Test;

public class EncryptingUtilTest {
	
		
	public final String TEXTO_PRUEBA = "Este es el texto de prueba para encriptar en la osi";
	
	@Test
	public void testEncryptDecrypt() {
		String textoEncritado = EncryptDecryptUtil.encrypt(TEXTO_PRUEBA, EEncryptingAlgorithm.AES);
		String textoOriginal = EncryptDecryptUtil.decrypt(textoEncritado, EEncryptingAlgorithm.AES);
		// Only the round trip is checked; the encrypted text itself is never inspected, so any
		// reversible output passes.
		Assert.assertEquals(textoOriginal, TEXTO_PRUEBA);
	}
	
	@Test
	public void testEncryptUtil() {
		String textoEncritado = EncryptingUtil.encrypt(TEXTO_PRUEBA, EEncryptingAlgorithm.AES);
		String textoOriginal = EncryptingUtil.decrypt(textoEncritado, EEncryptingAlgorithm.AES);
		Assert.assertEquals(textoOriginal, TEXTO_PRUEBA);
	}
}
