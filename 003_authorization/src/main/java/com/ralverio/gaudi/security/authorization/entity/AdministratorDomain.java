package com.ralverio.gaudi.security.authorization.entity;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Clase que representa la asignación de un usuario administrador a un dominio.
 *
 */
@Entity
public class AdministratorDomain implements Serializable {

	private static final long serialVersionUID = 2905166174927345508L;

	@EmbeddedId
	private AdministratorDomainId administratorDomainId;

	@ManyToOne
	@JoinColumn(name = "domain_id", insertable = false, updatable = false)
	private Domain domain;

	@ManyToOne
	@JoinColumn(name = "user_id", insertable = false, updatable = false)
	private User user;

	/**
	 * Obtiene el dominio administrado.
	 * @return the domain
	 */
	public Domain getDomain() {
		return domain;
	}

	/**
	 * Obtiene el usuario administrador.
	 * @return the user
	 */
	public User getUser() {
		return user;
	}
}
