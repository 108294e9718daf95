/*
 * Login-related warning that passes a code and a message, with an optional cause, to Warning;
 * loadAttributes throws it on permission errors.
 */
package com.ralverio.gaudi.security.authentication.ldap;

import com.ralverio.gaudi.exception.Warning;

/**
 * Alerta relacionada a la entrada al sistema.
 * 
 */
public class LDAPWarning extends Warning {

	private static final long serialVersionUID = 3975142780812059919L;

	public LDAPWarning(String code, String message, Exception cause) {
		super(code, message, cause);
	}

	public LDAPWarning(String code, String message) {
		super(code, message);
	}

}
