package com.ralverio.gaudi.exception;

import java.util.List;

/**
 * Falla del sistema. Es una excepcion no chequeada que lleva un codigo de error
 * y la lista de posibles soluciones.
 */
public class Failure extends RuntimeException {

	private static final long serialVersionUID = -2187634519807261432L;

	/**
	 * Codigo del error.
	 */
	private String code;

	/**
	 * Posibles soluciones, en el orden en que se listan.
	 */
	private List<String> fixes;

	public Failure(String code, String message, List<String> fixes) {
		super(message);
		this.code = code;
		this.fixes = fixes;
	}

	public Failure(String code, String message, List<String> fixes, Throwable cause) {
		super(message, cause);
		this.code = code;
		this.fixes = fixes;
	}

	public Failure(String code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	/**
	 * @return el codigo del error.
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @return las posibles soluciones, o null si no se dieron.
	 */
	public List<String> getFixes() {
		return fixes;
	}
}
