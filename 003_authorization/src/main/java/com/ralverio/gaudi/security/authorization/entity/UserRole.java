package com.ralverio.gaudi.security.authorization.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Clase que representa la relación que asigna un usuario a un rol.
 *
 */
@Entity
public class UserRole implements Serializable {

	private static final long serialVersionUID = 5580154394623097611L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;

	@ManyToOne
	private User user;

	@ManyToOne
	private Role role;

	/**
	 * Obtiene el usuario asignado al rol.
	 * @return the user
	 */
	public User getUser() {
		return user;
	}

	/**
	 * Asigna el usuario asignado al rol.
	 * @param user the user to set
	 */
	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * Obtiene el rol asignado al usuario.
	 * @return the role
	 */
	public Role getRole() {
		return role;
	}

	/**
	 * Asigna el rol asignado al usuario.
	 * @param role the role to set
	 */
	public void setRole(Role role) {
		this.role = role;
	}
}
