package com.ralverio.gaudi.security.authorization.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Clase que representa un dominio (aplicación) con sus roles y permisos.
 *
 */
@Entity
public class Domain implements Serializable {

	private static final long serialVersionUID = 4135927680221498313L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;

	private String shortName;

	/**
	 * Obtiene el identificador del dominio.
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * Asigna el identificador del dominio.
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Obtiene el nombre corto del dominio.
	 * @return the shortName
	 */
	public String getShortName() {
		return shortName;
	}

	/**
	 * Asigna el nombre corto del dominio.
	 * @param shortName the shortName to set
	 */
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
}
