package com.ralverio.gaudi.security.util;

/**
 * Algoritmos de encripcion soportados.
 */
public enum EEncryptingAlgorithm {

	/**
	 * AES con relleno PKCS5.
	 */
	AES("AES", "AES/ECB/PKCS5Padding");

	/**
	 * Nombre del algoritmo de la llave.
	 */
	private final String keyAlgorithm;

	/**
	 * Transformacion de javax.crypto.
	 */
	private final String transformation;

	private EEncryptingAlgorithm(String keyAlgorithm, String transformation) {
		this.keyAlgorithm = keyAlgorithm;
		this.transformation = transformation;
	}

	public String getKeyAlgorithm() {
		return keyAlgorithm;
	}

	public String getTransformation() {
		return transformation;
	}
}
