package com.ralverio.gaudi.security.authorization.util;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Localizador de los EJB por su nombre JNDI (ver EAuthorizationServices).
 *
 */
public class ServiceLocator {

	private static final ServiceLocator instance = new ServiceLocator();

	/**
	 * Obtiene la instancia única del localizador.
	 * @return ServiceLocator
	 */
	public static ServiceLocator getInstance() {
		return instance;
	}

	/**
	 * Obtiene el servicio publicado bajo un nombre JNDI.
	 * @param name Nombre JNDI del servicio, p. ej. "PermissionAction/local".
	 * @return El servicio.
	 * @throws NamingException Si no hay servicio con ese nombre.
	 */
	public Object getService(String name) throws NamingException {
		return new InitialContext().lookup(name);
	}
}
