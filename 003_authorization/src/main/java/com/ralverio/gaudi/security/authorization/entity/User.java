package com.ralverio.gaudi.security.authorization.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Clase que representa un usuario; su identificador es el nombre con el que entra.
 *
 */
@Entity
public class User implements Serializable {

	private static final long serialVersionUID = 7463390152764428516L;

	private int blocked;

	private String description;

	@Id
	private String id;

	private String lastName;

	private String mail;

	private String name;

	/**
	 * Obtiene el indicador de usuario bloqueado.
	 * @return the blocked
	 */
	public int getBlocked() {
		return blocked;
	}

	/**
	 * Asigna el indicador de usuario bloqueado.
	 * @param blocked the blocked to set
	 */
	public void setBlocked(int blocked) {
		this.blocked = blocked;
	}

	/**
	 * Obtiene la descripción del usuario.
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Asigna la descripción del usuario.
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Obtiene el identificador del usuario.
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Asigna el identificador del usuario.
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Obtiene los apellidos del usuario.
	 * @return the lastName
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * Asigna los apellidos del usuario.
	 * @param lastName the lastName to set
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * Obtiene el correo del usuario.
	 * @return the mail
	 */
	public String getMail() {
		return mail;
	}

	/**
	 * Asigna el correo del usuario.
	 * @param mail the mail to set
	 */
	public void setMail(String mail) {
		this.mail = mail;
	}

	/**
	 * Obtiene el nombre del usuario.
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Asigna el nombre del usuario.
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
}
