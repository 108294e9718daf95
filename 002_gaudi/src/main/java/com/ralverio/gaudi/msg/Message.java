package com.ralverio.gaudi.msg;

/**
 * Mensaje de la aplicacion: su codigo y su texto ya armado.
 */
public class Message {

	/**
	 * Codigo del mensaje en el archivo de mensajes.
	 */
	private String code;

	/**
	 * Texto del mensaje con los argumentos reemplazados.
	 */
	private String message;

	public Message(String code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * @return el codigo del mensaje.
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @return el texto del mensaje.
	 */
	public String getMessage() {
		return message;
	}
}
