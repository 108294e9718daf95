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
	 * Obtiene el identificador de la asignación (dominio y usuario administrador).
	 * @return the administratorDomainId
	 */
	public AdministratorDomainId getAdministratorDomainId() {
		return administratorDomainId;
	}

	/**
	 * Asigna el identificador de la asignación (dominio y usuario administrador).
	 * @param administratorDomainId the administratorDomainId to set
	 */
	public void setAdministratorDomainId(AdministratorDomainId administratorDomainId) {
		this.administratorDomainId = administratorDomainId;
	}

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
