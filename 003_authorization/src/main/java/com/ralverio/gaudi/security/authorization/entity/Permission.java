package com.ralverio.gaudi.security.authorization.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Clase que representa un permiso de un dominio, opcionalmente dentro de un grupo.
 *
 */
@Entity
public class Permission implements Serializable {

	private static final long serialVersionUID = 8861720369205574930L;

	private String description;

	@ManyToOne
	private Domain domain;

	@ManyToOne
	private GroupPermission groupPermission;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;

	private String name;

	/**
	 * Obtiene la descripción del permiso.
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Asigna la descripción del permiso.
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Obtiene el dominio del permiso.
	 * @return the domain
	 */
	public Domain getDomain() {
		return domain;
	}

	/**
	 * Asigna el dominio del permiso.
	 * @param domain the domain to set
	 */
	public void setDomain(Domain domain) {
		this.domain = domain;
	}

	/**
	 * Obtiene el grupo del permiso.
	 * @return the groupPermission
	 */
	public GroupPermission getGroupPermission() {
		return groupPermission;
	}

	/**
	 * Asigna el grupo del permiso.
	 * @param groupPermission the groupPermission to set
	 */
	public void setGroupPermission(GroupPermission groupPermission) {
		this.groupPermission = groupPermission;
	}

	/**
	 * Obtiene el identificador del permiso.
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * Asigna el identificador del permiso.
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Obtiene el nombre del permiso.
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Asigna el nombre del permiso.
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
}
