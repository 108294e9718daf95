package com.ralverio.gaudi.security.authorization.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Clase que representa un rol de un dominio, opcionalmente dentro de un grupo.
 *
 */
@Entity
public class Role implements Serializable {

	private static final long serialVersionUID = 3309318126472094572L;

	private String description;

	@ManyToOne
	private Domain domain;

	@ManyToOne
	private GroupRole groupRole;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;

	private String name;

	/**
	 * Obtiene la descripción del rol.
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Asigna la descripción del rol.
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Obtiene el dominio del rol.
	 * @return the domain
	 */
	public Domain getDomain() {
		return domain;
	}

	/**
	 * Asigna el dominio del rol.
	 * @param domain the domain to set
	 */
	public void setDomain(Domain domain) {
		this.domain = domain;
	}

	/**
	 * Obtiene el grupo del rol.
	 * @return the groupRole
	 */
	public GroupRole getGroupRole() {
		return groupRole;
	}

	/**
	 * Asigna el grupo del rol.
	 * @param groupRole the groupRole to set
	 */
	public void setGroupRole(GroupRole groupRole) {
		this.groupRole = groupRole;
	}

	/**
	 * Obtiene el identificador del rol.
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * Asigna el identificador del rol.
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Obtiene el nombre del rol.
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Asigna el nombre del rol.
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
}
