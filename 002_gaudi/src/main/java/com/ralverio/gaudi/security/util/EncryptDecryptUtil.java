package com.ralverio.gaudi.security.util;

/**
 * Otro nombre de {@link EncryptingUtil}: encripta y desencripta igual.
 */
public class EncryptDecryptUtil {

	/**
	 * @see EncryptingUtil#encrypt(String, EEncryptingAlgorithm)
	 */
	public static String encrypt(String text, EEncryptingAlgorithm algorithm) {
		return EncryptingUtil.encrypt(text, algorithm);
	}

	/**
	 * @see EncryptingUtil#decrypt(String, EEncryptingAlgorithm)
	 */
	public static String decrypt(String text, EEncryptingAlgorithm algorithm) {
		return EncryptingUtil.decrypt(text, algorithm);
	}
}
