package com.ralverio.gaudi.session;

/**
 * Sesion del hilo actual.
 */
public class SessionContext {

	/**
	 * Instancia de la clase.
	 */
	private static SessionContext instance = new SessionContext();

	/**
	 * Sesion de cada hilo.
	 */
	private ThreadLocal<Session> session = new ThreadLocal<Session>();

	private SessionContext() {
	}

	public static SessionContext getInstance() {
		return instance;
	}

	/**
	 * Asigna la sesion del hilo actual.
	 */
	public void setSession(Session session) {
		this.session.set(session);
	}

	/**
	 * @return la sesion del hilo actual, o null si no tiene.
	 */
	public Session getSession() {
		return session.get();
	}

	/**
	 * Quita la sesion del hilo actual.
	 */
	public void cleanUpSession() {
		session.remove();
	}

	/**
	 * @return los datos de la sesion del hilo actual en una linea, para los logs.
	 */
	public String getDataFormatted() {
		Session current = session.get();
		return "sesion=" + current.getIdSession()
				+ " usuario=" + (current.getUserDTO() != null ? current.getUserDTO().getUserName() : null)
				+ " ip=" + current.getIp()
				+ " locale=" + current.getLocale();
	}
}
