package com.ralverio.gaudi.msg;

import java.util.List;

/**
 * Mensaje de una falla: ademas del codigo y el texto lleva las posibles soluciones.
 */
public class FailureMessage extends Message {

	/**
	 * Posibles soluciones, en el orden en que aparecen en el archivo de mensajes.
	 */
	private List<String> fixes;

	public FailureMessage(String code, String message, List<String> fixes) {
		super(code, message);
		this.fixes = fixes;
	}

	/**
	 * @return las posibles soluciones; vacia si el codigo no tiene ninguna.
	 */
	public List<String> getFixes() {
		return fixes;
	}
}
