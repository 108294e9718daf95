package com.ralverio.gaudi.security.authorization.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clase que representa el identificador para la entidad AdministratorDomain, que se compone del identificador del dominio y
 * del identificador del usuario.
 *
 */

@Embeddable
public class AdministratorDomainId implements Serializable {

	private static final long serialVersionUID = 1279476863593901118L;

	@Column (name="domain_id")
	private long idDomain;
	
	@Column (name="user_id")
	private String idUser;
	
	/**
	 * Constructor de la clase.
	 * @param idDomain Identificador del dominio.
	 * @param idUser Identificador del usuario administrador.
	 */
	public AdministratorDomainId(long idDomain, String idUser){
		this.idDomain = idDomain;
		this.idUser = idUser;
	}
	
	/**
	 * Constructor vacío de la clase.
	 */
	public AdministratorDomainId(){};

	
	/**
	 * Obtiene el identificador del dominio.
	 * @return the idDomain
	 */
	public long getIdDomain() {
		return idDomain;
	}

	/**
	 * Asigna el identificador del dominio.
	 * @param idDomain the idDomain to set
	 */
	public void setIdDomain(long idDomain) {
		this.idDomain = idDomain;
	}

	/**
	 * Obtiene el indentificador del usuario.
	 * @return the idUser
	 */
	public String getIdUser() {
		return idUser;
	}

	/**
	 * Asigna el indentificador del usuario.
	 * @param idUser the idUser to set
	 */
	public void setIdUser(String idUser) {
		this.idUser = idUser;
	}

	/**
	 * Dos identificadores son iguales si tienen el mismo dominio y el mismo usuario.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof AdministratorDomainId))
			return false;
		AdministratorDomainId other = (AdministratorDomainId) o;
		return idDomain == other.idDomain && (idUser == null ? other.idUser == null : idUser.equals(other.idUser));
	}

	@Override
	public int hashCode() {
		return (int) idDomain * 31 + (idUser == null ? 0 : idUser.hashCode());
	}
}
