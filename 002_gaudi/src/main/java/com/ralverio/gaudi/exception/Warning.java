package com.ralverio.gaudi.exception;

/**
 * Alerta del sistema. Es una excepcion chequeada que lleva un codigo.
 */
public class Warning extends Exception {

	private static final long serialVersionUID = 6021537712548710375L;

	/**
	 * Codigo de la alerta.
	 */
	private String code;

	public Warning(String code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public Warning(String code, String message) {
		super(message);
		this.code = code;
	}

	/**
	 * @return el codigo de la alerta.
	 */
	public String getCode() {
		return code;
	}
}
