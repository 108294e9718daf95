package com.ralverio.gaudi.session;

import com.ralverio.security.authentication.UserDTO;

import java.util.Locale;
import java.util.UUID;

/**
 * Sesion de un usuario: el usuario, la ip desde donde se conecta y su idioma.
 */
public class Session {

	/**
	 * Identificador de la sesion, distinto para cada sesion.
	 */
	private String idSession = UUID.randomUUID().toString();

	private UserDTO userDTO;
	private String ip;
	private Locale locale;

	public Session(UserDTO userDTO, String ip, Locale locale) {
		this.userDTO = userDTO;
		this.ip = ip;
		this.locale = locale;
	}

	public String getIdSession() {
		return idSession;
	}

	public UserDTO getUserDTO() {
		return userDTO;
	}

	public String getIp() {
		return ip;
	}

	public Locale getLocale() {
		return locale;
	}
}
