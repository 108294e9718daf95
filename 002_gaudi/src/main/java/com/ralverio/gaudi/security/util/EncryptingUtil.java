package com.ralverio.gaudi.security.util;

import com.ralverio.gaudi.exception.Failure;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encripta y desencripta textos. El texto encriptado va en Base64.
 */
public class EncryptingUtil {

	/**
	 * Llave de encripcion (16 bytes para AES-128).
	 */
	private static final byte[] KEY = "CambiarEstaClave".getBytes(StandardCharsets.UTF_8);

	/**
	 * Encripta un texto.
	 * 
	 * @param text texto a encriptar.
	 * @param algorithm algoritmo a utilizar.
	 * @return el texto encriptado, en Base64.
	 */
	public static String encrypt(String text, EEncryptingAlgorithm algorithm) {
		try {
			Cipher cipher = Cipher.getInstance(algorithm.getTransformation());
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, algorithm.getKeyAlgorithm()));
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new Failure("errorEncrypting", "No se pudo encriptar el texto", e);
		}
	}

	/**
	 * Desencripta un texto.
	 * 
	 * @param text texto encriptado, en Base64; null da null.
	 * @param algorithm algoritmo con que se encripto.
	 * @return el texto original.
	 */
	public static String decrypt(String text, EEncryptingAlgorithm algorithm) {
		if (text == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(algorithm.getTransformation());
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, algorithm.getKeyAlgorithm()));
			return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			throw new Failure("errorDecrypting", "No se pudo desencriptar el texto", e);
		}
	}
}
