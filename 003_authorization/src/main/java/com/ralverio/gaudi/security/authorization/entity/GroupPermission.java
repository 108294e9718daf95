package com.ralverio.gaudi.security.authorization.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Clase que representa un grupo de permisos de un dominio.
 *
 */
@Entity
public class GroupPermission implements Serializable {

	private static final long serialVersionUID = 6021785233920161547L;

	@ManyToOne
	private Domain domain;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;

	/**
	 * Obtiene el dominio del grupo.
	 * @return the domain
	 */
	public Domain getDomain() {
		return domain;
	}

	/**
	 * Asigna el dominio del grupo.
	 * @param domain the domain to set
	 */
	public void setDomain(Domain domain) {
		this.domain = domain;
	}

	/**
	 * Obtiene el identificador del grupo.
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * Asigna el identificador del grupo.
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}
}
