package com.ralverio.gaudi.security.authorization.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Clase que representa la relación que asigna un permiso a un rol.
 *
 */
@Entity
public class PermissionRole implements Serializable {

	private static final long serialVersionUID = 1870264312850317529L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;

	@ManyToOne
	private Permission permission;

	@ManyToOne
	private Role role;

	/**
	 * Obtiene el permiso asignado al rol.
	 * @return the permission
	 */
	public Permission getPermission() {
		return permission;
	}

	/**
	 * Asigna el permiso asignado al rol.
	 * @param permission the permission to set
	 */
	public void setPermission(Permission permission) {
		this.permission = permission;
	}

	/**
	 * Obtiene el rol al que se asigna el permiso.
	 * @return the role
	 */
	public Role getRole() {
		return role;
	}

	/**
	 * Asigna el rol al que se asigna el permiso.
	 * @param role the role to set
	 */
	public void setRole(Role role) {
		this.role = role;
	}
}
